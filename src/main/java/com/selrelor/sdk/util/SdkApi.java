/*
 * Builds the request parameters for each server call of the SDK and hands them to the
 * HttpDispatcher singleton. Each request method collects shared session and configuration values
 * from UConstants (user name, game, app, agent and server ids, sub-account, device info), adds its
 * own arguments, and passes the map with a relative path to sendGet or sendPost; the caller's
 * ResultCallback receives the typed result. UConstants is read when each method runs, so whatever
 * values it holds at that moment are sent. Two methods use their own callbacks instead of the
 * caller's: uploadRole only logs the reply, and fetchCustomerService writes logo URLs back into
 * UConstants. login also reads and clears a cached logout record in PrefsStore.
 */
package com.selrelor.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.selrelor.sdk.domain.ClaimResult;
import com.selrelor.sdk.domain.AnnouncementResult;
import com.selrelor.sdk.domain.BaseResult;
import com.selrelor.sdk.domain.CalculateResult;
import com.selrelor.sdk.domain.CouponListResult;
import com.selrelor.sdk.domain.GiftResult;
import com.selrelor.sdk.domain.InfoResult;
import com.selrelor.sdk.domain.LoginResult;
import com.selrelor.sdk.domain.MessageResult;
import com.selrelor.sdk.domain.MyCouponResult;
import com.selrelor.sdk.domain.OrderInfo;
import com.selrelor.sdk.domain.PayWayResult;
import com.selrelor.sdk.domain.Result;
import com.selrelor.sdk.domain.RoleInfo;
import com.selrelor.sdk.domain.ScheduleResult;
import com.selrelor.sdk.domain.StrategyResult;
import com.selrelor.sdk.domain.SupListResult;
import com.selrelor.sdk.domain.TaskResult;
import com.selrelor.sdk.domain.WindowResult;
import com.selrelor.sdk.domain.WxPayResult;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkApi {

	/**
	 * Shared instance created lazily by getInstance; SdkApi keeps no other fields, so all request
	 * state comes from arguments and UConstants.
	 */
	public static SdkApi instance;

	/**
	 * Returns the shared instance, creating it first when instance is still null.
	 */
	public static SdkApi getInstance() {
		if (instance == null) {
			synchronized (SdkApi.class) {
				instance = new SdkApi();
			}
		}
		return instance;
	}

	/**
	 * GETs one page of the user's coupons; status is fixed at 1 and pageCode is passed through
	 * unchanged as pagecode.
	 */
	public void getMyCoupons(int pageCode, ResultCallback<MyCouponResult> callback) {
		// LinkedHashMap keeps the keys in insertion order, so the dispatcher sees them in the
		// order they are put here.
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cpsId", UConstants.AGENT_ID);
		params.put("gid", UConstants.GAME_ID);
		params.put("type", "an");
		params.put("appid", UConstants.APP_ID);
		params.put("status", 1);
		params.put("pagecode", pageCode);
		HttpDispatcher.getInstance().sendGet("Sdkhome/mycoupon", params, callback);
	}

	/**
	 * Posts only the user name and game id, under the short keys n and g.
	 */
	public void setLoginTime(ResultCallback<Result> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("n", UConstants.USERNAME);
		params.put("g", UConstants.GAME_ID);
		HttpDispatcher.getInstance().sendPost("login/setTime", params, callback);
	}

	/**
	 * Same identity keys as getMyCoupons but without status or paging, sent as a GET to the coupon
	 * list path.
	 */
	public void getCouponList(ResultCallback<CouponListResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cpsId", UConstants.AGENT_ID);
		params.put("gid", UConstants.GAME_ID);
		params.put("type", "an");
		params.put("appid", UConstants.APP_ID);
		HttpDispatcher.getInstance().sendGet("Sdkdetail/couponlists", params, callback);
	}

	/**
	 * Sends the role data and exits at once; there is no caller callback, so the outcome is only
	 * written to the log.
	 */
	public void uploadRole(RoleInfo roleInfo, String sign) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.USERNAME);        //登陆账号
		params.put("b", UConstants.GAME_ID);        //游戏id
		params.put("i", UConstants.APP_ID);        //appid
		params.put("xh", UConstants.SUB_USERNAME);        //小号账号
		params.put("ff", UConstants.AGENT_ID);        //渠道id
		params.put("c", roleInfo.getId());        //角色id
		params.put("d", roleInfo.getName());        //角色名称
		params.put("e", roleInfo.getLevel());        //角色等级
		params.put("f", roleInfo.getServerId());        //区服id
		params.put("x", roleInfo.getServerName());        //区服名称
		params.put("rolepower", roleInfo.getPower());        //角色战力

		params.put("sign", sign);
		// A null ext is sent as an empty string instead of calling toString on null; otherwise its
		// toString text is sent.
		params.put("h", roleInfo.getExt() == null ? "" : roleInfo.getExt().toString());        //扩展字段

		// The reply is typed as String, so the raw response text is what gets logged.
		HttpDispatcher.getInstance().sendPost("userReal/setRole", params, new ResultCallback<String>(){
			@Override
			public void onSuccess(String data) {
				Logger.msg(data);
			}

			@Override
			public void onFailure(Exception e) {
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

	/**
	 * Logs in with a phone number and code; isPhoneLogin picks both the endpoint and whether
	 * the code is repeated under key i.
	 */
	public void login(Context context, boolean isPhoneLogin, String phoneNumber, String code,
	                  ResultCallback<LoginResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", phoneNumber);
		params.put("b", code);
		params.put("c", 2);
		params.put("d", UConstants.GAME_ID);
		params.put("e", UConstants.DEVICE_INFO.imeil);

		params.put("f", UConstants.AGENT_ID);
		params.put("x", UConstants.APP_ID);
		params.put("h", UConstants.DEVICE_INFO.deviceinfo);
		// With a phone login and code "1234", both b and i carry "1234"; otherwise i is an empty
		// string.
		params.put("i", isPhoneLogin ? code : "");
		params.put("vs", PrefsStore.getVersionName(context));
		params.put("sid", UConstants.SERVER_ID);

		params.put("o", UConstants.DEVICE_INFO.dpi);
		params.put("p", UConstants.DEVICE_INFO.devicename);
		params.put("q", UConstants.DEVICE_INFO.net_type);
		params.put("r", UConstants.DEVICE_INFO.ProvidersName);
		params.put("s", UConstants.DEVICE_INFO.deviceinfo);
		// RootUtil.isRooted() is mapped to the string "1" when true and "0" when false.
		params.put("si", RootUtil.isRooted() ? "1" : "0");          //是否越狱，1时越狱，0时未越狱

		//上传本地缓存的登出信息，随后将其清除
		try {
			// A cached logout record, stored as JSON, is attached as t (username) and u (time) and
			// then removed. If parsing fails or a key is missing, the JSONException is swallowed:
			// the login still goes out, but remove is skipped and the record stays for the next
			// login.
			String jsonData = PrefsStore.getString(context, "logout_time");
			if (!TextUtils.isEmpty(jsonData)) {
				JSONObject jobj = new JSONObject(jsonData);
				params.put("t", jobj.get("username"));
				params.put("u", jobj.get("time"));
			}
			PrefsStore.remove(context, "logout_time");
		} catch (JSONException e) {
		}
		// Phone logins post to login/dologin_yzm, all others to login/dologin.
		HttpDispatcher.getInstance().sendPost(isPhoneLogin ? "login/dologin_yzm" :
				"login/dologin", params, callback);
	}

	/**
	 * Fetches customer-service info for the app and agent without any caller callback.
	 */
	public void fetchCustomerService() {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.APP_ID);
		params.put("f", UConstants.AGENT_ID);
		HttpDispatcher.getInstance().sendPost("service/getkefu", params, new ResultCallback<InfoResult>(){
			@Override
			public void onSuccess(InfoResult data) {
				// On success the F and G fields of the reply become the global login and window
				// logo URLs; on failure or a reply without data the earlier URLs stay in place.
				if (data.getData() == null) {
					return;
				}
				UConstants.URL_LOGIN_LOGO = data.getData().getF();
				UConstants.URL_WINDOW_LOGO = data.getData().getG();
			}

			@Override
			public void onFailure(Exception e) {

			}
		});
	}

	/**
	 * Sends the same first eight keys as login (z, b, c=2, d, e, f, x, h) to the register path.
	 */
	public void register(String phoneNumber, String code, ResultCallback<Result> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", phoneNumber);
		params.put("b", code);
		params.put("c", 2);
		params.put("d", UConstants.GAME_ID);
		params.put("e", UConstants.DEVICE_INFO.imeil);
		params.put("f", UConstants.AGENT_ID);
		params.put("x", UConstants.APP_ID);
		params.put("h", UConstants.DEVICE_INFO.deviceinfo);
		HttpDispatcher.getInstance().sendPost("login/register", params, callback);
	}

	/**
	 * Requests a code through login/yzm; c is 1 when bind is true and 7 otherwise.
	 */
	public void sendVerifyCode(boolean bind, String phoneNumber, ResultCallback<Result> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.APP_ID);
		params.put("b", phoneNumber);
		params.put("c", bind ?
				1 : 7);
		HttpDispatcher.getInstance().sendPost("login/yzm", params, callback);
	}

	/**
	 * Same endpoint and keys as sendVerifyCode, but c is fixed at 6.
	 */
	public void sendLoginCode(String phone, ResultCallback<Result> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("b", phone);
		params.put("z", UConstants.APP_ID);
		params.put("c", 6);
		HttpDispatcher.getInstance().sendPost("login/yzm", params, callback);
	}

	/**
	 * GETs a code for a phone number with no user, game or app identifiers attached.
	 */
	public void sendPhoneCode(String phone, ResultCallback<BaseResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("type", 5);
		params.put("sj", phone);
		params.put("c", 6);
		HttpDispatcher.getInstance().sendGet("Sdkhome/yzm", params, callback);
	}

	/**
	 * Posts app, user, game and agent ids to ptbpay/getPayWay; getPayWaysByMoney sends the same
	 * keys plus an amount to a different path.
	 */
	public void getPayWays(ResultCallback<PayWayResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.APP_ID);
		params.put("zz", UConstants.USERNAME);
		params.put("b", UConstants.GAME_ID);
		params.put("bb", UConstants.AGENT_ID);
		HttpDispatcher.getInstance().sendPost("ptbpay/getPayWay", params, callback);
	}

	/**
	 * Starts a platform-currency payment with the chosen pay way; paytype and qrcode are read from
	 * payWay, so it must not be null.
	 */
	public void payWithPtb(PayWayResult.DataBean payWay, String money, ResultCallback<Result> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", payWay.getPaytype());
		params.put("b", money);
		params.put("c", UConstants.USERNAME);
		params.put("os", "an");
		// Order id is "ptb" followed by the current time in milliseconds, e.g. 12345 gives
		// "ptb12345".
		params.put("x", "ptb" + System.currentTimeMillis());
		params.put("h", UConstants.DEVICE_INFO.imeil);
		params.put("j", UConstants.APP_ID);
		params.put("k", UConstants.AGENT_ID);
		params.put("e", UConstants.SERVER_ID);
		// The text is money with "0平台币" appended, so money "6" gives "60平台币".
		params.put("l", money + "0平台币");
		params.put("g", UConstants.GAME_ID);
		params.put("qrcode", payWay.getQrcode());
		HttpDispatcher.getInstance().sendPost("Ptbpay/pay", params, callback);
	}

	/**
	 * Asks for a generated account, sending only the app id.
	 */
	public void oneKeyRegister(ResultCallback<Result> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.APP_ID);
		HttpDispatcher.getInstance().sendPost("login/oneRegister", params, callback);
	}

	/**
	 * Posts the current user with the given status string and the device IMEI.
	 */
	public void disableUser(String status, ResultCallback<BaseResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.USERNAME);
		params.put("b", status);
		params.put("i", UConstants.APP_ID);
		params.put("imei", UConstants.DEVICE_INFO.imeil);
		HttpDispatcher.getInstance().sendPost("User/userdisable", params, callback);
	}

	/**
	 * Sends code, phone and new password only; no app, game or agent ids are attached.
	 */
	public void resetPassword(String phoneNumber, String pwd, String verifyCode,
	                          ResultCallback<BaseResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("yzm", verifyCode);
		params.put("phone", phoneNumber);
		params.put("password", pwd);
		HttpDispatcher.getInstance().sendPost("Sdkhome/forgetpassword", params, callback);
	}

	/**
	 * Posts a coupon code for the current user; the reply reaches the caller as raw text.
	 */
	public void getCouponsByCode(String code, ResultCallback<String> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.USERNAME);
		params.put("e", UConstants.GAME_ID);
		params.put("b", UConstants.APP_ID);
		params.put("f", UConstants.AGENT_ID);
		params.put("mm", code);
		HttpDispatcher.getInstance().sendPost("pay/getcoupons", params, callback);
	}

	/**
	 * Claims a gift card by id for the current user.
	 */
	public void receiveCard(int cardId, ResultCallback<ClaimResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cardid", cardId);
		HttpDispatcher.getInstance().sendPost("Card/receive", params, callback);
	}

	/**
	 * Claims a coupon by id for the current user.
	 */
	public void receiveCoupon(int cid, ResultCallback<BaseResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cid", cid);
		HttpDispatcher.getInstance().sendPost("Sdkdetail/getcoupon", params, callback);
	}

	/**
	 * GETs a login log entry; login_device is the string "2", the same value getHomeWindow sends.
	 */
	public void reportDeviceLog(ResultCallback<BaseResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cpsId", UConstants.AGENT_ID);        // 渠道
		params.put("gid", UConstants.GAME_ID);        // 游戏id
		params.put("xh", UConstants.SUB_USERNAME);
		params.put("login_device", "2");
		HttpDispatcher.getInstance().sendGet("index/adddllog", params, callback);
	}

	/**
	 * Posts the same keys as getSubAccounts plus the new nickname under x; both return a
	 * SupListResult.
	 */
	public void addSubAccount(String nickName, ResultCallback<SupListResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.USERNAME);
		params.put("c", UConstants.GAME_ID);
		params.put("e", UConstants.AGENT_ID);
		params.put("f", UConstants.APP_ID);
		params.put("x", nickName);
		HttpDispatcher.getInstance().sendPost("login/addxiaohao", params, callback);
	}

	/**
	 * Renames one sub-account of the current user; subAccount picks which one.
	 */
	public void editSubAccountNickname(String nickname, String subAccount,
	                                   ResultCallback<BaseResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("gid", UConstants.GAME_ID);
		params.put("cpsId", UConstants.AGENT_ID);
		params.put("appid", UConstants.APP_ID);
		params.put("xiaohao", subAccount);          // 小号账号
		params.put("nickname", nickname);
		HttpDispatcher.getInstance().sendPost("sdkhome/editxiaohao", params, callback);
	}

	/**
	 * Posts a payment order built from orderInfo plus the session values.
	 */
	public void payWithWeixin(int qrcode, String payType, OrderInfo orderInfo, String amount,
                              String orderId, int couponId, ResultCallback<WxPayResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", payType);
		params.put("b", amount);
		params.put("f", UConstants.USERNAME);
		params.put("x", orderInfo.getRoleId());
		params.put("h", orderInfo.getServerId());
		params.put("j", UConstants.GAME_ID);
		params.put("os", "an");
		params.put("tr", UConstants.SUB_USERNAME);
		// The SDK's order id goes under xx, separate from orderInfo.getSign(), which goes under
		// sign.
		params.put("xx", orderId);
		params.put("c", UConstants.DEVICE_INFO.imeil);
		params.put("d", UConstants.APP_ID);
		params.put("e", UConstants.AGENT_ID);
		params.put("k", orderInfo.getProductName());
		params.put("l", orderInfo.getProductDesc());
		params.put("y", orderInfo.getAttach());
		params.put("p", orderInfo.getPrice());
		params.put("bill_no", orderInfo.getBillId());
		params.put("rolename", orderInfo.getRoleName());
		params.put("sign", orderInfo.getSign());
		params.put("cid", couponId);
		params.put("qrcode", qrcode);
		HttpDispatcher.getInstance().sendPost("Unipay/pay", params, callback);
	}

	/**
	 * Posts the account's user name, real name and ID number for verification.
	 */
	public void checkIdCard(String username, String name, String idCard, ResultCallback<Result> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("i", username);
		params.put("r", name);
		params.put("id", idCard);
		params.put("g", UConstants.GAME_ID);
		HttpDispatcher.getInstance().sendPost("Login/idcheck", params, callback);
	}

	/**
	 * An empty phone sends an unbinding request without a phone key; otherwise the phone is bound.
	 * Phone "" posts to sdkdetail/jieBinding, phone "138" posts to sdkdetail/phoneBinding with
	 * phone=138.
	 */
	public void bindPhone(String phone, String verifyCode, ResultCallback<BaseResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		if (!TextUtils.isEmpty(phone)) {
			params.put("phone", phone);
		}
		params.put("yzm", verifyCode);
		HttpDispatcher.getInstance().sendPost(
				TextUtils.isEmpty(phone) ? "sdkdetail/jieBinding" : "sdkdetail/phoneBinding",
				params, callback);
	}

	/**
	 * Asks the server to price a payment with a coupon before paying; the pay type goes under z
	 * and UConstants.APP_ID under j.
	 */
	public void prePay(String payType, String price, int cid, ResultCallback<CalculateResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", payType);
		params.put("c", UConstants.USERNAME);
		params.put("f", UConstants.GAME_ID);
		params.put("os", "an");
		params.put("j", UConstants.APP_ID);
		params.put("p", price);
		params.put("cid", cid);

		HttpDispatcher.getInstance().sendPost("pay/pre_pay", params, callback);
	}

	/**
	 * GETs one page of the server schedule; isTest is sent unchanged as is_display.
	 */
	public void getScheduleList(int pageIndex, int isTest, ResultCallback<ScheduleResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cpsId", UConstants.AGENT_ID);
		params.put("gid", UConstants.GAME_ID);
		params.put("type", "android");
		params.put("appid", UConstants.APP_ID);
		params.put("is_display", isTest);
		params.put("pagecode", pageIndex);
		HttpDispatcher.getInstance().sendGet("Server/lists", params, callback);
	}

	/**
	 * taskByLevel true GETs the level task list, false the charge task list; the keys are the same
	 * in both cases.
	 */
	public void getTaskList(boolean taskByLevel, ResultCallback<TaskResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cpsId", UConstants.AGENT_ID);
		params.put("gameid", UConstants.GAME_ID);
		params.put("type", "android");
		params.put("appid", UConstants.APP_ID);
		params.put("xiaohao", UConstants.SUB_USERNAME);
		String taskUrl = taskByLevel ? "taskRedpacket/gamelevel"
				: "taskRedpacket/gamecharge";
		HttpDispatcher.getInstance().sendGet(taskUrl, params, callback);
	}

	/**
	 * Posts a claim for one task, with the same identity keys as getTaskList plus tid.
	 */
	public void achieveTask(int taskId, ResultCallback<ClaimResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("tid", taskId);
		params.put("username", UConstants.USERNAME);
		params.put("cpsId", UConstants.AGENT_ID);
		params.put("gameid", UConstants.GAME_ID);
		params.put("type", "android");
		params.put("appid", UConstants.APP_ID);
		params.put("xiaohao", UConstants.SUB_USERNAME);
		HttpDispatcher.getInstance().sendPost("TaskRedpacket/achieve", params, callback);
	}

	/**
	 * Checks an order's payment state by sending only its order number.
	 */
	public void checkPaySuccess(String ordno, ResultCallback<Result> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", ordno);
		HttpDispatcher.getInstance().sendPost("pay/getSuccess", params, callback);
	}

	/**
	 * GETs one page of messages; the agent id is sent under channel rather than cpsId.
	 */
	public void getMessageList(int pageCode, ResultCallback<MessageResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("channel", UConstants.AGENT_ID);
		params.put("gid", UConstants.GAME_ID);
		params.put("pagecode", pageCode);
		HttpDispatcher.getInstance().sendGet("Mynews/listnews", params, callback);
	}

	/**
	 * GETs one page of news; pageSize is passed through unchanged under num.
	 */
	public void getNewsList(int pageIndex, int pageSize, ResultCallback<StrategyResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cpsId", UConstants.AGENT_ID);
		params.put("gid", UConstants.GAME_ID);
		params.put("pagecode", pageIndex);
		params.put("num", pageSize);
		HttpDispatcher.getInstance().sendGet("News/lists", params, callback);
	}

	/**
	 * Same keys as getPayWays plus money, posted to Pay/getPayWay.
	 */
	public void getPayWaysByMoney(String money, ResultCallback<PayWayResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.APP_ID);
		params.put("zz", UConstants.USERNAME);
		params.put("b", UConstants.GAME_ID);
		params.put("bb", UConstants.AGENT_ID);
		params.put("money", money);
		HttpDispatcher.getInstance().sendPost("Pay/getPayWay", params, callback);
	}

	/**
	 * Posts the current user's identity to list the sub-accounts for this game.
	 */
	public void getSubAccounts(ResultCallback<SupListResult> callback) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("z", UConstants.USERNAME);
		params.put("c", UConstants.GAME_ID);
		params.put("e", UConstants.AGENT_ID);
		params.put("f", UConstants.APP_ID);
		HttpDispatcher.getInstance().sendPost("login/xiaohao", params, callback);
	}

	/**
	 * GETs one page of gift cards with the shared identity keys.
	 */
	public void getGiftList(int pageCode, ResultCallback<GiftResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cpsId", UConstants.AGENT_ID);
		params.put("gid", UConstants.GAME_ID);
		params.put("type", "android");
		params.put("appid", UConstants.APP_ID);
		params.put("pagecode", pageCode);
		HttpDispatcher.getInstance().sendGet("Card/lists", params, callback);
	}

	/**
	 * Posts game, agent, user and server ids to fetch announcements.
	 */
	public void getAnnouncements(ResultCallback<AnnouncementResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("c", UConstants.GAME_ID);
		params.put("b", UConstants.AGENT_ID);
		params.put("z", UConstants.USERNAME);
		params.put("sid", UConstants.SERVER_ID);
		HttpDispatcher.getInstance().sendPost("Sdkmsg/getmsg", params, callback);
	}

	/**
	 * GETs the home window content for the current user.
	 */
	public void getHomeWindow(ResultCallback<WindowResult> callback) {
		final Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("cpsId", UConstants.AGENT_ID);
		params.put("gid", UConstants.GAME_ID);
		params.put("login_device", "2");
		HttpDispatcher.getInstance().sendGet("home/index", params, callback);
	}
}
