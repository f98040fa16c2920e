/*
 * Bridges the host agent's calls to WancmsSDKManager and reports each outcome back through
 * SkipUtils. InitLaunch registers the init, login and logout listeners. loginSDK and paySDK store
 * the current activity and intent in static fields, and the listeners read those fields later.
 * submitData caches role and server fields, which the payment order and both MD5 signatures then
 * use. This means InitLaunch must run before the init callback can fire. Login should also come
 * before payment or role reports, because userName is part of both signatures.
 */
package com.belrania.agent.othersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.selrelor.sdk.WancmsSDKManager;
import com.selrelor.sdk.domain.LoginCallback;
import com.selrelor.sdk.domain.OnInitListener;
import com.selrelor.sdk.domain.OnLoginListener;
import com.selrelor.sdk.domain.OnLogoutListener;
import com.selrelor.sdk.domain.OnPayListener;
import com.selrelor.sdk.domain.OrderInfo;
import com.selrelor.sdk.domain.PayCallback;
import com.selrelor.sdk.util.Md5Util;
import com.belrania.agent.aidl.CallBackListener;
import com.belrania.agent.tools.SkipUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LezhangSDK {
	private static String appId = "YOUR_APP_ID";

	private static String appKey = "YOUR_APP_KEY";

	private static String userName= "";

	private static Activity mAct;
	private static Intent mIntent;
	private static  CallBackListener mCallBack;
	
	/**
	 * Reports the payment result with the activity and intent saved by the most recent paySDK
	 * call.
	 */
	private static OnPayListener payListener = new OnPayListener() {
		
		@Override
		public void onPaySuccess(PayCallback payCallback) {
			SkipUtils.paySuccess(mAct, mIntent);
		}
		
		@Override
		public void onPayFail(PayCallback payCallback) {
			SkipUtils.payFaild(mAct, mIntent);
		}
	}; 
	
	private static OnInitListener initListener = new OnInitListener() {
		
		@Override
		public void initSuccess() {
			// mCallBack is set by InitLaunch before init starts, so this always reports to the
			// caller of that InitLaunch.
			mCallBack.callback(0, false);
		}
	};
	
	private static OnLoginListener loginListener = new OnLoginListener() {
		
		@Override
		public void loginSuccess(LoginCallback loginCallback) {
			// The saved username becomes part of the role-report signature and the order
			// signature. Until login succeeds, both are built with an empty name.
			userName = loginCallback.username;
			String sign = loginCallback.sign;
			// loginTime is turned into a string by concatenation, whatever its numeric type.
			String time = loginCallback.loginTime+"";

			//sdk登录成功
			SkipUtils.loginSuccess(mAct, mIntent, userName, sign, time);
		}
	};
	
	private static OnLogoutListener logoutListener =new OnLogoutListener() {
		
		@Override
		public void logout() {
			//退出登录成功回调
			SkipUtils.logoutSuccess(mAct, mIntent);
		}
	};

	/**
	 * These defaults are used by paySDK and submitData until a role JSON has been parsed.
	 */
	private static String rolelevel = "0";
	private static String roleId = "";
	private static String roleName = "无";
	private static String zoneId = "0";
	private static String zoneName = "无";
	private static String balance = "0";
	private static String vip = "0";
	private static String partyName = "";
	private static String power = "100";
	/**
	 * Computed once at class load, in whole seconds. It is kept unless the role JSON supplies
	 * roleCTime.
	 */
	private static String roleCTime = System.currentTimeMillis() / 1000 + "";

	public static void submitData(String roleData) {

        String dataType = null;
        try {
            // getString throws on a missing key, which skips the rest of this block. Fields
            // assigned before that point keep their new values.
            JSONObject jsonObject = new JSONObject(roleData);
            //角色等级
            rolelevel = jsonObject.getString("playerLevel");
            // An empty level is stored as "0". The same rule is applied to the server id, balance
            // and vip below.
            rolelevel = !("".equals(rolelevel)) ? rolelevel : "0";
            //角色id
            roleId = jsonObject.getString("playerId");
            //角色名
            roleName = jsonObject.getString("playerName");
            //区服id
            zoneId = jsonObject.getString("serverId");
            zoneId = !("".equals(zoneId)) ? zoneId : "0";
            //区服名
            zoneName = jsonObject.getString("serverName");
            //金币
            balance = jsonObject.getString("ingot");
            balance = !("".equals(balance)) ? balance : "0";
            //Vip
            vip = jsonObject.getString("vipLevel");
            vip = !("".equals(vip)) ? vip : "0";
            //公会名
            try {
                partyName = jsonObject.getString("factionName");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A faction name of "0" means no faction and is stored as an empty string.
            partyName = !("0".equals(partyName)) ? partyName : "";
            roleId = jsonObject.getString("playerId");
            try {
                roleCTime = jsonObject.getString("roleCTime");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //战力（如果该游戏没有，可以不传）
            try {
                power = jsonObject.getString("power");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //场景值
            dataType = jsonObject.getString("sceneValue");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Reports the role only for scene values "0" or "2", or when parsing stopped before
        // sceneValue was read.
        if (dataType == null || "0".equals(dataType) || "2".equals(dataType)) {
            JSONObject extraJson = new JSONObject();
            // Example: roleId "12", userName "u1", level "5", power "100" gives md5("12#u1#" +
            // appId + "#5#100#" + appKey).
            final String sign = Md5Util.md5(roleId + "#" + userName + "#" + appId + "#" + rolelevel + "#" + power + "#" + appKey);
            WancmsSDKManager.getInstance().reportRole(roleId, roleName, rolelevel, zoneId, zoneName, power, extraJson, sign);
        }
	}

	public static void initSDK(Activity activity) {

	}

	public static void InitLaunch(Activity act, boolean isFriendly, CallBackListener callback) {
		mCallBack = callback;
		// The SDK is initialised on the UI thread, and the listeners are attached to the manager
		// that init returns.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WancmsSDKManager.init(act,initListener).setLoginListener(loginListener).setLogoutListener(logoutListener);
			}
		});
	}

	public static void loginSDK(Activity act, Intent intent) {
		mAct= act;
		mIntent = intent;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WancmsSDKManager.getInstance().login(act);
			}
		});
	}

	public static void paySDK(Activity act, Intent intent, String cpOrderID, String productId, String productName, String productCount, String serverId) {
		mAct = act;
		mIntent =intent;
		
		// getExtras returns null when the intent has no extras, so the intent must carry "desc"
		// and "account".
		Bundle bundle = intent.getExtras();
		
		String productDesc =bundle.getString("desc");
		// The price comes from the "account" extra. The server id and role fields come from the
		// last submitData call.
		String product_price = bundle.getString("account");
		
		OrderInfo orderInfo = new OrderInfo();
 		orderInfo.setBillId(cpOrderID);
		orderInfo.setRoleName(roleName);//角色名称
		orderInfo.setProductName(productName);//产品名称
		orderInfo.setProductDesc(productDesc);//产品描述
		orderInfo.setPrice(product_price);//产品价格
		orderInfo.setServerId(zoneId);//区服id
		orderInfo.setRoleId(roleId);//角色ID
		orderInfo.setSign(getSign(cpOrderID));
		orderInfo.setAttach(cpOrderID);
		WancmsSDKManager.getInstance().pay(act, orderInfo,payListener);
		
	}

	private static String getSign(String cpOrderID) {
		// Example: userName "u1", roleId "12", order "ord9" hashes "u1#12#ord9#" + appKey.
		String key = userName +"#"+roleId+"#"+cpOrderID+"#"+appKey;
		
		return Md5Util.md5(key);
	}

	public static void doSdkQuit(Activity act, ExitCallBack callBack) {
		act.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	
	public static void exit(Activity act) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				
			}
		});
	}

	public static void logout(Activity act) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				// On success, the logout listener reports through the activity and intent saved by
				// the last login or pay call.
				WancmsSDKManager.getInstance().logout();
			}
		});
	}

	public static void onStart(Activity act) {

	}

	public static void onRestart(Activity act) {
		// The restart is forwarded to the SDK manager.
		WancmsSDKManager.getInstance().onRestart(act);
	}

	public static void onNewIntent(Activity activity, Intent intent) {

	}

	public static void onResume(Activity act) {

	}

	public static void onPause(Activity act) {

	}

	public static void onStop(Activity activity) {

	}

	public static void onDestroy(Activity activity) {
		
	}

	public static void applicationOnCreate(Application app) {
	}

	public static void applicationOnTerminate(Application app) {
	}

	public static void applicationOnConfigurationChanged(Application app,
			Configuration conf) {
	}

	public static void applicationAttachBaseContext(Application app,
			Context base) {

	}

	public static void onRequestPermissionsResult(int requestCode,
			String[] permissionlist, int[] grantResults) {
	}

	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
	}

}
