/*
 * Robolectric tests of what the SDK does in the background once a player is logged in: role
 * reports, the play-time limit, logout followed by a second login, and a background service that
 * is started twice and then stopped. Each test calls initSdk and logs in first. It then drives the
 * SDK through WancmsSDKManager or through the service's own controller. Results are read back from
 * the server's account record, the recorded events and the SDK's stored strings. Results that
 * arrive on other threads are waited for with await.
 */
package com.selrelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.sdk.ui.DialogBuilder;
import com.selrelor.sdk.ui.LoginActivity;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.UConstants;
import com.selrelor.sdk.window.FloatWindow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobTest extends SdkTestBase {

    /**
     * Reads FloatWindow's private floatView by reflection. A null value means the float button is
     * not on screen, and the tests rely on this to tell whether the window is attached.
     */
    private View floatView() throws Exception {
        return (View) field(FloatWindow.getInstance(host), FloatWindow.class, "floatView");
    }

    @Test
    public void roleReportReachesTheServerOnlyWhenLoggedIn() throws Exception {
        initSdk();
        // This report is sent before anyone is logged in, so it must never reach the server. It is
        // checked only after loginAs, once the account exists to be looked at.
        WancmsSDKManager.getInstance().reportRole("1000", "无名", "1", "1", "S1", "0", new JSONObject(), "s0");
        loginAs("player1", "secret1");
        assertTrue(server.account("player1").roles.isEmpty());

        WancmsSDKManager.getInstance().reportRole("1001", "剑客", "12", "2", "S2 群雄逐鹿", "3500", new JSONObject().put("vip", 3), "sign1");
        // Role reports travel asynchronously, so the test polls until the server has stored one.
        await("role", () -> !server.account("player1").roles.isEmpty());
        Map<String, Object> role = server.account("player1").roles.get(0);
        // All the fields are joined into one string so that a single failure shows every mismatch
        // at once, including the sub value the server stored with the role.
        assertEquals("1001 剑客 12 2 S2 群雄逐鹿 3500 sign1 player1_1",
                role.get("id") + " " + role.get("name") + " " + role.get("level") + " " + role.get("serverId") + " "
                        + role.get("serverName") + " " + role.get("power") + " " + role.get("sign") + " " + role.get("sub"));
        // The ext object arrives at the server as its JSON text.
        assertEquals("{\"vip\":3}", role.get("ext"));
    }

    @Test
    public void theServiceShowsTheTimeoutDialogWhenPlayTimeIsUsedUp() throws Exception {
        initSdk();
        // With zero seconds left, the service's first play-time check must hit the limit.
        server.playLimitSeconds = 0;
        loginAs("player1", "secret1");
        // Login asks for the service, but Robolectric does not run it. The test takes the start
        // intent and runs the service itself on the next lines.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WancmsSDKAppService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(WancmsSDKAppService.class, started).create().startCommand(0, 1);
        await("timeout dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        DialogBuilder timeout = (DialogBuilder) ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so the back key cannot dismiss it.
        assertFalse(shadowOf(timeout).isCancelable());
        // The message TextView is the first child of the first child of the dialog's content view.
        // Any layout change in DialogBuilder breaks this path.
        View text = ((ViewGroup) ((ViewGroup) timeout.contentView).getChildAt(0)).getChildAt(0);
        assertEquals("今日游戏时间已用完", ((TextView) text).getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndRestartBringsTheFloatWindowBack() throws Exception {
        initSdk();
        loginAs("player1", "secret1");
        // Waiting for the float window first means the later null check proves that logout removed
        // it.
        await("float window", () -> floatView() != null);

        WancmsSDKManager.getInstance().logout();
        assertTrue(events.contains("logout"));
        assertFalse(UConstants.LOGGED);
        // Logout stores a JSON record holding the username under the logout_time key, and the next
        // login reads it back.
        assertEquals("player1", new JSONObject(ImageLoader.getString(host, "logout_time")).getString("username"));
        assertNull(floatView());
        assertEquals(WancmsSDKAppService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Cleared so that events from the second login are not mixed with those from the first.
        events.clear();
        LoginActivity again = openLogin();
        submitAccount(again, "player1", "secret1");
        pickSubAccount(again, 0);
        // The second login sends the stored logout time to the server and then empties the local
        // copy, which the next line checks.
        assertFalse(server.account("player1").lastLogout.isEmpty());
        assertTrue(ImageLoader.getString(host, "logout_time").isEmpty());
        // The window is destroyed by hand so that floatView is null, and onRestart must then build
        // it again.
        FloatWindow.getInstance(host).destroy();
        WancmsSDKManager.getInstance().onRestart(host);
        await("float window back", () -> floatView() != null);
    }

    @Test
    public void aServiceStartedTwiceThenStoppedReportsNoMore() throws Exception {
        initSdk();
        loginAs("player1", "secret1");
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<WancmsSDKAppService> service = Robolectric.buildService(WancmsSDKAppService.class, started).create().startCommand(0, 1);
        await("first report", () -> server.account("player1").lastReport > 0);
        // The sleep lets background work finish. Idling then runs whatever that work posted to the
        // main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // A second start with startId 2 is followed by destroy. Starting twice must not leave a
        // reporting loop alive after the service is gone.
        service.startCommand(0, 2).destroy();
        long last = server.account("player1").lastReport;
        // Moves the main looper's clock five minutes ahead, so any report still scheduled would
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last, server.account("player1").lastReport);
    }
}
