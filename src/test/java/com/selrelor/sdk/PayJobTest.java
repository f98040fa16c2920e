/*
 * Drives PayActivity through WancmsSDKManager.pay for a logged-in player, and checks what the
 * game's OnPayListener hears and what the server records. payListener turns each answer into an
 * event string; openPay starts an order and waits for its four pay ways; payWith picks a way, taps
 * btn and returns the next event. In the asserts, balances fall by ten coins per yuan from 100: a
 * 6 yuan order leaves 40, 10 leaves 0, and 5 leaves 50.
 */
package com.selrelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.sdk.domain.OnPayListener;
import com.selrelor.sdk.domain.OrderInfo;
import com.selrelor.sdk.domain.PayCallback;
import com.selrelor.sdk.ui.PayActivity;
import com.selrelor.sdk.ui.WebPayActivity;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayJobTest extends SdkTestBase {

    /**
     * The tests compare against these strings, so their format must stay as built here.
     */
    private final OnPayListener payListener = new OnPayListener() {
        @Override
        public void onPaySuccess(PayCallback callback) {
            events.add("paid " + callback.code + " " + callback.msg + " " + callback.amount);
        }

        @Override
        public void onPayFail(PayCallback callback) {
            events.add("failed " + callback.code + " " + callback.msg);
        }
    };

    private PayActivity openPay(String price) throws Exception {
        // Only the price changes between tests, and "60元宝" is what tv_name shows.
        WancmsSDKManager.getInstance().pay(host, new OrderInfo("bill1", "剑客", "1001", price, "1", "60元宝", "60 gold", "attach", "sign"), payListener);
        PayActivity pay = started(PayActivity.class);
        ListView ways = view(pay, "lv");
        await("pay ways", () -> ways.getAdapter().getCount() == 4);
        return pay;
    }

    private String payWith(PayActivity pay, int way) throws Exception {
        // Way 0 clicks nothing and pays with the row that is selected when the list loads.
        if (way > 0) {
            shadowOf((ListView) view(pay, "lv")).performItemClick(way);
        }
        // Counting the events first makes the wait end on this payment's answer rather than an
        // earlier one.
        int before = events.size();
        tap(pay.payView, "btn");
        await("pay answer", () -> events.size() > before);
        return events.get(events.size() - 1);
    }

    @Test
    public void payWithoutLoginOnlyToasts() throws Exception {
        initSdk();
        WancmsSDKManager.getInstance().pay(host, new OrderInfo(), payListener);
        awaitToast("请先登录");
        // Without a login, no order screen starts; the only answer is the 请先登录 (log in first)
        // toast.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void platformCoinPaysWhileTheBalanceCoversTheAmount() throws Exception {
        initSdk();
        loginAs("player1", "secret1");
        PayActivity pay = openPay("6");
        assertEquals("60元宝", ((TextView) view(pay, "tv_name")).getText().toString());
        // Success reports code 1 and amount 6, and the balance of 100 coins drops to 40.
        assertEquals("paid 1 支付成功 6", payWith(pay, 0));
        assertEquals(40, server.account("player1").coins);

        // A second 6 yuan order needs 60 coins against the 40 left, so it fails with -1 and the
        // balance stays at 40.
        assertEquals("failed -1 平台币余额不足", payWith(openPay("6"), 0));
        assertEquals(40, server.account("player1").coins);
    }

    /** Redeems a 5 yuan coupon, opens a 10 yuan order and picks the coupon. */
    private PayActivity payWithCoupon() throws Exception {
        initSdk();
        loginAs("player1", "secret1");
        // The failure branch is empty, so a failed redeem shows up only as the await below timing
        // out.
        SdkApi.getInstance().getCouponsByCode("WELCOME5", new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                events.add("redeemed");
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        await("redeemed", () -> events.contains("redeemed"));
        PayActivity pay = openPay("10");
        tap(pay.payView, "tv_coupon");
        Dialog coupons = ShadowDialog.getLatestDialog();
        ListView list = view(coupons, "lv");
        await("coupons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        // The 10 yuan order less the 5 yuan coupon shows ¥5.
        await("amount", () -> "¥5".equals(((TextView) view(pay, "tv_amount")).getText().toString()));
        return pay;
    }

    @Test
    public void aCouponLowersTheAmountAsTheServerComputes() throws Exception {
        PayActivity pay = payWithCoupon();
        assertEquals("paid 1 支付成功 5", payWith(pay, 0));
        assertEquals(50, server.account("player1").coins);
        // The server marks the coupon used once the payment goes through.
        assertEquals(true, server.account("player1").coupons.get(0).get("used"));
    }

    @Test
    public void anotherPayWayDropsThePickedCoupon() throws Exception {
        PayActivity pay = payWithCoupon();
        // Clicking a pay way, even row 0 that is already in use, clears the coupon, so the full 10
        // is charged and the coupon's used entry stays null.
        shadowOf((ListView) view(pay, "lv")).performItemClick(0);
        assertEquals("", ((TextView) view(pay, "tv_coupon")).getText().toString());
        assertEquals("paid 1 支付成功 10", payWith(pay, 0));
        assertEquals(0, server.account("player1").coins);
        assertEquals(null, server.account("player1").coupons.get(0).get("used"));
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        initSdk();
        loginAs("player1", "secret1");
        // Row 1's way answers -1 支付失败 (payment failed), and the server's only order is not marked
        // paid.
        assertEquals("failed -1 支付失败", payWith(openPay("6"), 1));
        assertFalse(server.orders.values().iterator().next().get("paid").equals(true));
    }

    @Test
    public void webPayIsPolledUntilItEndsUnpaid() throws Exception {
        initSdk();
        loginAs("player1", "secret1");
        PayActivity pay = openPay("6");
        shadowOf((ListView) view(pay, "lv")).performItemClick(2);
        tap(pay.payView, "btn");
        await("web pay", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent web = shadowOf(app).getNextStartedActivity();
        // Row 2 opens WebPayActivity on the server's pay page for the order instead of answering
        // at once.
        assertTrue(web.getStringExtra("url").startsWith(server.baseUrl() + "sdkapiv2/pay/page?order="));

        ActivityController<WebPayActivity> controller = Robolectric.buildActivity(WebPayActivity.class, web).setup();
        // After a pause and resume, the web page ends with result code 300, which is handed to
        // PayActivity by hand.
        controller.pause().resume();
        assertEquals(300, shadowOf(controller.get()).getResultCode());
        shadowOf(pay).receiveResult(new Intent(pay, WebPayActivity.class), 300, null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming starts polling the order, and an unpaid order ends with -11 订单未支付 (order
        // unpaid).
        view(confirm, "tv_confirm").performClick();
        await("poll end", () -> events.size() > 0 && events.get(events.size() - 1).startsWith("failed"));
        assertEquals("failed -11 订单未支付", events.get(events.size() - 1));
    }

    @Test
    public void aScanWayShowsTheQrCodeAndCancellingEndsUnpaid() throws Exception {
        initSdk();
        loginAs("player1", "secret1");
        PayActivity pay = openPay("6");
        shadowOf((ListView) view(pay, "lv")).performItemClick(3);
        tap(pay.payView, "btn");
        await("qr window", () -> ShadowDialog.getLatestDialog() != null && view(ShadowDialog.getLatestDialog(), "iv") != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        // Backing out of the QR window asks for confirmation, and cancelling there answers -111
        // 未完成支付 (payment not completed).
        view(qr, "iv_back").performClick();
        view(ShadowDialog.getLatestDialog(), "tv_cancel").performClick();
        await("pay answer", () -> events.size() > 0 && events.get(events.size() - 1).startsWith("failed"));
        assertEquals("failed -111 未完成支付", events.get(events.size() - 1));
    }

    @Test
    public void anOrderWithNoPayWaysShowsTheServerMessageAndPaysNothing() throws Exception {
        initSdk();
        loginAs("player1", "secret1");
        WancmsSDKManager.getInstance().pay(host, new OrderInfo("bill1", "剑客", "1001", "0", "1", "60元宝", "60 gold", "attach", "sign"), payListener);
        PayActivity pay = started(PayActivity.class);
        // Price 0 brings the server's 订单金额有误 (wrong order amount) message and no pay ways, so
        // tapping btn creates no order.
        await("server message", () -> "订单金额有误".equals(((TextView) view(pay, "tv_msg")).getText().toString()));
        tap(pay.payView, "btn");
        assertTrue(server.orders.isEmpty());
    }
}
