/*
 * Shows a bottom-anchored list of coupons for a given price and returns the user's choice
 * through CouponSelectListener. The constructor sizes the dialog to 500dp tall in portrait and
 * full height otherwise. It wires the back action to report null and the tv_coupon action to leave
 * through ImageLoader.openBox, then starts loadCoupons. loadCoupons fetches raw JSON and fills the
 * list only when its code is "1". A tapped row reaches the listener only if its getAv() returns 1.
 */
package com.selrelor.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.selrelor.sdk.adapter.CouponAdapter;
import com.selrelor.sdk.domain.CouponBean;
import com.selrelor.sdk.domain.PayCouponResult;
import com.selrelor.sdk.util.DensityUtils;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponDialog extends DialogBuilder {

    /**
     * Both fields are assigned in the constructor before loadCoupons runs, which reads price
     * and, from its item clicks, callback.
     */
    public String price;
    public CouponSelectListener callback;

    public interface CouponSelectListener {
        void onSelect(CouponBean couponBean);
    }

    public CouponDialog(Context context, final String price, final CouponSelectListener callback) {
        super(context);

        inflateLayout("wancms_dialog_coupon");

        // The portrait flag comes from DialogBuilder. DensityUtils.dp2px turns 500dp into pixels
        // for the device's density.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, portrait ?
                DensityUtils.dp2px(context, 500) : ViewGroup.LayoutParams.MATCH_PARENT));

        setGravity(Gravity.BOTTOM);

        this.price = price;
        this.callback = callback;

        findViewByName("tv_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving without a choice hands the listener null before the dialog closes.
                callback.onSelect(null);
                dismiss();
            }
        });

        findViewByName("tv_coupon").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoader.openBox(CouponDialog.this.context, 9);
                dismiss();
            }
        });

        loadCoupons();
    }

    /**
     * The list is built only inside the success callback, so lv stays empty until a response
     * arrives.
     */
    public final void loadCoupons() {
        SdkApi.getInstance().getCouponsByCode(price, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    // The response is parsed twice: once as a JSONObject to read code and msg, and
                    // again with Gson into PayCouponResult for the rows.
                    JSONObject jsonObject = new JSONObject(result);
                    // On Android, getString turns a numeric 1 into "1", so the check passes
                    // whether the server sends code as a string or a number.
                    if("1".equals(jsonObject.getString("code"))){
                        PayCouponResult payCouponResult = new Gson().fromJson(result, PayCouponResult.class);
                        final CouponAdapter adapter = new CouponAdapter(payCouponResult.getData());
                        ListView listView = findViewByName("lv");
                        listView.setAdapter(adapter);
                        // Rows whose getAv() is not 1 are ignored. Tapping them neither calls the
                        // listener nor closes the dialog.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                //选择未使用的优惠券
                                if(adapter.getItem(position).getAv()==1){
                                    callback.onSelect(adapter.getItem(position));
                                    dismiss();
                                }
                            }
                        });
                        adapter.setEmptyListView(listView);
                    }else{
                        // For any other code the dialog stays open with no rows and shows the
                        // server's msg field as a toast.
                        Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getContext(), "连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(getContext(), "连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
