/*
 * Checks the first-run privacy gate on WancmsSDKManager.init. Without the stored "first" flag, a
 * PrivacyDialog appears and init waits for it; agreeing stores the flag and finishes init with
 * logo URLs taken from the server. With the flag already set, no dialog appears.
 */
package com.selrelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import com.selrelor.sdk.ui.PrivacyDialog;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.UConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InitJobTest extends SdkTestBase {

    @Test
    public void firstRunAsksForPrivacyAndAgreeingInitsWithTheServiceValues() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        WancmsSDKManager.init(game, () -> events.add("init"));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals(PrivacyDialog.class, privacy.getClass());
        // No init callback fires before the user agrees.
        assertEquals(0, events.size());

        view(privacy, "tv_enter").performClick();
        // The wait covers both the callback and the logo URL, because the test goes on to read the
        // URL fields.
        await("init", () -> events.contains("init") && !UConstants.URL_LOGIN_LOGO.isEmpty());
        assertEquals("1", ImageLoader.getString(game, "first"));
        assertEquals(server.baseUrl() + "static/login_logo.png", UConstants.URL_LOGIN_LOGO);
        assertEquals(server.baseUrl() + "static/window_logo.png", UConstants.URL_WINDOW_LOGO);
    }

    @Test
    public void aLaterRunSkipsTheDialog() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoader.putString(game, "first", "1");
        WancmsSDKManager.init(game, () -> events.add("init"));
        await("init", () -> events.contains("init"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
