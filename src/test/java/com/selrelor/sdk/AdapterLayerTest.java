/*
 * Checks the SDK through two wrapper layers that a host game can call instead of WancmsSDKManager.
 * One test drives LezhangSDK through init, login, role upload, payment and logout, reading the
 * host's answers from the static SkipUtils.RESULTS list; that list outlives each test, so it is
 * cleared first. The other sends game events to SDKADMgr and counts what reaches the
 * CysSDKAccessActivity singleton's updates list.
 */
package com.selrelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belrania.agent.othersdk.LezhangSDK;
import com.belrania.agent.tools.SkipUtils;
import com.cyssdkaccess.activity.CysSDKAccessActivity;
import com.sdk.ad.ECKSDKADGameEventType;
import com.sdk.ad.SDKADGameData;
import com.sdk.ad.SDKADMgr;
import com.selrelor.sdk.ui.LoginActivity;
import com.selrelor.sdk.ui.PayActivity;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdapterLayerTest extends SdkTestBase {

    @Test
    public void lezhangLayerRunsTheSdkAndAnswersTheHost() throws Exception {
        SkipUtils.RESULTS.clear();
        host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The "first" flag skips the privacy dialog, as InitJobTest shows, and "firstInstall" is
        // set just as the base class's loginAs sets it.
        ImageLoader.putString(host, "first", "1");
        ImageLoader.putString(host, "firstInstall", "1");
        LezhangSDK.InitLaunch(host, false, (code, flag) -> events.add("init " + code));
        // InitLaunch reports a code, and 0 is the one awaited.
        await("init", () -> events.contains("init 0"));

        server.create("player1", "secret1");
        LezhangSDK.loginSDK(host, new Intent());
        LoginActivity login = started(LoginActivity.class);
        submitAccount(login, "player1", "secret1");
        pickSubAccount(login, 0);
        // The host learns of the login through RESULTS, and player1's first sub-account is named
        // player1_1.
        assertTrue(SkipUtils.RESULTS.get(0).startsWith("login player1_1 "));

        LezhangSDK.submitData("{\"playerLevel\":\"20\",\"playerId\":\"r9\",\"playerName\":\"弓手\",\"serverId\":\"3\","
                + "\"serverName\":\"S3\",\"ingot\":\"\",\"vipLevel\":\"1\",\"power\":\"900\",\"sceneValue\":\"2\"}");
        // submitData gives no answer, so the test waits on the server's stored roles; the level is
        // sent as the string "20" and is stored as the integer 20.
        await("role", () -> !server.account("player1").roles.isEmpty());
        Map<String, Object> role = server.account("player1").roles.get(0);
        assertEquals(20, role.get("level"));
        // The expected sign is the MD5 of the '#'-joined role id, sub-account name, app id, level,
        // power and app key.
        assertEquals(Md5Util.md5("r9#player1_1#YOUR_APP_ID#20#900#YOUR_APP_KEY"), role.get("sign"));

        Intent order = new Intent().putExtra("desc", "60元宝").putExtra("account", "6");
        LezhangSDK.paySDK(host, order, "cp1", "p1", "60元宝", "1", "3");
        PayActivity pay = started(PayActivity.class);
        ListView ways = view(pay, "lv");
        await("pay ways", () -> ways.getAdapter().getCount() == 4);
        // The first pay way is kept, so btn is tapped without clicking a row.
        tap(pay.payView, "btn");
        await("paid", () -> SkipUtils.RESULTS.contains("pay success"));

        LezhangSDK.logout(host);
        assertEquals("logout", SkipUtils.RESULTS.get(SkipUtils.RESULTS.size() - 1));
    }

    @Test
    public void adLayerHandsRoleEventsToTheHostController() {
        CysSDKAccessActivity.getInstance().updates.clear();
        SDKADMgr.getinstance().init(null, () -> events.add("init"));
        // init answers synchronously here, so no await is needed.
        assertEquals("[init]", events.toString());

        SDKADGameData data = new SDKADGameData();
        data.playerId = "r9";
        data.playerLevel = "20";
        SDKADMgr.getinstance().processGameEvent(ECKSDKADGameEventType.GE_CREATEROLE, data);
        SDKADMgr.getinstance().processGameEvent(ECKSDKADGameEventType.GE_UPLEVEL, data);
        SDKADMgr.getinstance().processGameEvent(ECKSDKADGameEventType.GE_PURCHASED, data);
        SDKADMgr.getinstance().processGameEvent(ECKSDKADGameEventType.GE_LOGINGAMESERVERSUC, null);

        // Only two of the four events reach the controller; the second carries scene value 2 plus
        // the player fields from data.
        assertEquals(2, CysSDKAccessActivity.getInstance().updates.size());
        assertEquals("1", CysSDKAccessActivity.getInstance().updates.get(0).getSceneValue());
        assertEquals("2 r9 20", CysSDKAccessActivity.getInstance().updates.get(1).getSceneValue() + " "
                + CysSDKAccessActivity.getInstance().updates.get(1).getPlayerId() + " "
                + CysSDKAccessActivity.getInstance().updates.get(1).getPlayerLevel());
    }
}
