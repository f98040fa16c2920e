/*
 * Plays a user on LoginActivity's panels: account login with a sub-account added on
 * TrumpetActivity, the account panel's checks, phone-code login, an app the server does not know,
 * quick registration, saved-account recall and deletion, and the real-name dialog. Each test inits
 * through the base class, creates accounts on the local PlatformServer, and checks the game's
 * login event, UConstants and what the server stores.
 */
package com.selrelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selrelor.sdk.db.LoginDao;
import com.selrelor.sdk.ui.BaseView;
import com.selrelor.sdk.ui.LoginActivity;
import com.selrelor.sdk.ui.TrumpetActivity;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.UConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends SdkTestBase {

    @Test
    public void accountLoginHandsTheChosenNewSubAccountToTheGame() throws Exception {
        initSdk();
        server.create("player1", "secret1");
        ImageLoader.putString(host, "firstInstall", "1");
        LoginActivity login = openLogin();
        submitAccount(login, "player1", "secret1");

        TrumpetActivity trumpet = started(TrumpetActivity.class);
        ListView subs = view(trumpet, "lv");
        // A new account starts with one sub-account.
        await("first sub-account", () -> subs.getAdapter().getCount() == 1);
        view(trumpet, "btn_add").performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        type(view(input, "et"), "二号");
        view(input, "btn").performClick();
        await("added sub-account", () -> subs.getAdapter().getCount() == 2);
        // Position 1 is the added sub-account, so the game login names player1_2; sub-accounts are
        // numbered from 1.
        shadowOf(subs).performItemClick(1);
        await("picked", trumpet::isFinishing);
        // As in pickSubAccount, the choice is handed back to LoginActivity by hand.
        shadowOf(login).receiveResult(new android.content.Intent(login, TrumpetActivity.class), 9727, shadowOf(trumpet).getResultIntent());

        await("game login", () -> events.contains("login player1_2"));
        // USERNAME holds the main account name, not the sub-account's.
        assertEquals("player1", UConstants.USERNAME);
        assertTrue(UConstants.LOGGED);
        assertEquals("player1", new LoginDao(login).loadLatestUser().username);
        assertEquals("二号", server.account("player1").subs.get(1).get("nickname"));
    }

    @Test
    public void accountPanelAnswersEmptyFieldsUntickedAgreementAndAWrongPassword() throws Exception {
        initSdk();
        server.create("player1", "secret1");
        ImageLoader.putString(host, "firstInstall", "1");
        LoginActivity login = openLogin();
        BaseView panel = login.loginModes.get(0);

        // The checks run in a fixed order: an empty username gives the toast 账号 (account), an
        // empty password 密码 (password), then the unticked agreement, and only then does the server
        // answer the wrong password; each tap gets one check further once the previous complaint
        // is dealt with.
        tap(panel, "btn");
        awaitToast("账号");
        type(view(login, "et_username"), "player1");
        tap(panel, "btn");
        awaitToast("密码");
        type(view(login, "et_password"), "wrong1");
        tap(panel, "btn");
        awaitToast("请先阅读并同意用户协议隐私政策");
        view(login, "tv_agree").performClick();
        tap(panel, "btn");
        awaitToast("密码错误");
        assertTrue(!UConstants.LOGGED);
    }

    @Test
    public void phoneCodeLogsInANewUserAndAnEmptyPhoneOrWrongCodeIsRefused() throws Exception {
        initSdk();
        ImageLoader.putString(host, "firstInstall", "1");
        LoginActivity login = openLogin();
        ((RadioGroup) view(login, "rg")).check(MResource.getViewId(login, "rb3"));
        BaseView panel = login.loginModes.get(1);
        view(login, "tv_agree").performClick();
        tap(panel, "btn_code");
        awaitToast("手机号");
        type(view(login, "et_username"), "13800000001");
        tap(panel, "btn_code");
        await("code sent", () -> server.lastCode("13800000001") != null);
        // Button text starting with 剩余 (remaining) shows that the resend countdown has begun.
        await("countdown", () -> ((TextView) view(login, "btn_code")).getText().toString().startsWith("剩余"));

        // Types a code that cannot match the sent one: 111111 if the server sent 000000, otherwise
        // 000000.
        type(view(login, "et_password"), "000000".equals(server.lastCode("13800000001")) ? "111111" : "000000");
        tap(panel, "btn");
        awaitToast("验证码错误");
        type(view(login, "et_password"), server.lastCode("13800000001"));
        tap(panel, "btn");
        pickSubAccount(login, 0);
        assertTrue(events.contains("login 13800000001_1"));
        // An unknown phone number registers a new account named by the number itself.
        assertEquals("13800000001", server.account("13800000001").phone);
    }

    @Test
    public void anAppTheServiceInfoDoesNotKnowStillInitsAndOpensTheLoginScreen() throws Exception {
        // An appId the server's info does not know: the logos stay empty, yet init and the login
        // screen carry on.
        server.appId = "2";
        initSdk();
        LoginActivity login = openLogin();
        // There is no condition to wait on, so the test gives replies half a second and then
        // drains the main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UConstants.URL_LOGIN_LOGO.isEmpty());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void quickRegisterLogsInAndATakenNameGivesTheServerMessage() throws Exception {
        initSdk();
        server.create("taken1", "secret1");
        LoginActivity login = openLogin();
        BaseView panel = login.loginModes.get(2);
        TextView username = view(login, "et_username");
        // The quick-register panel, loginModes index 2, fills in a generated username by itself;
        // the test keeps that name to reuse after the taken one is refused.
        await("one-key name", () -> username.length() > 0);
        view(login, "tv_agree").performClick();
        String name = username.getText().toString();
        type(username, "taken1");
        tap(panel, "btn");
        // 账号已存在 (account exists) is the server's message for the taken name.
        awaitToast("账号已存在");
        type(username, name);
        tap(panel, "btn");
        pickSubAccount(login, 0);
        assertTrue(events.contains("login " + name + "_1"));
    }

    @Test
    public void savedAccountsFillTheFieldsAndCanBeDeleted() throws Exception {
        initSdk();
        ImageLoader.putString(host, "firstInstall", "1");
        LoginDao dao = new LoginDao(host);
        dao.saveLogin("older1", "pass111");
        dao.saveLogin("newer1", "pass222");
        LoginActivity login = openLogin();
        TextView username = view(login, "et_username");
        // The most recently saved login fills the fields.
        assertEquals("newer1", username.getText().toString());

        tap(login.loginModes.get(0), "iv_more");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = view(popup.getContentView(), "lv");
        // The popup lists the newest login first, so row 1 is older1; the row is built through
        // getView and clicked directly, which fills both fields.
        View older = list.getAdapter().getView(1, null, list);
        older.performClick();
        assertEquals("older1", username.getText().toString());
        assertEquals("pass111", ((TextView) view(login, "et_password")).getText().toString());

        View newer = list.getAdapter().getView(0, null, list);
        // The row's iv removes that saved login from LoginDao.
        view(newer, "iv").performClick();
        assertEquals(1, dao.loadUsers().size());
        assertEquals("older1", dao.loadUsers().get(0).username);
    }

    @Test
    public void realNameIsAskedWhenTheServerWantsItBeforeTheLoginGoesOn() throws Exception {
        initSdk();
        server.realNameRequired = true;
        server.create("player1", "secret1");
        ImageLoader.putString(host, "firstInstall", "1");
        LoginActivity login = openLogin();
        submitAccount(login, "player1", "secret1");

        // The auth dialog is told apart from other dialogs by its et_id field.
        await("auth dialog", () -> ShadowDialog.getLatestDialog() != null
                && view(ShadowDialog.getLatestDialog(), "et_id") != null);
        Dialog auth = ShadowDialog.getLatestDialog();
        view(auth, "btn").performClick();
        // An empty name is refused first, then a malformed id (身份证号码格式不正确, wrong id format),
        // before 实名认证成功 (verified).
        awaitToast("请输入真实姓名");
        type(view(auth, "et_name"), "张三");
        type(view(auth, "et_id"), "12345");
        view(auth, "btn").performClick();
        awaitToast("身份证号码格式不正确");
        type(view(auth, "et_id"), "11010519491231002X");
        view(auth, "btn").performClick();
        awaitToast("实名认证成功");
        // Login goes on to the sub-account list only after verification succeeds.
        pickSubAccount(login, 0);
        assertEquals("11010519491231002X", server.account("player1").idCard);
    }
}
