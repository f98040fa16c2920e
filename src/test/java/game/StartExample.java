/*
 * GameActivity is driven from the privacy dialog through to payment. Each step waits for the SDK's
 * asynchronous work and then takes the next activity the SDK started. game.events records the
 * SDK's answers in the order they arrive, which the final asserts read by index.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.selrelor.sdk.SdkTestBase;
import com.selrelor.sdk.ui.LoginActivity;
import com.selrelor.sdk.ui.PayActivity;
import com.selrelor.sdk.ui.TrumpetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: GameActivity under Robolectric against the platform server stand-in, with a user who
 * agrees to the privacy terms, quick-registers, picks a sub-account and pays with platform coin.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends SdkTestBase {

    @Test
    public void gameRunsThroughTheSdk() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();

        // The privacy dialog appears during setup, and tv_enter accepts the terms.
        Dialog privacy = latestDialog();
        view(privacy, "tv_enter").performClick();
        await("init", () -> game.events.contains("init success"));

        LoginActivity login = started(LoginActivity.class);
        // Quick registration fills in the username asynchronously, so the test waits for a
        // non-empty, shown field.
        await("one-key account", () -> view(login, "et_username").isShown()
                && ((android.widget.TextView) view(login, "et_username")).length() > 0);
        view(login, "tv_agree").performClick();
        view(login, "btn").performClick();

        TrumpetActivity trumpet = started(TrumpetActivity.class);
        ListView subs = view(trumpet, "lv");
        await("sub-accounts", () -> subs.getAdapter().getCount() > 0);
        shadowOf(subs).performItemClick(0);
        await("sub-account picked", trumpet::isFinishing);
        Intent picked = shadowOf(trumpet).getResultIntent();
        // Robolectric does not pass activity results between activities, so the sub-account result
        // is delivered to LoginActivity by hand. The request code must match the one LoginActivity
        // checks.
        shadowOf(login).receiveResult(new Intent(login, TrumpetActivity.class), 9727, picked);
        await("login", () -> game.events.size() > 1);

        PayActivity pay = started(PayActivity.class);
        ListView ways = view(pay, "lv");
        await("pay ways", () -> ways.getAdapter().getCount() > 0);
        view(pay, "btn").performClick();
        // The wait ends on a logout event, which comes after the pay answer in events.
        await("pay answer", () -> game.events.contains("logout"));

        // Stopping and restarting runs the host's restart path before the recorded answers are
        // checked.
        controller.stop().restart();
        assertTrue(game.events.get(1).startsWith("login "));
        assertEquals("pay success 1 支付成功 amount=6", game.events.get(2));
    }
}
