/*
 * Builds a top-up window where the user picks one of three preset amounts or types one, then taps
 * a payment method loaded from the server. A text watcher copies the amount into two labels, and
 * tab selection and field focus keep each other in step. The chosen method and typed amount go to
 * payWithPtb. A successful reply is routed by the prefix of its payload to the Alipay SDK, a QR
 * code window or a web page, and failures show a toast.
 */
package com.selrelor.sdk.window;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.selrelor.sdk.domain.AlipayResult;
import com.selrelor.sdk.domain.PayWayResult;
import com.selrelor.sdk.domain.Result;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.TaskExecutor;

import java.util.Map;

public class PtbPayWindow extends SdkWindow implements View.OnClickListener {

	private EditText et;
	
	private TextView[] textViews;

    /**
     * Instantiates a new charge ptb window.
     *
     * @param context the context
     */
    public PtbPayWindow(Context context) {
        super(context);
    }

    private void selectTab(int index) {
    	for(TextView tv : textViews) {
    		tv.setSelected(false);
    	}
    	// Every tab is deselected first. An index of 3 or more, such as the 100 sent when the
    	// field gains focus, leaves no tab selected for a custom amount.
    	if(index < textViews.length) {
    		String tvamount = textViews[index].getText().toString();
    		// The field gets the tab label minus its last four characters, so each label must have
    		// at least four characters.
    		et.setText(tvamount.substring(0, tvamount.length()-4));
    		textViews[index].setSelected(true);
    		// Clearing focus here lets a later tap on the field fire the focus listener, which
    		// drops the tab selection.
    		et.clearFocus();
    	}
    }
    
	private void pay(final PayWayResult.DataBean payWay) {
        SdkApi.getInstance().payWithPtb(payWay, et.getText().toString(), new ResultCallback<Result>() {

            @Override
            public void onSuccess(final Result result) {
                if (result.getZ() == 1) {
                	// The payload decides the route. Alipay order strings go to the SDK and
                	// data:image strings open as a QR code; any other value opens as a page URL.
                	if(result.getC().startsWith("alipay_sdk")) {
                		payWithAlipay(result);
                	}
                	else if(result.getC().startsWith("data:image")) {
                		openQrCode(result.getC());
                	}
                	else {
                		openPaymentPage(result);
                	}
                } else {
                    showToast(result.getB());
                }
            }

            @Override
            public void onFailure(Exception e) {
                showToast("连接异常，请稍后再试");
                Logger.msg(e.getLocalizedMessage());
            }
        });
    }
    
    private void payWithAlipay(final Result payResult) {
    	// payV2 blocks until the Alipay flow ends, so it runs on the executor, and the result is
    	// posted back to the main looper for the toast. PayTask needs the context to be an
    	// Activity.
    	TaskExecutor.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask((Activity) context);
				// 调用支付接口，获取支付结果
				Map<String, String> result = alipay.payV2(payResult.getC(), true);
				final AlipayResult alipayResult = new AlipayResult(result);
				new Handler(context.getMainLooper()).post(new Runnable() {
					
					@Override
					public void run() {
						// 判断resultStatus 为9000则代表支付成功
				        if (TextUtils.equals(alipayResult.getResultStatus(), "9000")) {
				            showToast("支付成功");
				        } else {
				        	showToast("支付失败");
				        }
					}
				});
			}
		});
    }
    
    private void openPaymentPage(final Result payResult) {    	
        new WebWindow(context, "支付", payResult.getC());
    }
    
    private void openQrCode(String encodePic) {
    	new QrCodeWindow(context, encodePic);
    }
    
    @Override
    public String getLayoutName() {
        return "wancms_window_ptb";
    }

    private void setAmountText(String amount) {
    	// tv_ptb shows the amount with "0" appended, so "30" becomes "300"; an empty field gives
    	// "0".
    	setText("tv_ptb", amount + "0");
    	setText("tv_amount", amount);
    }
    
    @Override
    public void initViews() {
        setClickListeners(this, "tv1", "tv2", "tv3");
        textViews = new TextView[3];
        textViews[0] = findViewByName("tv1");
        textViews[1] = findViewByName("tv2");
        textViews[2] = findViewByName("tv3");
        
        et = findViewByName("et");
        et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The watcher detaches during the label update so no nested change callback
				// reaches it, then reattaches.
				et.removeTextChangedListener(this);
				setAmountText(s.toString());
				et.addTextChangedListener(this);
			}
		});
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					selectTab(100);
				}
			}
		});
        // This runs after textViews and et are set, since selectTab uses both. Filling the field
        // also fires the watcher that fills the labels.
        selectTab(0);
        loadPayTypes();
	}
	
    private void loadPayTypes() {
        SdkApi.getInstance().getPayWays(new ResultCallback<PayWayResult>() {

            @Override
            public void onSuccess(final PayWayResult result) {
            	GridLayout gridLayout = findViewByName("gl");
            	for (int j = 0; j < result.getData().size(); j++) {
					// Methods sit two per row: item j goes to row j/2 and column j%2, so j = 3
					// lands in row 1, column 1. Each item is half the window wide.
					GridLayout.LayoutParams param = new GridLayout.LayoutParams(
							GridLayout.spec(j / 2), GridLayout.spec(j % 2));
					param.width = getWindowWidth()/2;
					View itemView = LayoutInflater
							.from(context)
							.inflate(
									MResource.getLayoutId(context,
											"wancms_item_pay_type"), null);
					// The tag holds the item's index so the click handler can look up the matching
					// method in result.
					itemView.setTag(j);
					TextView payTypeName = itemView.findViewById(MResource
							.getViewId(context, "tv"));
					ImageView payTypeIcon = itemView.findViewById(MResource
							.getViewId(context, "iv"));
					payTypeName
							.setText(result.getData().get(j).getName());
					ImageLoader.loadImage(result.getData().get(j).getIcon(), payTypeIcon);
					gridLayout.addView(itemView, param);
					itemView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!isFastClick()) {
								pay(result
										.getData()
										.get((Integer) v.getTag()));
							}
						}
					});
				}
            }

            @Override
            public void onFailure(Exception e) {
                showToast("连接异常，请稍后再试");
                Logger.msg(e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
    	// Tapping any of the three amount tabs hides the keyboard and selects that tab; other
    	// views return early.
    	hideSoftInput();
    	int index= -1;
    	if(v == findViewByName("tv1")) {
    		index = 0;
    	} else if(v == findViewByName("tv2")) {
    		index = 1;
    	} else if(v == findViewByName("tv3")) {
    		index = 2;
    	} else {
    		return;
    	}
    	
    	selectTab(index);
    }
}
