/*
 * Entry point a game calls to start the SDK, log players in and out, open payment, report role
 * data and show the floating window. init builds one shared instance; its constructor runs
 * UConstants.init and then either shows PrivacyDialog, when nothing is stored under "first", or
 * starts the BDConvert and TurboAgent trackers and posts initSuccess to the main thread. The
 * instance keeps the listeners and the latest Context. Login state, user name, token and role live
 * in static UConstants fields, which pay, reportRole, showFloatView and onRestart read and logout
 * clears. getInstance throws until init has run.
 */
package com.selrelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.Toast;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.selrelor.sdk.domain.OnInitListener;
import com.selrelor.sdk.domain.OnLoginListener;
import com.selrelor.sdk.domain.OnLogoutListener;
import com.selrelor.sdk.domain.OnPayListener;
import com.selrelor.sdk.domain.OrderInfo;
import com.selrelor.sdk.domain.RoleInfo;
import com.selrelor.sdk.ui.LoginActivity;
import com.selrelor.sdk.ui.PayActivity;
import com.selrelor.sdk.ui.PrivacyDialog;
import com.selrelor.sdk.util.HttpDispatcher;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.UConstants;
import com.selrelor.sdk.window.FloatWindow;
import com.selrelor.sdk.window.FloatingIcon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WancmsSDKManager {

    /**
     * Handed to PrivacyDialog on a first run; on later runs it is told initSuccess after a delay.
     */
    private OnInitListener initListener;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private OnPayListener payListener;
    /**
     * Latest Context from the constructor, login or onRestart. logout, initDouyin, initKuaishou
     * and showFloatView all act on it, so whichever of those setters ran last decides the window
     * or activity they use.
     */
    private Context mContext;
    private static WancmsSDKManager INSTANCE;

    /**
     * Building an instance directly runs the whole init sequence but leaves INSTANCE unset, so
     * getInstance keeps throwing; only the static init registers the shared instance.
     */
    public WancmsSDKManager(Context context, OnInitListener initListener) {

        Logger.msg("初始化sdk");

        this.mContext = context;
        this.initListener = initListener;

        Logger.msg("当前是否为主线程：" + (Looper.getMainLooper().getThread() == Thread.currentThread()));

        init();

    }

    /**
     * Returns the instance built by init, or throws a RuntimeException asking for init when none
     * exists yet.
     */
    public static WancmsSDKManager getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("请先在游戏运行的activity调用WancmsSDKManager.init(context)来初始化SDK");
        }
        return INSTANCE;
    }

    /**
     * @param initListener
     *            初始化监听
     */
    public static WancmsSDKManager init(Context context, OnInitListener initListener) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from building two instances. A later
        // call returns the existing instance and ignores its context and listener.
        if (INSTANCE == null) {
            synchronized (WancmsSDKManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WancmsSDKManager(context, initListener);
                }
            }
        }
        return INSTANCE;
    }

    private void init() {

        // Runs first because the stored-value check below and both trackers read UConstants.
        UConstants.init(mContext);

        // An empty value under "first" sends control to PrivacyDialog with initListener; this
        // branch starts no tracker and posts nothing itself.
        if (TextUtils.isEmpty(ImageLoader.getString(mContext, "first"))) {

            new PrivacyDialog(mContext, initListener).show();

        } else {

            initOther();

            // A null listener also skips fetchCustomerService, not only the success callback.
            if (initListener != null) {

                SdkApi.getInstance().fetchCustomerService();

                // initSuccess arrives on the main thread 500 ms later, so the caller receives it
                // after init has returned.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initListener.initSuccess();
                    }
                }, 500);
            }
        }
    }

    /**
     * Sets up BDConvert with a callback that only logs each lifecycle result, then sends one
     * "game_addiction" event.
     */
    private void initDouyin() {
        BDConvertConfig config = new BDConvertConfig();
        BDConvertLifecycleCallback callback = new BDConvertLifecycleCallback() {
            @Override
            public void onEventSendFailure(String tag, int code, String msg, Throwable t) {
                Logger.msg("巨量上报失败" + tag + "-" + code + "-" + msg + "-" + t.getLocalizedMessage());
            }

            @Override
            public void onEventSendSuccess(String tag, String msg) {
                Logger.msg("巨量上报成功" + tag + "-" + msg);
            }

            @Override
            public void onInitFailure(int code, Throwable t) {
                Logger.msg("巨量初始化失败" + code + "-" + t.getLocalizedMessage());
            }

            @Override
            public void onInitSuccess() {
                Logger.msg("巨量初始化成功");
            }

            @Override
            public void onOtherError(int code, Throwable t) {
                Logger.msg("巨量其他错误" + code + "-" + t.getLocalizedMessage());
            }
        };
        config.setLifecycleCallback(callback);
        // The context is cast to Activity, so an SDK started with a non-Activity Context throws
        // ClassCastException here.
        BDConvert.INSTANCE.init(mContext, config, (Activity) mContext);

        // 上报防沉迷关键行为
        JSONObject param = new JSONObject();
        // If building the event throws JSONException, it is only logged and no event is sent.
        try {
            param.put("origin_event", "原始事件名称");
            ConvertReportHelper.onEventV3("game_addiction", param);
        } catch (JSONException e) {
            Logger.msg("巨量上报关键行为错误" + e.getLocalizedMessage());
        }
    }

    /**
     * Feeds TurboAgent the app id, app name and channel held in UConstants, with debug output
     * enabled.
     */
    private void initKuaishou() {
        final TurboConfig turboConfig = TurboConfig.TurboConfigBuilder.create(mContext)
                .setAppId(UConstants.KSAPPID)
                .setAppName(UConstants.KSAPPNAME)
                .setAppChannel(UConstants.AGENT_ID)
                .setEnableDebug(true)
                .build();

        TurboAgent.init(turboConfig);
    }

    private void reportBaidu() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("oaid", UConstants.OAID);
        params.put("cpsid", UConstants.AGENT_ID);

        HttpDispatcher.getInstance().sendPost("", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public OnLoginListener getLoginListener() {
        return loginListener;
    }

    public OnPayListener getPayListener() {
        return payListener;
    }

    /**
     * 初始化其他
     */
    public void initOther() {
        // Both trackers read mContext, so it must already hold the game's Activity when this runs.
        initDouyin();
        initKuaishou();
    }

    /**
     * 调用登陆接口
     */
    public void login(Context context) {
        // Uses the listener stored by an earlier login call or setLoginListener; if none is
        // stored, the overload below throws.
        login(context, loginListener);
    }

    /**
     * 调用登陆接口
     */
    public void login(Context context, OnLoginListener listener) {
        if (listener == null) {
            throw new RuntimeException("请先调用WancmsSDKManager.getInstance().setLogoutListener()配置OnLoginListener");
        }
        // Replacing mContext here means logout and showFloatView later act on the context that
        // started the login.
        this.mContext = context;
        this.loginListener = listener;
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity Context start LoginActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 退出账号
     */
    public void logout() {
        // The record with "username" and "time" is saved under "logout_time" before USERNAME is
        // cleared below, so it names the account that is leaving. The time uses the pattern
        // yyyy-MM-dd HH:mm:ss in the default locale and time zone.
        try {
            String logout_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis()));
            JSONObject o = new JSONObject();
            o.put("username", UConstants.USERNAME);
            o.put("time", logout_time);
            ImageLoader.putString(mContext, "logout_time", o.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // After this reset, pay, reportRole and showFloatView treat the user as logged out until a
        // new login sets LOGGED again.
        UConstants.LOGGED = false;
        UConstants.USERNAME = "";
        UConstants.SUB_USERNAME = "";
        UConstants.AUTO_LOGIN = false;
        UConstants.SERVER_ID = "";
        UConstants.TOKEN = "";

        // Drops all WebView cookies and web storage, so a later web login starts without the old
        // session.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        WebStorage.getInstance().deleteAllData();

        FloatWindow.getInstance(mContext).destroy();
        FloatingIcon.getInstance(mContext).destroy();

        // The listener is called after local state is cleared, so it sees a logged-out SDK.
        if (logoutListener != null) {
            logoutListener.logout();
        }

        Intent intent = new Intent(mContext, WancmsSDKAppService.class);
        mContext.stopService(intent);
    }

    /**
     * Stores the restarted Activity as mContext. When logged in, ImageLoader.onActivityRestart
     * runs on the main thread 2000 ms later with that Activity.
     */
    public void onRestart(Activity activity) {
        this.mContext = activity;
        if (UConstants.LOGGED) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.onActivityRestart(activity);
                }
            }, 2000);
        }
    }

    /**
     * 调用支付界面
     */
    public void pay(Context context, OrderInfo orderInfo, OnPayListener listener) {
        // When not logged in, only a toast appears: the listener is not stored and no activity
        // starts.
        if (UConstants.LOGGED) {
            // Kept so getPayListener can hand it out while PayActivity runs.
            this.payListener = listener;
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("data", orderInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传角色信息
     */
    public void reportRole(String roleId, String roleName, String roleLevel, String serverId, String serverName,
                           String power, JSONObject ext_json, String sign) {
        // When not logged in, only a log line is written; nothing is stored or sent.
        if (UConstants.LOGGED) {

            RoleInfo roleInfo = new RoleInfo(roleId, roleName, roleLevel, serverId, serverName, power, ext_json);

            // The role is stored before the upload call, so UConstants.ROLE holds it whatever the
            // upload outcome.
            UConstants.ROLE = roleInfo;

            SdkApi.getInstance().uploadRole(roleInfo, sign);

        } else {
            Logger.msg("请先登录");
        }
    }

    /**
     * 设置设备信息不可用
     */
    public void setDeviceInfoUnable() {
        // Only clears the flag; code that reads ENABLE_DEVICE_INFO decides what this changes.
        UConstants.ENABLE_DEVICE_INFO = false;
    }

    /**
     * 设置登陆监听
     */
    public WancmsSDKManager setLoginListener(OnLoginListener loginListener) {
        // Returns this so calls can be chained.
        this.loginListener = loginListener;
        return this;
    }

    /**
     * 设置退出监听
     */
    public WancmsSDKManager setLogoutListener(OnLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
        return this;
    }

    /**
     * 加载悬浮框
     */
    public void showFloatView() {
        // Does nothing when not logged in.
        if (UConstants.LOGGED) {
            UConstants.USING_WINDOW = false;
            // After 500 ms on the main thread, FloatWindow shows with the mContext held at that
            // moment; FloatingIcon.show runs only when SHOW_NOTICE is non-empty.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    FloatWindow.getInstance(mContext).show();

                    if (!TextUtils.isEmpty(UConstants.SHOW_NOTICE)) {
                        FloatingIcon.getInstance(mContext).show();
                    }

                }
            }, 500);
        }
    }
}
