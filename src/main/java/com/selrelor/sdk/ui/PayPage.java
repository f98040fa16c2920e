/*
 * Drives a payment screen: it reads the order passed in the launching intent, loads the pay ways
 * offered for its price, lets the user pick one and optionally a coupon, then submits the order
 * and routes the server's reply to the Alipay SDK, a QR code dialog or a web page. For QR payments
 * a confirm dialog starts a PayPollTask, which through PayQueryCallback re-posts itself on the
 * shared main-thread handler until the order is found paid or the retries run out. Every completed
 * path ends in onPayResult, which notifies the SDK's pay listener and finishes the activity.
 */
package com.selrelor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.kwai.monitor.log.TurboAgent;
import com.selrelor.sdk.WancmsSDKManager;
import com.selrelor.sdk.adapter.PayWayAdapter;
import com.selrelor.sdk.domain.AlipayResult;
import com.selrelor.sdk.domain.CalculateResult;
import com.selrelor.sdk.domain.CouponBean;
import com.selrelor.sdk.domain.OrderInfo;
import com.selrelor.sdk.domain.PayCallback;
import com.selrelor.sdk.domain.PayWayResult;
import com.selrelor.sdk.domain.WxPayResult;
import com.selrelor.sdk.util.DensityUtils;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.TaskExecutor;
import com.selrelor.sdk.util.UConstants;
import com.selrelor.sdk.window.QrCodeWindow;
import com.selrelor.sdk.window.SdkWindow;

import java.util.Map;
import java.util.Random;

public class PayPage extends BaseView implements View.OnClickListener {

    /**
     * Taken from the selected pay way by refreshPrice and replaced by the coupon quote from
     * prePay; it is sent with the order and reported in PayCallback, and stays null until a pay
     * way is loaded.
     */
    public String payAmount;//支付金额
    public OrderInfo orderInfo;
    /**
     * Regenerated on each submit and read by PayPollTask through getOrderId, so polling always
     * queries the latest submitted order.
     */
    public String orderId;
    /**
     * Reset to null by every refreshPrice, so a coupon only applies to the pay way it was quoted
     * for.
     */
    public CouponBean coupon;
    public ListView listView;
    public PayWayAdapter payWayAdapter;
    /**
     * Counts unpaid poll answers; PayQueryCallback compares and increments it to decide between
     * retrying and giving up.
     */
    public int pollCount = 0;

    /**
     * Kept so PayQueryCallback can re-post or remove this same Runnable on the handler.
     */
    public Runnable pollTask;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Order matters: initOrder must set orderInfo and initListView must create the adapter before
     * loadPayWays uses both in its callback.
     */
    public PayPage(Activity activity) {
        super(activity);

        initOrder();

        initListView();

        loadPayWays();

        setClickListeners(this, "tv_box", "tv_coupon", "btn");

        // The box entry is only shown when a box package name is configured.
        if (TextUtils.isEmpty(UConstants.BOX_PACKAGE_NAME)) {
            findViewByName("tv_box").setVisibility(View.GONE);
        }
    }

    @Override
    public String getLayoutName() {
        return "wancms_layout_pay";
    }

    /**
     * The launching intent must carry an OrderInfo under "data", or the getProductName call below
     * fails on null.
     */
    public final void initOrder() {
        orderInfo = (OrderInfo) activity.getIntent().getSerializableExtra("data");
        setText("tv_name", orderInfo.getProductName());
    }

    /**
     * nextInt(9999) gives 0..9998, % 9000 folds that to 0..8999, and +1000 gives a four-digit
     * suffix 1000..9999. For example, a draw of 9500 gives 500 and then 1500, appended to the
     * current millisecond time.
     */
    public final String generateOrderId() {
        int num = new Random().nextInt(9999) % 9000 + 1000;
        return "" + System.currentTimeMillis() + num;
    }

    public final void loadPayWays() {
        SdkApi.getInstance().getPayWaysByMoney(orderInfo.getPrice(), new ResultCallback<PayWayResult>() {
            @Override
            public void onSuccess(PayWayResult result) {
                // The list height is 40dp per pay way converted to pixels, plus 100 px. For
                // example, 3 ways give 120dp plus 100 px, and a null list gives just 100 px.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                //每项按40dp计算
                layoutParams.height = DensityUtils.dp2px(activity, (result.getData() == null ? 0 : result.getData().size()) * 40) + 100;
                setText("tv_msg", result.getMsg());
                // The first pay way is preselected so the button has a selection and refreshPrice
                // can show prices right away.
                if (result.getData() != null && result.getData().size() > 0) {
                    result.getData().get(0).setSelected(true);
                }
                payWayAdapter.setItems(result.getData());
                refreshPrice();
            }

            @Override
            public void onFailure(Exception e) {
                showToast("连接异常，请稍后再试");
                Logger.msg(e.getLocalizedMessage());
            }
        });

    }

    public final void initListView() {
        listView = findViewByName("lv");
        payWayAdapter = new PayWayAdapter();
        listView.setAdapter(payWayAdapter);
        // A tap changes the selection and reprices, which also drops any coupon chosen for the
        // previous way.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payWayAdapter.selectItem(position);
                refreshPrice();
            }
        });


    }

    /**
     * Copies the selected way's amount and display strings into the view. When nothing is selected
     * it only clears the coupon, so the earlier price texts and payAmount stay as they were.
     */
    public final void refreshPrice() {
        //按选中的支付方式刷新金额与折扣
        PayWayResult.DataBean bean = payWayAdapter.getSelectedItem();
        // The coupon quote from prePay depends on the pay type, so it is discarded whenever the
        // price is recomputed.
        coupon = null;
        setText("tv_coupon", "");
        if (bean == null) {
            return;
        }
        payAmount = bean.getAmount();
        setText("tv_amount", bean.getAmount_str());
        setText("tv_price", bean.getMoney_str());
        setText("tv_discount", bean.getDiscount());
    }

    /**
     * 生成二维码弹框
     */
    public final void showQrDialog(String url) {
        // Finishing the QR window's action leads to the confirm dialog, from which the payment
        // check starts.
        new QrCodeWindow(activity, url).setActionCallback(new SdkWindow.ActionCallback() {
            @Override
            public void onAction() {
                showConfirmDialog();
            }
        });
    }

    public void showConfirmDialog() {
        // Both buttons share this callback. The clicked view is disabled so it cannot start a
        // second poll, and tv_cancel makes the poll give up after one unpaid answer.
        DialogBuilder.OnViewClickCallback callback = new DialogBuilder.OnViewClickCallback() {
            @Override
            public void onViewClick(DialogBuilder dialog, View view) {
                view.setEnabled(false);
                dialog.setVisible("pb", true);
                dialog.setText("tv", "正在查询订单。。");
                startPolling(dialog, view == dialog.findViewByName("tv_cancel"));
            }
        };
        new DialogBuilder(activity)
                .inflateLayout("wancms_dialog_pay_confirm")
                .setNonCancelable()
                .setOnClickCallback("tv_confirm", callback)
                .setOnClickCallback("tv_cancel", callback)
                .setVisible("pb", false)
                .show();

    }

    /**
     * The first query runs as soon as the main looper reaches it; later ones are posted by
     * PayQueryCallback with a delay.
     */
    public void startPolling(DialogBuilder dialog, boolean abortOnFail) {
        pollTask = new PayPollTask(this, abortOnFail, dialog);
        handler.post(pollTask);
    }

    /**
     * Codes 1 and 11 count as success and fire the purchase reports; every other code goes to
     * onPayFail. The activity is finished in both cases.
     */
    public void onPayResult(int code, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        PayCallback pc = new PayCallback(code, message, payAmount);
        // The price is truncated for this report, so "6.99" becomes 6, while TurboAgent receives
        // the full 6.99.
        int price = (int) Double.parseDouble(orderInfo.getPrice());
        if (code == 1 || code == 11) {
            ConvertReportHelper.onEventPurchase("gift", orderInfo.getProductName(), "1", 1, payWayAdapter.getSelectedItem().getPaytype(), "￥", true, price);
            TurboAgent.onPay(Double.parseDouble(orderInfo.getPrice()));
            WancmsSDKManager.getInstance().getPayListener().onPaySuccess(pc);
        } else {
            WancmsSDKManager.getInstance().getPayListener().onPayFail(pc);
        }
        activity.finish();
    }

    /**
     * Choosing a coupon asks the server for a new amount with the current pay type. Clearing it,
     * or a failed quote, falls back to refreshPrice.
     */
    public final void showCouponDialog() {
        new CouponDialog(activity, orderInfo.getPrice(), new CouponDialog.CouponSelectListener() {
            @Override
            public void onSelect(CouponBean selected) {
                //获取到选中
                coupon = selected;
                if (coupon != null) {
                    //显示省了多少钱
                    setText("tv_coupon", "-" + coupon.getCoupon_money() + "元");

                    SdkApi.getInstance().prePay(payWayAdapter.getSelectedItem().getPaytype(), orderInfo.getPrice(), coupon.getId(), new ResultCallback<CalculateResult>() {
                        @Override
                        public void onSuccess(CalculateResult result) {
                            //重新计算价格(使用优惠券)
                            payAmount = result.getData().getAmount();
                            //显示减免后金额
                            setText("tv_amount", result.getData().getAmount_str());
                        }

                        @Override
                        public void onFailure(Exception e) {
                            showToast("连接异常，请稍后再试");
                            refreshPrice();
                        }
                    });
                } else {
                    setText("tv_coupon", "");
                    refreshPrice();
                }
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored, so an order cannot be submitted
        // twice by a double tap.
        if (isFastClick()) {
            return;
        }

        if (v == findViewByName("tv_box")) {
            ImageLoader.openBox(activity, 6);
        } else if (v == findViewByName("tv_coupon")) {
            //优惠卷列表
            showCouponDialog();
        } else if (v == findViewByName("btn")) {
            // With no pay way loaded there is nothing to submit.
            if (payWayAdapter.getSelectedItem() == null) {
                return;
            }
            submitPayment();
        }

    }

    /**
     * Shows a non-cancelable wait dialog while the order is created, then dispatches on the prefix
     * of the returned data string.
     */
    public final void submitPayment() {
        DialogBuilder builder = new DialogBuilder(activity).setNonCancelable().inflateLayout("wancms_dialog_wait")
                .setVisible("tv", false);
        builder.show();

        // A new id is made on each attempt, and polling reads it later through getOrderId.
        orderId = generateOrderId();
        int couponId = 0;//优惠券ID
        if (coupon != null) {
            couponId = coupon.getId();
        }
        SdkApi.getInstance().payWithWeixin(payWayAdapter.getSelectedItem().getQrcode(), payWayAdapter.getSelectedItem().getPaytype(), orderInfo, payAmount, orderId, couponId, new ResultCallback<WxPayResult>() {
            @Override
            public void onSuccess(final WxPayResult result) {
                builder.dismiss();

                //启动支付宝sdk、或者弹出二维码、或者打开网页支付
                if (!TextUtils.isEmpty(result.getData())) {
                    // payV2 blocks while Alipay runs, so it is called on the task executor, and
                    // its result is posted back to the main looper.
                    if (result.getData().startsWith("alipay_sdk")) {
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(activity);
                                Map<String, String> res = alipay.payV2(result.getData(), true);
                                final AlipayResult alipayResult = new AlipayResult(res);
                                // call back run ui thread.
                                Handler mHandler = new Handler(activity.getMainLooper());
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the status "9000" is treated as success; any other
                                        // status is reported as failure code -1.
                                        if ("9000".equals(alipayResult.getResultStatus())) {
                                            onPayResult(1, "支付成功");
                                        } else {
                                            onPayResult(-1, "支付失败");
                                        }
                                    }
                                });
                            }
                        });
                    } else if (result.getData().startsWith("data:image")) {
                        // Image data URLs are shown as a QR code to scan.
                        showQrDialog(result.getData());
                    } else {
                        // Any other data is opened as a payment page in WebPayActivity, with the
                        // pay type and request code 300.
                        Intent intent = new Intent(activity, WebPayActivity.class);
                        intent.putExtra("url", result.getData());
                        intent.putExtra("type", payWayAdapter.getSelectedItem().getPaytype());
                        activity.startActivityForResult(intent, 300);
                    }
                } else {
                    // Without data the server's own code and message decide the outcome, so code 1
                    // or 11 still counts as paid.
                    onPayResult(result.getCode(), result.getMsg());
                }


            }

            @Override
            public void onFailure(Exception e) {
                // A network failure closes the wait dialog and reports code -1, which ends the
                // screen.
                builder.dismiss();
                showToast("连接异常，请稍后再试");
                Logger.msg(e.getLocalizedMessage());
                onPayResult(-1, "服务器异常");
                activity.finish();
            }
        });
    }

    public String getOrderId() {
        return orderId;
    }

}
