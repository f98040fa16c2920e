/*
 * Shared set-up and user actions for the Robolectric tests. startServer starts a PlatformServer
 * and clears the SDK's static singletons and UConstants before each test, and stopServer ends the
 * server afterwards. The helpers advance the main looper while server replies arrive, find views
 * by resource name through MResource, and chain into flows: initSdk, then openLogin or loginAs,
 * which runs submitAccount and then pickSubAccount. events gathers every callback that the game
 * side receives.
 */
package com.selrelor.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selrelor.sdk.ui.BaseView;
import com.selrelor.sdk.ui.LoginActivity;
import com.selrelor.sdk.ui.TrumpetActivity;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.UConstants;
import com.selrelor.sdk.window.FloatWindow;
import com.selrelor.sdk.window.FloatingIcon;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import platform.PlatformServer;

/** Starts the platform server stand-in for each test and plays the user on the SDK's screens. */
public abstract class SdkTestBase {

    protected PlatformServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new PlatformServer(0, 100).start();
        // The server's address is published under wancms.base_url, and the tests expect URLs built
        // on it.
        System.setProperty("wancms.base_url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Static fields typed as their own class, the singleton instances of these three classes,
        // are nulled so that each test builds new ones rather than inheriting the last test's
        // state in the same JVM.
        for (Class<?> c : new Class<?>[]{WancmsSDKManager.class, FloatWindow.class, FloatingIcon.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        ((java.util.Stack<?>) field(null, UConstants.class, "windowStack")).clear();
        UConstants.LOGGED = false;
        UConstants.USERNAME = "";
        UConstants.SHOW_NOTICE = "";
        UConstants.URL_LOGIN_LOGO = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the SDK's replies arrive. */
    protected void await(String what, Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds, each running 100 ms of main-looper time and then sleeping 20 ms of
        // real time so background requests can finish; the condition is checked once more before
        // failing with what was awaited.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    protected void awaitToast(final String text) throws Exception {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected <T extends Activity> T started(Class<T> type) throws Exception {
        // peek leaves the intent queued until it matches, so an earlier intent for another
        // activity makes this wait time out.
        await(type.getSimpleName() + " started", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The activity is built from the real intent so its extras reach it, and setup runs it
        // through to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected <V extends View> V view(View root, String name) {
        return root.findViewById(MResource.getViewId(root.getContext(), name));
    }

    protected <V extends View> V view(Activity activity, String name) {
        return activity.findViewById(MResource.getViewId(activity, name));
    }

    protected <V extends View> V view(Dialog dialog, String name) {
        return dialog.findViewById(MResource.getViewId(dialog.getContext(), name));
    }

    protected void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    protected Activity host;
    protected final List<String> events = new ArrayList<>();

    /** A game that has passed the privacy dialog before and inits the SDK. */
    protected void initSdk() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // "first" = 1 skips the privacy dialog, as InitJobTest shows, so init answers without a
        // tap.
        ImageLoader.putString(host, "first", "1");
        // init returns the manager, so the logout listener is set in the same statement.
        WancmsSDKManager.init(host, () -> events.add("init")).setLogoutListener(() -> events.add("logout"));
        await("init", () -> events.contains("init"));
    }

    protected LoginActivity openLogin() throws Exception {
        // Each event names the user the game receives, for example "login player1_1".
        WancmsSDKManager.getInstance().login(host, user -> events.add("login " + user.username));
        return started(LoginActivity.class);
    }

    /** Account login on LoginPanel, then the first sub-account. */
    protected LoginActivity loginAs(String username, String password) throws Exception {
        server.create(username, password);
        ImageLoader.putString(host, "firstInstall", "1");
        LoginActivity login = openLogin();
        submitAccount(login, username, password);
        pickSubAccount(login, 0);
        return login;
    }

    /** Fills the account panel, ticks the agreement and logs in. */
    protected void submitAccount(LoginActivity login, String username, String password) {
        type(view(login, "et_username"), username);
        type(view(login, "et_password"), password);
        view(login, "tv_agree").performClick();
        // The login button is clicked last, after both fields are filled and the agreement is
        // ticked.
        view(login, "btn").performClick();
    }

    protected TrumpetActivity pickSubAccount(LoginActivity login, int position) throws Exception {
        TrumpetActivity trumpet = started(TrumpetActivity.class);
        ListView subs = view(trumpet, "lv");
        // Waits until the list holds the wanted position before clicking it.
        await("sub-accounts", () -> subs.getAdapter() != null && subs.getAdapter().getCount() > position);
        shadowOf(subs).performItemClick(position);
        await("sub-account picked", trumpet::isFinishing);
        // Activities built separately in Robolectric do not pass results to each other, so the
        // sub-account choice is delivered to LoginActivity by hand with request code 9727.
        shadowOf(login).receiveResult(new Intent(login, TrumpetActivity.class), 9727, shadowOf(trumpet).getResultIntent());
        return trumpet;
    }

    /** A private field's value, for state the SDK keeps to itself. */
    protected Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A click that the view's fast-click guard lets through. */
    protected void tap(BaseView panel, String name) {
        // Zeroing lastClickTime before each tap keeps the panel's fast-click guard from dropping
        // taps that the tests send in quick succession.
        panel.lastClickTime = 0;
        panel.findViewByName(name).performClick();
    }
}
