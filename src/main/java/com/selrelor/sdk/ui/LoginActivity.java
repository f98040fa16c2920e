/*
 * Login screen that offers three login panels as radio tabs and collects agreement to the user
 * terms. It sends credentials through SdkApi, then takes the user through optional real-name
 * verification, an announcement dialog and TrumpetActivity before reporting success to the host
 * listener. init chooses the starting tab from the auto-login flag and a first-install marker, and
 * loads the logo. Every successful login, whether from a panel, the box app or after the ID check,
 * goes through saveLoginResult. That method stores session values in UConstants, builds the
 * LoginCallback and starts the announcement step. The result of TrumpetActivity completes the
 * callback and closes the screen.
 */
package com.selrelor.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.kwai.monitor.log.TurboAgent;
import com.selrelor.sdk.WancmsSDKAppService;
import com.selrelor.sdk.WancmsSDKManager;
import com.selrelor.sdk.db.LoginDao;
import com.selrelor.sdk.domain.AnnouncementResult;
import com.selrelor.sdk.domain.InfoResult;
import com.selrelor.sdk.domain.LoginCallback;
import com.selrelor.sdk.domain.LoginResult;
import com.selrelor.sdk.domain.OnLogin;
import com.selrelor.sdk.domain.OnLoginListener;
import com.selrelor.sdk.util.HttpDispatcher;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.UConstants;
import com.selrelor.tools.network.Encrypt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set by onCheckedChanged to whether the selected tab is the phone panel; it is passed to
     * SdkApi.login and decides which register events fire.
     */
    public boolean phoneLogin;
    /**
     * Index i links radioIds[i] to loginModes.get(i), so both must keep the same order and
     * loginModes must not hold more entries than this array.
     */
    public final String[] radioIds = new String[]{"rb2", "rb3", "rb4"};

    public final List<RadioButton> radioButtons = new ArrayList<>();
    public final List<BaseView> loginModes = new ArrayList<>();

    public LinearLayout boxLayout;
    public LinearLayout bodyLayout;

    public OnLoginListener loginListener;
    public LoginCallback loginCallback;

    public DialogBuilder waitDialog;
    public TextView agreeView;

    @Override
    public String getLayoutId() {
        return "wancms_activity_login";
    }

    @Override
    public void init() {

        //是否首次安装？
        boolean isFirst = TextUtils.isEmpty(ImageLoader.getString(this, "firstInstall"));

        //初始化设备信息
        initDeviceInfo();

        final RadioGroup rg = findViewById("rg");
        bodyLayout = findViewById("body");
        agreeView = findViewById("tv_agree");

        boxLayout = findViewById("ll_box");
        rg.setOnCheckedChangeListener(this);

        loginListener = WancmsSDKManager.getInstance().getLoginListener();

        for (String radioId : radioIds) {
            radioButtons.add(findViewById(radioId));
        }

        // Must run before the rg.check calls below, because checking a tab fires onCheckedChanged,
        // which reads loginModes; login also needs the waitDialog created here.
        initLoginModes();

        Logger.msg("auto login: " + UConstants.AUTO_LOGIN);
        Logger.msg("normal mode: " + UConstants.NORMAL);

        // With auto-login, the agreement is preselected and the password tab opened. Otherwise the
        // box entry is shown only if the box app is installed, the first launch opens the quick
        // tab, and later launches open the password tab.
        if (UConstants.AUTO_LOGIN) {
            //判断自动登录
            agreeView.setSelected(true);
            for (int i = 0; i < loginModes.size(); i++) {
                if (loginModes.get(i) instanceof LoginPanel) {
                    rg.check(MResource.getViewId(this, radioIds[i]));
                    break;
                }
            }
        } else {
            if (ImageLoader.isAppInstalled(this, UConstants.BOX_PACKAGE_NAME)) {
                boxLayout.setVisibility(View.VISIBLE);
            }
            // Selecting the quick tab also clears the agreement in onCheckedChanged, so a
            // first-time user must tick it before logging in.
            if (isFirst) {
                for (int i = 0; i < loginModes.size(); i++) {
                    if (loginModes.get(i) instanceof QuickLoginPanel) {
                        rg.check(MResource.getViewId(this, radioIds[i]));
                        break;
                    }
                }
                // Any non-empty value makes the isFirst check at the top of init false on later
                // launches.
                ImageLoader.putString(this, "firstInstall", "1");
            } else {
                for (int i = 0; i < loginModes.size(); i++) {
                    if (loginModes.get(i) instanceof LoginPanel) {
                        rg.check(MResource.getViewId(this, radioIds[i]));
                        break;
                    }
                }
            }
        }

        //加载安卓应用的LOGO
        if (TextUtils.isEmpty(UConstants.URL_LOGIN_LOGO)) {
            // Fetched only while the static logo URL is empty; after one success it stays in
            // UConstants for the process, so later screens load it directly. A reply without data,
            // or a failed request, leaves the icon unchanged.
            final Map<String, Object> params = new LinkedHashMap<>();
            params.put("z", UConstants.APP_ID);
            params.put("f", UConstants.AGENT_ID);
            HttpDispatcher.getInstance().sendPost("service/getkefu", params, new ResultCallback<InfoResult>() {
                @Override
                public void onSuccess(InfoResult result) {
                    if (result.getData() == null) {
                        return;
                    }
                    // getF() fills the login logo URL and getG() the window logo URL.
                    UConstants.URL_LOGIN_LOGO = result.getData().getF();
                    UConstants.URL_WINDOW_LOGO = result.getData().getG();

                    ImageLoader.loadImage(UConstants.URL_LOGIN_LOGO, findViewById("icon"), 0);
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        } else {
            ImageLoader.loadImage(UConstants.URL_LOGIN_LOGO, findViewById("icon"), 0);
        }
    }

    /**
     * 初始化设备信息
     */
    public final void initDeviceInfo() {
        UConstants.DEVICE_INFO = ImageLoader.getDeviceInfo(this);
    }

    /**
     * 初始化其他登录方式
     */
    public final void initLoginModes() {
        // The three panels get this one callback, so credentials they report go through login's
        // agreement check.
        OnLogin onLogin = new OnLogin() {
            @Override
            public void onLogin(String username, String password) {
                login(username, password);
            }
        };
        loginModes.add(new LoginPanel(this, onLogin));
        loginModes.add(new PhoneLoginPanel(this, onLogin));

        loginModes.add(new QuickLoginPanel(this, onLogin));
        // Shared progress dialog, built non-cancelable; each request callback dismisses it itself
        // on success and on failure.
        waitDialog = new DialogBuilder(this).setNonCancelable().inflateLayout("wancms_dialog_wait").setVisible(
                "tv",
                false
        );
    }

    /**
     * 展示公告
     */
    public final void checkAnnouncement() {
        // Each path ends in startTrumpetActivity: directly when there is nothing to show or the
        // request fails, otherwise once the announcement dialog is dismissed.
        SdkApi.getInstance().getAnnouncements(new ResultCallback<AnnouncementResult>() {
            @Override
            public void onSuccess(final AnnouncementResult result) {
                // Shows the dialog only for code 1 with data whose status is 1 and that has text
                // or a picture; status 0, or empty content and picture, goes straight on to
                // TrumpetActivity.
                if (result.getCode() == 1 && result.getData() != null &&
                        result.getData().getStatus() == 1 &&
                        (!TextUtils.isEmpty(result.getData().getContent()) ||
                                !TextUtils.isEmpty(result.getData().getPic()))) {
                    // getFloaticon() is copied into SHOW_NOTICE only on this branch.
                    UConstants.SHOW_NOTICE = result.getData().getFloaticon();
                    new DialogBuilder(mContext)
                            .inflateLayout("wancms_dialog_announcement")
                            .setImageUrl("iv", result.getData().getPic()).setVisible(
                            "iv",
                            !TextUtils.isEmpty(result.getData().getPic())
                    )
                            .setVisible("tv_go", !TextUtils.isEmpty(result.getData().getUrl()))
                            .setText("tv_title", result.getData().getName())
                            .setText("tv", result.getData().getContent()).setOnClickCallback(
                            "tv_go",
                            new DialogBuilder.OnViewClickCallback() {
                                @Override
                                public void onViewClick(DialogBuilder builder, View view) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getData().getUrl()));
                                    startActivity(intent);
                                }
                            }
                    ).setOnClickCallback("tv_exit", new DialogBuilder.OnViewClickCallback() {
                        @Override
                        public void onViewClick(DialogBuilder builder, View view) {
                            builder.dismiss();
                        }
                    }).setOnDismissCallback(new DialogBuilder.OnDismissCallback() {
                        // Runs on any dismissal, including the exit button, and continues the
                        // login chain.
                        @Override
                        public void onDismiss() {
                            startTrumpetActivity();
                        }
                    }).show();
                } else {
                    startTrumpetActivity();
                }
            }

            @Override
            public void onFailure(Exception e) {
                startTrumpetActivity();
                Logger.msg("显示公告失败：" + e.getLocalizedMessage());
            }
        });
    }

    public final void startTrumpetActivity() {
        // Request code 9727 is matched in onActivityResult to finish the login.
        startActivityForResult(new Intent(mContext, TrumpetActivity.class), 9727);
    }

    /**
     * 认证信息弹窗
     *
     * @param result 登录结果
     */
    public final void showAuthDialog(LoginResult result) {
        AuthDialogListener listener = new AuthDialogListener(this, result);
        // When getFrz() is "1", only the out view is shown. Otherwise only the back view is shown,
        // which skips verification and completes the login.
        new DialogBuilder(mContext)
                .inflateLayout("wancms_dialog_auth")
                .setNonCancelable()
                .setVisible("iv_back", !"1".equals(result.getFrz()))
                .setVisible("tv_out", "1".equals(result.getFrz()))
                .setOnClickCallback("btn", listener)
                .setOnClickCallback("iv_back", listener)
                .setOnClickCallback("tv_out", listener)
                .show();
    }

    /**
     * 显示更新弹窗
     *
     * @param url url
     */
    public final void showUpdateDialog(final String url) {
        // Only tv_go gets a callback, and it opens the given URL in a new task; the dialog itself
        // is built non-cancelable.
        new DialogBuilder(mContext).inflateLayout("wancms_dialog_update").setNonCancelable().setOnClickCallback(
                "tv_go",
                new DialogBuilder.OnViewClickCallback() {
                    @Override
                    public void onViewClick(DialogBuilder builder, View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
        ).show();
    }

    /**
     * 登录
     *
     * @param username username
     * @param password password
     */
    public final void login(String username, String password) {
        // Every login, including the one for box-app credentials, needs the agreement view
        // selected; otherwise nothing is sent.
        if (!agreeView.isSelected()) {
            toast("请先阅读并同意用户协议隐私政策");
            return;
        }
        waitDialog.show();
        SdkApi.getInstance().login(this, phoneLogin, username, password, new ResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                waitDialog.dismiss();
                // A getIsnew() of 1 sends register events: two for a phone login, one for other
                // logins.
                if (phoneLogin && result.getIsnew() == 1) {
                    ConvertReportHelper.onEventRegister("phone", true);
                    TurboAgent.onRegister();
                } else if (result.getIsnew() == 1) {
                    TurboAgent.onRegister();
                }

                // Code -100 shows the update dialog with getQdurl(), and code 1 continues the
                // login. Any other code shows the server message and leaves the user on the form.
                if (result.getCode() == -100) {
                    showUpdateDialog(result.getQdurl());
                } else if (result.getCode() == 1) {
                    // Verification is asked for only when getNrz() is "0" and getRz() is "1"; for
                    // example, nrz "0" with rz "0" saves directly.
                    if ("0".equals(result.getNrz()) && "1".equals(result.getRz())) {
                        showAuthDialog(result);
                    } else {
                        saveLoginResult(result);
                    }
                } else {
                    toast(result.getMsg());
                }
            }

            @Override
            public void onFailure(Exception e) {
                waitDialog.dismiss();
                toast("连接异常，请稍后再试");
                Logger.msg(e.getLocalizedMessage());
            }
        });
    }

    public final void saveLoginResult(LoginResult result) {
        // The stored flag together with AUTO_LOGIN makes the next init take the auto-login branch.
        ImageLoader.putString(mContext, "auto", "1");
        UConstants.AUTO_LOGIN = true;
        //保存本地登录
        new LoginDao(mContext).saveLogin(result.getUsername(), result.getPassword());
        UConstants.LOGGED = true;
        //更新API的登录参数
        UConstants.SERVER_ID = result.getServerId();
        UConstants.USERNAME = result.getUsername();
        UConstants.TOKEN = result.getToken();

        UConstants.setCookie();

        loginCallback = new LoginCallback();
        loginCallback.username = result.getUsername();
        // getLoginTime() must be a decimal integer string and getNrz() a number; after a passed ID
        // check, nrz is "1", so authType becomes 1.0.
        loginCallback.loginTime = Long.parseLong(result.getLoginTime());
        loginCallback.authType = Double.parseDouble(result.getNrz());
        loginCallback.sign = result.getSign();

        // loginCallback is finished later, in onActivityResult, once TrumpetActivity returns.
        checkAnnouncement();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 9629 is the box app's reply: its u and p extras are decoded and sent through the
        // normal login, which checks the agreement again.
        if (requestCode == 9629 && resultCode == 9629) { //盒子登录
            String username = Encrypt.decode(data.getStringExtra("u"));
            String password = Encrypt.decode(data.getStringExtra("p"));
            login(username, password);
        } else if (requestCode == 9727 && resultCode == 9727) {
            // Relies on loginCallback from saveLoginResult: username becomes SUB_USERNAME,
            // loginTime and sign come from TrumpetActivity's extras, and authType is kept from the
            // login.
            loginCallback.username = UConstants.SUB_USERNAME;
            loginCallback.loginTime = Long.parseLong(data.getStringExtra("loginTime"));
            loginCallback.sign = data.getStringExtra("sign");
            loginListener.loginSuccess(loginCallback);
            // After the host is notified, the service is started and the float view shown before
            // the screen closes.
            startService(new Intent(mContext, WancmsSDKAppService.class));
            WancmsSDKManager.getInstance().showFloatView();
            finish();
        }
    }

    /**
     * Finds the tab index whose radio id matches checkedId, records whether it is the phone panel
     * and puts that panel's root view in the body. Choosing the quick panel clears the agreement.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View view = null;
        for (int i = 0; i < loginModes.size(); i++) {
            if (checkedId == MResource.getViewId(mContext, radioIds[i])) {
                phoneLogin = loginModes.get(i) instanceof PhoneLoginPanel;
                view = loginModes.get(i).getRootView();

                if (loginModes.get(i) instanceof QuickLoginPanel) {
                    agreeView.setSelected(false);
                }
                break;
            }
        }

        // The checked tab gets 16 dip bold text and the others 14 dip normal text.
        for (int i = 0; i < radioButtons.size(); i++) {
            if (radioButtons.get(i).isChecked()) {
                radioButtons.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                radioButtons.get(i).setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                radioButtons.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                radioButtons.get(i).setTypeface(Typeface.DEFAULT);
            }
        }

        // Clearing first keeps a single panel in the body at a time.
        bodyLayout.removeAllViews();
        bodyLayout.addView(view);
    }

    @Override
    public void onClick(View v) {
        String title = null;
        String url = null;

        // The agreement and policy links fall through to openWebPage below with their title and
        // URL; every other branch returns early.
        if (v.getId() == MResource.getViewId(this, "tv_agreement")) {
            title = "用户协议";
            url = UConstants.URL_AGREEMENT;
        } else if (v.getId() == MResource.getViewId(this, "tv_policy")) {
            title = "隐私政策";
            url = UConstants.URL_POLICY;
        } else if (v.getId() == MResource.getViewId(this, "tv_agree")) {
            agreeView.setSelected(!agreeView.isSelected());
            return;
        } else if (v.getId() == MResource.getViewId(this, "btn_normal")) {
            boxLayout.setVisibility(View.GONE);
            return;
        } else if (v.getId() == MResource.getViewId(this, "btn_box")) {
            // The box route also needs the agreement before the user leaves the app.
            if (!agreeView.isSelected()) {
                toast("请先阅读并同意用户协议隐私政策");
                return;
            }

            // With the box app installed, its quick-login screen is started for request 9629; a
            // box without that screen raises ActivityNotFoundException and gets an update prompt.
            // Without the box app, URL_INVITE is opened instead.
            if (ImageLoader.isAppInstalled(mContext, UConstants.BOX_PACKAGE_NAME)) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(
                            UConstants.BOX_PACKAGE_NAME,
                            UConstants.BOX_PACKAGE_NAME + ".ui.QuickLoginActivity"
                    );
                    mContext.startActivityForResult(intent, 9629);
                } catch (ActivityNotFoundException e) {
                    Logger.msg(e.getLocalizedMessage());
                    Toast.makeText(mContext, "请下载最新版本的盒子使用此功能", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(UConstants.URL_INVITE));
                mContext.startActivity(intent);
            }
            return;
        } else {
            return;
        }

        ImageLoader.openWebPage(this, title, url);
    }

    /**
     * 不可用系统BACK
     */
    @Override
    public void onBackPressed() {
    }
}
