/*
 * Holds SDK-wide mutable settings and session values as static fields. init fills in channel,
 * metadata and debug flags and can re-point every derived URL at another server. A stack tracks
 * open SdkWindow instances. Helpers build signed user URLs and set WebView cookies from the
 * current TOKEN.
 */
package com.selrelor.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.selrelor.sdk.WancmsSDKManager;
import com.selrelor.sdk.domain.DeviceMsg;
import com.selrelor.sdk.domain.RoleInfo;
import com.selrelor.sdk.window.SdkWindow;
import com.selrelor.tools.channel.ChannelManager;
import com.selrelor.tools.network.HttpManager;

import java.util.List;
import java.util.Stack;

public class UConstants {

	public static boolean AUTO_LOGIN = true;
	public static boolean DEBUG = false;
	public static boolean ENABLE_DEVICE_INFO = true;

	public static String SERVER_ID;
	public static String BOX_PACKAGE_NAME = "";
	public static String AGENT_ID;
	public static final double VERSION = 1.1;
	public static DeviceMsg DEVICE_INFO;
	public static final boolean NORMAL = true;

	public static String KSAPPID;
	public static String KSAPPNAME;

	public static boolean SHOW_WINDOW = true;
	public static boolean LEFT_WINDOW = true;

	public static boolean USING_WINDOW = false;

	public static String CERT;
	public static String BASE_URL1 = "https://sdk.platform.example/";
	/**
	 * The derived URLs below are computed once from the default BASE_URL1 when the class loads;
	 * init recomputes them if the base changes.
	 */
	public static String BASE_URL2 = UConstants.BASE_URL1 + "sdkapiv2/";
	public static String URL_WINDOW_LOGO = "";
	public static String URL_LOGIN_LOGO = "";
	public static String URL_AGREEMENT = UConstants.BASE_URL2 + "Agreement/xieyi";
	public static String URL_POLICY = UConstants.BASE_URL2 + "Agreement/yinsi";
	public static String URL_SERVICE = UConstants.BASE_URL2 + "Servicesdk/index";
	public static String URL_STATEMENT = UConstants.BASE_URL2 + "agreement/rule";
	public static String URL_USER_CENTER = UConstants.BASE_URL1 + "appview/User/sdkuser";
	public static String SHOW_NOTICE;

	public static String URL_INVITE;
	public static String TOKEN;

	public static String GAME_ID;
	public static String APP_ID;
	public static String USERNAME;
	public static String SUB_USERNAME;
	public static RoleInfo ROLE;
	public static String OAID;

	public static boolean LOGGED;

	/**
	 * The top of the stack is the most recently opened window.
	 */
	private static final Stack<SdkWindow> windowStack = new Stack<>();

	public static void init(Context context) {
		// AUTO_LOGIN is true only when the stored "auto" value is exactly "1".
		AUTO_LOGIN = "1".equals(PrefsStore.getString(context, "auto"));

		// The list is read by position below, so index 0 to 4 must match the order of keys passed
		// here.
		List<String> metaData = ChannelManager.getMetaData(
				context, "WANCMS_GAMEID", "WANCMS_APPID", "WANCMS_DEBUG", "KS_APPID", "KS_APPNAME");

		String cpsAgentId = HumeSDK.getChannel(context);
		String ksChannel = TurboHelper.getChannel(context);
		// Channel priority: the Hume channel, unless it is empty or "bytedance_hume"; then the
		// Turbo channel if not empty; otherwise the value ChannelManager.getInfo gives for
		// "cps001".
		if (TextUtils.isEmpty(cpsAgentId) || "bytedance_hume".equals(cpsAgentId)) {
			if (TextUtils.isEmpty(ksChannel)) {
				AGENT_ID = ChannelManager.getInfo(context, "cps001");
			} else {
				AGENT_ID = ksChannel;
			}
		} else {
			AGENT_ID = cpsAgentId;
		}

		UConstants.GAME_ID = metaData.get(0);
		UConstants.APP_ID = metaData.get(1);
		UConstants.DEBUG = "1".equals(metaData.get(2));
		UConstants.KSAPPID = metaData.get(3);
		UConstants.KSAPPNAME = metaData.get(4);

		HttpManager.setDebug(DEBUG);
		// The "wancms.base_url" system property points the SDK at another platform server.
		String baseUrl = System.getProperty("wancms.base_url");
		if (!TextUtils.isEmpty(baseUrl)) {
			BASE_URL1 = baseUrl;
			// Every derived URL must be rebuilt here, or it would keep pointing at the default
			// host.
			BASE_URL2 = BASE_URL1 + "sdkapiv2/";
			URL_AGREEMENT = BASE_URL2 + "Agreement/xieyi";
			URL_POLICY = BASE_URL2 + "Agreement/yinsi";
			URL_SERVICE = BASE_URL2 + "Servicesdk/index";
			URL_STATEMENT = BASE_URL2 + "agreement/rule";
			URL_USER_CENTER = BASE_URL1 + "appview/User/sdkuser";
		}
		// Built after any override, so the invite link uses the final base URL and the chosen
		// AGENT_ID.
		UConstants.URL_INVITE = BASE_URL1 + "box/welcome/box?ag=" + AGENT_ID;
	}

	public static void addWindow(SdkWindow window) {
		windowStack.push(window);
		Logger.msg("windowStack size=" + windowStack.size());
	}

	public static void removeWindow() {
		if (windowStack.size() > 0) {
			windowStack.pop();
		}
		Logger.msg("windowStack size=" + windowStack.size());
	}

	public static void removeAllWindows() {
		// The stack must not be empty, or pop throws EmptyStackException. The top window is closed
		// with closeWindow and the rest are only dismissed.
		SdkWindow firstWindow = windowStack.pop();
		firstWindow.closeWindow();
		while (windowStack.size() > 0) {
			SdkWindow otherWindow = windowStack.pop();
			otherWindow.dismissWindow();
		}
		WancmsSDKManager.getInstance().showFloatView();
		Logger.msg("windowStack size=" + windowStack.size());
	}

	public static String getEncodeUrl(String url) {
		String millis = String.valueOf(System.currentTimeMillis());
		// login time in seconds
		String loginTime = millis.substring(0, millis.length() - 3);
		// The sign is an MD5 of username, app key and login time in this fixed order, so the
		// server must rebuild the same string to check it.
		String sign = Md5Util.md5("username=" + USERNAME + "&appkey=YOUR_APP_KEY&logintime=" + loginTime);

		return url +
				"?gameid=" + GAME_ID +
				"&username=" + USERNAME +
				"&logintime=" + loginTime +
				"&sign=" + sign + "&device=android";
	}

	public static String getUrlUserCenter() {
		return getEncodeUrl(URL_USER_CENTER);
	}

	public static String getServiceUrl() {
		return getEncodeUrl(URL_SERVICE);
	}

	public static void setCookie() {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// All existing cookies are cleared before the two SDK cookies are set.
		cookieManager.removeAllCookie();
		String url = BASE_URL1.replace("https", "").replace("http", "").replace("://", "");
		cookieManager.setCookie(url, "vue_token=" + TOKEN);
		cookieManager.setCookie(url, "sdk=1");
		// flush writes the cookies to storage so WebViews opened next can see them.
		cookieManager.flush();
	}

}
