/*
 * Start example: the game's Activity, doing the host's part and no more. It inits the SDK, logs in
 * once init succeeds, then reports a role, shows the float window and pays for one item; the pay
 * answer logs the user out, and onRestart hands the Activity back to the SDK. Each listener's answer
 * is printed. StartExample (src/test/java/game) runs it under Robolectric against the platform
 * server stand-in and plays the user on the SDK's screens.
 */
package game;

import android.app.Activity;
import android.os.Bundle;

import com.selrelor.sdk.WancmsSDKManager;
import com.selrelor.sdk.domain.LoginCallback;
import com.selrelor.sdk.domain.OnInitListener;
import com.selrelor.sdk.domain.OnLoginListener;
import com.selrelor.sdk.domain.OnLogoutListener;
import com.selrelor.sdk.domain.OnPayListener;
import com.selrelor.sdk.domain.OrderInfo;
import com.selrelor.sdk.domain.PayCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends Activity implements OnInitListener, OnLoginListener, OnPayListener, OnLogoutListener {

    /** What the listeners received, in order. */
    public final List<String> events = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WancmsSDKManager.init(this, this).setLogoutListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WancmsSDKManager.getInstance().onRestart(this);
    }

    @Override
    public void initSuccess() {
        print("init success");
        WancmsSDKManager.getInstance().login(this, this);
    }

    @Override
    public void loginSuccess(LoginCallback user) {
        print("login " + user.username + " time=" + user.loginTime + " sign=" + user.sign);
        WancmsSDKManager.getInstance().reportRole("1001", "剑客", "12", "1", "S1 开天辟地", "3500", new JSONObject(), "role-sign");
        WancmsSDKManager.getInstance().showFloatView();
        WancmsSDKManager.getInstance().pay(this, new OrderInfo("bill" + System.currentTimeMillis(), "剑客", "1001",
                "6", "1", "60元宝", "60 gold", "attach", "order-sign"), this);
    }

    @Override
    public void onPaySuccess(PayCallback callback) {
        print("pay success " + callback.code + " " + callback.msg + " amount=" + callback.amount);
        WancmsSDKManager.getInstance().logout();
    }

    @Override
    public void onPayFail(PayCallback callback) {
        print("pay fail " + callback.code + " " + callback.msg);
        WancmsSDKManager.getInstance().logout();
    }

    @Override
    public void logout() {
        print("logout");
    }

    private void print(String event) {
        events.add(event);
        System.out.println("[game] " + event);
    }
}
