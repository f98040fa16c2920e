/*
 * Robolectric tests of the panel that the float button opens, and of the windows that taps on the
 * panel open. openPanel logs in, taps the float button and waits for the home tab's server data.
 * Each later tap shows a new Dialog, and window, awaitList and row read the newest one. Private
 * state is read by reflection: the window stack kept statically on UConstants, the root panel's
 * tabs and a window's adapter. The last two tests build a list adapter and an expandable text view
 * directly, without logging in.
 */
package com.selrelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrelor.sdk.adapter.LoggedUserAdapter;
import com.selrelor.sdk.adapter.ScheduleAdapter;
import com.selrelor.sdk.domain.LoggedUser;
import com.selrelor.sdk.domain.ScheduleResult;
import com.selrelor.sdk.ui.ExpandableTextView;
import com.selrelor.sdk.ui.WebActivity;
import com.selrelor.sdk.util.UConstants;
import com.selrelor.sdk.window.FloatWindow;
import com.selrelor.sdk.window.MainWindow;
import com.selrelor.sdk.window.RootWindow;
import com.selrelor.sdk.window.ScheduleWindow;
import com.selrelor.sdk.window.ServiceWindow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WindowJobTest extends SdkTestBase {

    /** The panel the float button opened, the first window on the SDK's window stack. */
    private RootWindow rootWindow() throws Exception {
        // windowStack is a static field, so no instance is passed. Its first element is the root
        // panel, and later windows sit above it.
        return (RootWindow) ((java.util.Stack<?>) field(null, UConstants.class, "windowStack")).firstElement();
    }

    private MainWindow openPanel() throws Exception {
        return openPanel("player1");
    }

    /** Logs in, taps the float button and returns the home tab of the panel. */
    private MainWindow openPanel(String username) throws Exception {
        initSdk();
        loginAs(username, "secret1");
        // The float window appears only after login work finishes on another thread.
        await("float window", () -> field(FloatWindow.getInstance(host), FloatWindow.class, "floatView") != null);
        View floatView = (View) field(FloatWindow.getInstance(host), FloatWindow.class, "floatView");
        view(floatView, "iv_float").performClick();
        assertTrue(UConstants.USING_WINDOW);
        MainWindow home = (MainWindow) field(rootWindow(), RootWindow.class, "homeTab");
        // The platform-coin text shows only after the home tab's request has returned. It reads
        // 100, the same balance the charge test asserts on the server account.
        await("home", () -> "平台币：100".equals(((TextView) home.findViewByName("tv_ptb")).getText().toString()));
        return home;
    }

    private Dialog window() {
        return ShadowDialog.getLatestDialog();
    }

    private ListView awaitList(int count) throws Exception {
        ListView list = view(window(), "lv");
        // Rows load asynchronously. The check is at least count, because a list may show more rows
        // than a test needs.
        await(count + " rows", () -> list.getAdapter().getCount() >= count);
        return list;
    }

    private View row(ListView list, int position) {
        // Builds the row straight from the adapter with no view to reuse, so it shows the current
        // data even before the ListView lays itself out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theFloatButtonOpensThePanelFilledFromTheServer() throws Exception {
        MainWindow home = openPanel();
        assertEquals("player1", ((TextView) home.findViewByName("tv_username")).getText().toString());
        assertEquals("充值返利10%", ((TextView) home.findViewByName("tv_welfare")).getText().toString());
        assertEquals("未实名认证", ((TextView) home.findViewByName("tv_auth")).getText().toString());
        ListView strategies = home.findViewByName("lv");
        // The adapter is set only once the strategies have loaded, hence the null check.
        await("strategies", () -> strategies.getAdapter() != null && strategies.getAdapter().getCount() == 3);
    }

    @Test
    public void aCouponCodeIsCheckedThenRedeemedIntoMyCoupons() throws Exception {
        MainWindow home = openPanel();
        tap(home, "tv_coupon");
        Dialog input = window();
        // The same input dialog takes three tries: an empty code gives the prompt toast, an
        // unknown code is rejected, and a valid code is redeemed.
        view(input, "btn").performClick();
        awaitToast("请输入兑换码");
        type(view(input, "et"), "NOPE");
        view(input, "btn").performClick();
        awaitToast("兑换码无效");
        type(view(input, "et"), "welcome5");
        view(input, "btn").performClick();
        awaitToast("兑换成功");
        // After redemption the coupon list is the newest window, and its first row shows the
        // redeemed amount.
        View coupon = row(awaitList(1), 0);
        assertEquals("5", ((TextView) view(coupon, "tv_money")).getText().toString());
        assertEquals(1, server.account("player1").coupons.size());
    }

    @Test
    public void aReceivedGiftShowsItsCodeAndASecondTapCopiesIt() throws Exception {
        MainWindow home = openPanel();
        tap(home, "tv_gift");
        ListView gifts = awaitList(2);
        view(row(gifts, 0), "btn").performClick();
        awaitToast("领取成功");
        // Reads the code the server handed out from the account's card list. The row's code text
        // must end with it.
        String code = server.account("player1").cards.get(1);
        assertTrue(((TextView) view(row(gifts, 0), "tv_code")).getText().toString().endsWith(code));
        // Once a gift is received its button changes to a copy button, so a second tap copies the
        // code rather than claiming again.
        assertEquals("复制", ((TextView) view(row(gifts, 0), "btn")).getText().toString());
        view(row(gifts, 0), "btn").performClick();
        awaitToast("复制成功");
        assertEquals(code, ((android.content.ClipboardManager) host.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTaskIsAchievedOnlyWhenTheRoleReachesIt() throws Exception {
        MainWindow home = openPanel();
        // A level-12 role is reported before the task list opens, so the first task is met and the
        // second is not.
        WancmsSDKManager.getInstance().reportRole("1001", "剑客", "12", "1", "S1", "3500", new JSONObject(), "s");
        await("role", () -> !server.account("player1").roles.isEmpty());
        tap(home, "tv_task");
        ListView tasks = awaitList(2);
        assertEquals("可领取", ((TextView) view(row(tasks, 0), "tv_status")).getText().toString());
        shadowOf(tasks).performItemClick(1);
        awaitToast("任务未完成");
        Thread.sleep(1000);
        shadowOf(tasks).performItemClick(0);
        awaitToast("领取成功，获得2红包");
        // Claiming reloads the list, and the first row's status then reads as completed.
        await("reloaded", () -> "已完成".equals(((TextView) view(row(tasks, 0), "tv_status")).getText().toString()));
    }

    @Test
    public void scrollingPastTheLastMessagePageEndsTheList() throws Exception {
        MainWindow home = openPanel();
        tap(home, "tv_message");
        ListView messages = awaitList(1);
        int rows = messages.getAdapter().getCount();
        AbsListView.OnScrollListener scroll = shadowOf(messages).getOnScrollListener();
        // Passing a first row of 0 and a visible count equal to the total means the last row is in
        // view. The idle scroll state that follows asks for the next page. The server has none, so
        // the toast appears and the rows stay as they were.
        scroll.onScroll(messages, 0, rows, rows);
        scroll.onScrollStateChanged(messages, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitToast("没有更多消息了");
        // The list's adapter is a HeaderViewListAdapter because a footer was added. The wrapped
        // adapter's count leaves the footer out.
        assertEquals(rows, ((HeaderViewListAdapter) messages.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void theListWindowsShowWhatTheServerHolds() throws Exception {
        MainWindow home = openPanel();
        tap(home, "tv_message");
        assertEquals("欢迎", ((TextView) view(row(awaitList(1), 0), "tv_title")).getText().toString());
        tap(home, "tv_schedule");
        assertEquals("S2 群雄逐鹿", ((TextView) view(row(awaitList(2), 0), "tv_name")).getText().toString());
        tap(home, "tv_strategy");
        awaitList(10);
        tap(home, "tv_accounts");
        assertEquals("小号1(当前登录)", ((TextView) view(row(awaitList(1), 0), "tv")).getText().toString());
        tap(home, "tv_gm");
        Dialog gm = window();
        // The GM item picker only opens once its items have arrived. The tap is therefore repeated
        // until a dialog other than the GM window is shown.
        await("gm items", () -> {
            view(gm, "tv").performClick();
            return ShadowDialog.getLatestDialog() != gm;
        });
        ListView items = view(ShadowDialog.getLatestDialog(), "lv");
        assertEquals(3, items.getAdapter().getCount());
        shadowOf(items).performItemClick(0);
        // Picking an item closes the picker and writes the item's name into the GM window.
        assertEquals("元宝", ((TextView) view(gm, "tv_name")).getText().toString());
    }

    @Test
    public void phoneAndRealNameAreBoundFromThePanel() throws Exception {
        MainWindow home = openPanel();
        tap(home, "tv_phone");
        Dialog bind = window();
        type(view(bind, "et_phone"), "13900000002");
        view(bind, "btn_code").performClick();
        // The send-code button turns into a countdown only after the code request is accepted.
        await("countdown", () -> ((TextView) view(bind, "btn_code")).getText().toString().startsWith("剩余"));
        // Types the code that the server last sent to that number.
        type(view(bind, "et_code"), server.lastCode("13900000002"));
        view(bind, "btn").performClick();
        awaitToast("绑定成功");
        assertEquals("13900000002", server.account("player1").phone);
        // The panel refreshes after binding on its own schedule, so the test waits for its flag.
        await("panel refreshed", () -> home.phoneBound);

        tap(home, "tv_auth");
        Dialog auth = window();
        type(view(auth, "et_name"), "李四");
        type(view(auth, "et_id"), "110105194912310021");
        view(auth, "btn").performClick();
        awaitToast("实名认证成功");
        // The verified state is shown both as the view's selected state and as its text.
        assertTrue(home.findViewByName("tv_auth").isSelected());
        assertEquals("已实名认证", ((TextView) home.findViewByName("tv_auth")).getText().toString());
    }

    @Test
    public void cancellingTheAccountDisablesItAndLogsOut() throws Exception {
        openPanel();
        RootWindow root = rootWindow();
        // btn4 switches the root panel to its service tab, where the cancellation link sits.
        // tv_confirm is in the confirmation dialog that the link opens.
        root.findViewByName("btn4").performClick();
        root.findViewByName("tv_cancellation").performClick();
        view(window(), "tv_confirm").performClick();
        await("logout", () -> events.contains("logout"));
        assertTrue(server.account("player1").disabled);
    }

    @Test
    public void theAgreementAndUserCentrePagesOpenInWebActivity() throws Exception {
        MainWindow home = openPanel();
        tap(home, "tv_agreement");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("用户协议", page.getStringExtra("title"));
        // Building WebActivity from the captured intent checks which URL the intent makes it load.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(server.baseUrl() + "sdkapiv2/Agreement/xieyi", shadowOf((android.webkit.WebView) view(web, "wv")).getLastLoadedUrl());

        tap(home, "iv_user");
        String centre = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        // Only the start of the URL is fixed, because more query parameters follow.
        assertTrue(centre.startsWith(server.baseUrl() + "appview/User/sdkuser?gameid=1&username=player1"));
    }

    @Test
    public void platformCoinChargeOpensItsPayPagesAndAddsNoUnpaidCoins() throws Exception {
        MainWindow home = openPanel();
        tap(home, "tv_ptb_charge");
        Dialog charge = window();
        android.widget.GridLayout ways = view(charge, "gl");
        await("charge ways", () -> ways.getChildCount() == 3);
        // The preset amount of 30 fills the amount field and shows 300 platform coins, ten coins
        // per unit.
        view(charge, "tv1").performClick();
        assertEquals("30", ((TextView) view(charge, "et")).getText().toString());
        assertEquals("300", ((TextView) view(charge, "tv_ptb")).getText().toString());

        ways.getChildAt(1).performClick();
        // This pay way opens a new dialog whose WebView loads the pay page.
        await("pay page", () -> window() != charge);
        String page = shadowOf((android.webkit.WebView) view(window(), "wv")).getLastLoadedUrl();
        assertTrue(page.startsWith(server.baseUrl() + "sdkapiv2/pay/page?order=ptb"));
        Thread.sleep(1000);
        ways.getChildAt(0).performClick();
        // The charge dialog stays open behind the pay page, so its other ways can still be tapped.
        // This one reports a failed payment.
        awaitToast("支付失败");
        Thread.sleep(1000);
        type(view(charge, "et"), "");
        ways.getChildAt(0).performClick();
        // An empty amount is rejected with a toast. Neither attempt may add coins, so the balance
        // must still be 100.
        awaitToast("请输入正确的充值金额");
        assertEquals(100, server.account("player1").coins);
    }

    @Test
    public void theAnnouncementShowsAtLoginAndAgainFromTheNoticeIcon() throws Exception {
        initSdk();
        server.announcement = new java.util.LinkedHashMap<>();
        // Status 1 turns the announcement on. floaticon gives the image for the notice icon that
        // is checked later.
        server.announcement.put("status", 1);
        server.announcement.put("name", "新服公告");
        server.announcement.put("content", "S2 今日开服");
        server.announcement.put("floaticon", server.baseUrl() + "static/notice.png");
        server.create("player1", "secret1");
        com.selrelor.sdk.util.ImageLoader.putString(host, "firstInstall", "1");
        com.selrelor.sdk.ui.LoginActivity login = openLogin();
        submitAccount(login, "player1", "secret1");
        // Only the announcement has tv_exit, so this tells it apart from other dialogs that login
        // shows.
        await("announcement", () -> ShadowDialog.getLatestDialog() != null && view(ShadowDialog.getLatestDialog(), "tv_exit") != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("新服公告", ((TextView) view(notice, "tv_title")).getText().toString());
        assertEquals("S2 今日开服", ((TextView) view(notice, "tv")).getText().toString());
        view(notice, "tv_exit").performClick();
        // The notice is closed before the sub-account is picked, which finishes the login.
        pickSubAccount(login, 0);

        com.selrelor.sdk.window.FloatingIcon icon = com.selrelor.sdk.window.FloatingIcon.getInstance(host);
        // FloatingIcon is a second float, separate from FloatWindow, and it also keeps its view in
        // a private floatView field.
        await("notice icon", () -> field(icon, com.selrelor.sdk.window.FloatingIcon.class, "floatView") != null);
        View iconView = (View) field(icon, com.selrelor.sdk.window.FloatingIcon.class, "floatView");
        view(iconView, "iv_float").performClick();
        await("announcement again", () -> ShadowDialog.getLatestDialog() != notice);
        assertEquals("S2 今日开服", ((TextView) view(ShadowDialog.getLatestDialog(), "tv")).getText().toString());
    }

    @Test
    public void aUsernameWithAPlusAndAnAmpersandReachesTheServerIntact() throws Exception {
        // In a form-encoded query, an unescaped plus would arrive as a space and an ampersand
        // would split the value. The name must therefore reach the server and come back unchanged.
        MainWindow home = openPanel("tom+jerry&co");
        assertEquals("tom+jerry&co", ((TextView) home.findViewByName("tv_username")).getText().toString());
    }

    @Test
    public void switchingTheScheduleTypeBeforeTheFirstPageArrivesShowsOnlyTheNewType() throws Exception {
        MainWindow home = openPanel();
        tap(home, "tv_schedule");
        Dialog schedule = window();
        // The type is switched before the first page arrives. The sleep and idle then let the old
        // type's late page land. Only the new type's single row may remain.
        view(schedule, "btn0").performClick();
        awaitList(1);
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The schedule window is the top of the window stack, and its adapter items are read by
        // reflection.
        java.util.List<?> rows = ((ScheduleAdapter) field(((java.util.Stack<?>) field(null, UConstants.class, "windowStack")).lastElement(), ScheduleWindow.class, "adapter")).getItems();
        assertEquals(1, rows.size());
        assertEquals("S1 开天辟地", ((ScheduleResult.ListsBean) rows.get(0)).getServername());
    }

    @Test
    public void theServicePageCopiesALinkWithABarePercentSign() throws Exception {
        openPanel();
        rootWindow().findViewByName("btn4").performClick();
        WebView page = ((ServiceWindow) field(rootWindow(), RootWindow.class, "serviceTab")).findViewByName("wv");
        // Returning true means the page does not navigate. A strict percent-decoder such as
        // URLDecoder rejects the percent sign in this text, so the text after the question mark
        // must be copied exactly as written.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "wancopy://?50%off"));
        assertEquals("50%off", ((android.content.ClipboardManager) host.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRetriedLoadShowsTheLoadingFooterAtTheBottom() {
        // A one-element array lets the anonymous ListView subclass record the position it is sent
        // to.
        final int[] selected = {-1};
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ListView list = new ListView(activity) {
            @Override
            public void setSelection(int position) {
                selected[0] = position;
                super.setSelection(position);
            }
        };
        LoggedUserAdapter adapter = new LoggedUserAdapter(new java.util.ArrayList<>(java.util.Arrays.asList(new LoggedUser(), new LoggedUser(), new LoggedUser())));
        // Attaching installs the footer and the scroll listener. The load callback does nothing,
        // so the footer stays in its loading state.
        adapter.attachLoadMore(list, () -> { });
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Puts the footer into its failed state. Scrolling to the bottom afterwards is what
        // retries the load.
        adapter.loadMoreFail();
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Three visible rows out of three total places the list at its bottom.
        scroll.onScroll(list, 0, 3, 3);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(adapter.footerView, "ll_loading").getVisibility());
        assertEquals(View.GONE, view(adapter.footerView, "ll_fail").getVisibility());
        // Position 3 comes right after the three rows, so the list scrolled the footer into view.
        assertEquals(3, selected[0]);
    }

    @Test
    public void anExpandableTextTakesNewTextAtItsNaturalHeightAfterAnAnimation() {
        // This local host hides the base class's host for the rest of the test.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ExpandableTextView text = new ExpandableTextView(host, null);
        for (String id : new String[]{"expandable_text", "expand_collapse"}) {
            TextView child = new TextView(host);
            // These children carry the ids that onFinishInflate looks up. It is called by hand
            // because nothing inflates this view from XML.
            child.setId(com.selrelor.sdk.util.MResource.getViewId(host, id));
            text.addView(child);
        }
        text.onFinishInflate();
        host.setContentView(text);
        // A transformation at time 1 completes the animation from 0 to 50, leaving a fixed height.
        // setText must then set the height back to wrap content.
        text.new ExpandAnimation(text, 0, 50).applyTransformation(1f, new android.view.animation.Transformation());
        text.setText("新的一段文字");
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, text.getLayoutParams().height);
    }
}
