/*
 * Handles account and password login. The panel pre-fills the latest saved account, can log in
 * automatically, offers a drop-down of saved accounts and opens a phone-based password reset
 * dialog. The actual login is handed to OnLogin; this panel only collects and checks the input.
 * Auto-login is a delayed task on the main looper that a dialog can cancel. Dismissing that dialog
 * removes the pending task, and the task itself dismisses the dialog before calling onLogin. Saved
 * accounts are read from LoginDao, and the drop-down also deletes from it.
 */
package com.selrelor.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selrelor.sdk.adapter.BaseListViewAdapter;
import com.selrelor.sdk.adapter.LoggedUserAdapter;
import com.selrelor.sdk.db.LoginDao;
import com.selrelor.sdk.domain.BaseResult;
import com.selrelor.sdk.domain.LoggedUser;
import com.selrelor.sdk.domain.OnLogin;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.SmsCountDownTimer;
import com.selrelor.sdk.util.UConstants;

import java.util.List;

public class LoginPanel extends BaseView implements View.OnClickListener {

	public OnLogin loginListener;
	public LinearLayout usernameLayout;
	public EditText usernameInput;
	public EditText passwordInput;
	public ImageView moreButton;
	/**
	 * A new popupWindow is created on each showSavedUsers call, and the adapter listeners dismiss
	 * whichever one is current.
	 */
	public PopupWindow popupWindow;
	public LoggedUserAdapter loggedUserAdapter;

	public LoginPanel(Activity activity, OnLogin loginListener) {
		super(activity);
		this.loginListener = loginListener;
		usernameLayout = findViewByName("ll_username");
		usernameInput = findViewByName("et_username");
		passwordInput = findViewByName("et_password");
		moreButton = findViewByName("iv_more");
		setClickListeners(this, "btn", "iv_more", "tv_forget");
		// autoLogin runs last because it writes to and reads the input fields assigned just above.
		autoLogin();
	}

	@Override
	public String getLayoutName() {
		return "wancms_login_normal";
	}

	public final void autoLogin() {
		LoginDao loginDao = new LoginDao(activity);
		LoggedUser loggedUser = loginDao.loadLatestUser();
		// The inputs are filled whatever AUTO_LOGIN says, so the latest account is pre-filled even
		// when auto-login is off.
		usernameInput.setText(loggedUser.username);
		passwordInput.setText(loggedUser.password);
		if(UConstants.AUTO_LOGIN && !TextUtils.isEmpty(loggedUser.username) && !TextUtils.isEmpty(loggedUser.password)) {
			final Handler handler = new Handler(Looper.getMainLooper());
			// The login fires after 1500 ms. Until then the dialog's button, or any other
			// dismissal, can cancel it.
			handler.postDelayed(autoLoginTask, 1500);
			autoLoginDialog = new DialogBuilder(activity)
					.inflateLayout("wancms_dialog_auto_login")
					.setOnClickCallback("btn", new DialogBuilder.OnViewClickCallback() {
						@Override
						public void onViewClick(DialogBuilder dialog, View view) {
							dialog.dismiss();
						}
					})
					.setOnDismissCallback(new DialogBuilder.OnDismissCallback() {
						@Override
						public void onDismiss() {
							// Every dismissal removes the task, including the dismiss the task
							// itself performs. Removing a callback that has already run has no
							// effect.
							handler.removeCallbacks(autoLoginTask);
						}
					});
			autoLoginDialog.show();
		}
	}

	/**
	 * The task is posted before this field is assigned. It runs 1500 ms later on the main looper,
	 * so when autoLogin runs on the main thread, the assignment has already happened.
	 */
	public DialogBuilder autoLoginDialog;

	/**
	 * The task reads the current input text rather than the saved values, so edits made during the
	 * delay are used.
	 */
	public Runnable autoLoginTask = new Runnable() {
		@Override
		public void run() {
			Logger.msg("开始自动登录");
			String username = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();
			autoLoginDialog.dismiss();
			loginListener.onLogin(username, password);
		}
	};

	public final void showSavedUsers() {
		LoginDao loginDao = new LoginDao(activity);
		List<LoggedUser> loggedUserList = loginDao.loadUsers();
		// With no saved accounts, only a toast appears and no popup is built.
		if(loggedUserList.isEmpty()){
			showToast("暂无数据");
		} else {
			LayoutInflater inflater = LayoutInflater.from(activity);
			int popViewId = MResource.getLayoutId(activity, "wancms_pop_login");
			View view = inflater.inflate(popViewId, null);
			ListView listView = view.findViewById(MResource.getViewId(activity, "lv"));
			loggedUserAdapter = new LoggedUserAdapter(loggedUserList);
			// Tapping a row copies that saved account into both inputs and closes the popup.
			loggedUserAdapter.setItemClickListener(new BaseListViewAdapter.ItemClickListener() {
				@Override
				public void onItemClick(BaseListViewAdapter adapter, View view, int position) {
					usernameInput.setText(loggedUserAdapter.getItem(position).username);
					passwordInput.setText(loggedUserAdapter.getItem(position).password);
					popupWindow.dismiss();
				}
			});
			// A tap on a row's iv deletes the account from LoginDao and from the adapter's list, then
			// refreshes. The popup closes once the last row is gone.
			loggedUserAdapter.setItemChildClickListener(new BaseListViewAdapter.ItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseListViewAdapter adapter, View childView, int position) {
					LoginDao loginDao = new LoginDao(activity);
					loginDao.deleteLogin(loggedUserAdapter.getItem(position).username);
					adapter.getItems().remove(position);
					adapter.notifyDataSetChanged();
					if(adapter.getItems().isEmpty()) {
						popupWindow.dismiss();
					}
				}
			});
			listView.setAdapter(loggedUserAdapter);
			// The width matches ll_username so the drop-down lines up under it. The transparent
			// background together with outside touch lets a tap elsewhere dismiss the popup.
			popupWindow = new PopupWindow(view, usernameLayout.getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// The selected state of moreButton mirrors whether the popup is showing. It is
					// set true below after showAsDropDown and cleared here on dismissal.
					moreButton.setSelected(false);
				}
			});
			popupWindow.showAsDropDown(usernameLayout);
			moreButton.setSelected(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the fast-click check, so even clicks that are ignored
		// close it.
		hideKeyboard();
		if(isFastClick()){
			return;
		}
		if (v == findViewByName("btn")) {
			String username = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();
			EditText emptyInput = null;
			// Only the first empty field is reported, and its hint is used as the toast text.
			if(TextUtils.isEmpty(username)) {
				emptyInput = usernameInput;
			} else if(TextUtils.isEmpty(password)){
				emptyInput = passwordInput;
			} else {
				loginListener.onLogin(username, password);
				return;
			}
			showToast(emptyInput.getHint());
		} else if(v == moreButton) {
			showSavedUsers();
		} else if (v == findViewByName("tv_forget")) {
			// One callback serves all three buttons of the reset dialog and chooses its action by
			// comparing the clicked view's id with the resource ids.
			DialogBuilder.OnViewClickCallback callback = new DialogBuilder.OnViewClickCallback() {
				@Override
				public void onViewClick(DialogBuilder dialog, View view) {
					String phone = ((EditText)dialog.findViewByName("et_phone")).getText().toString();
					if(view.getId() == MResource.getViewId(activity, "btn")) {
						submitDialog(dialog);
					} else if(view.getId() == MResource.getViewId(activity, "iv_back")) {
						dialog.dismiss();
					} else if(view.getId() == MResource.getViewId(activity, "btn_code")) {
						// The clicked view is btn_code, so the SmsCountDownTimer in sendSmsCode is
						// attached to that button.
						sendSmsCode((Button)view, phone);
					}
				}
			};
			new DialogBuilder(activity).inflateLayout("wancms_dialog_phone")
					.setOnClickCallback("btn", callback)
					.setOnClickCallback("iv_back", callback)
					.setOnClickCallback("btn_code", callback)
					.show();
		}
	}

	/**
	 * The toast appears before the request goes out. The timer starts only when getA() returns 1.
	 */
	public final void sendSmsCode(final Button smsCodeButton, String phone) {

		showToast("正在获取验证码");
		SdkApi.getInstance().sendPhoneCode(phone, new ResultCallback<BaseResult>() {

			@Override
			public void onSuccess(BaseResult result) {

				showToast(result.getB());
				if (result.getA() == 1) {
					SmsCountDownTimer timer = new SmsCountDownTimer(smsCodeButton);
					timer.start();
				}
			}

			@Override
			public void onFailure(Exception e) {
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

	/**
	 * All three fields are read at submit time and sent to resetPassword. The dialog closes only
	 * when getA() returns 1; otherwise it stays open showing the server's text.
	 */
	public final void submitDialog(final DialogBuilder dialog) {

		String phone = ((EditText)dialog.findViewByName("et_phone")).getText().toString();
		String password = ((EditText)dialog.findViewByName("et_password")).getText().toString();
		String code = ((EditText)dialog.findViewByName("et_code")).getText().toString();

		SdkApi.getInstance().resetPassword(phone, password, code, new ResultCallback<BaseResult>() {

			@Override
			public void onSuccess(BaseResult result) {
				showToast(result.getB());
				if (result.getA() == 1) {
					dialog.dismiss();
				}
			}

			@Override
			public void onFailure(Exception e) {
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}
}
