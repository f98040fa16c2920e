/*
 * Builds the in-game account panel: construction binds the layout's views, attaches one click
 * listener to the menu entries, and starts two requests, home info and a short strategy list,
 * whose callbacks fill the views. onClick routes each tap by comparing the tapped view with views
 * looked up by name; most branches open another window or dialog, and the two switches write
 * global flags in UConstants. phoneBound is written only by loadUserInfo and read by the phone and
 * password branches, so it is false until the first successful response. Windows and dialogs that
 * can change account data (balance top-up, phone binding) reload user info through loadUserInfo
 * when they finish.
 */
package com.selrelor.sdk.window;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelor.sdk.WancmsSDKManager;
import com.selrelor.sdk.adapter.StrategyAdapter;
import com.selrelor.sdk.domain.BaseResult;
import com.selrelor.sdk.domain.Result;
import com.selrelor.sdk.domain.StrategyResult;
import com.selrelor.sdk.domain.WindowResult;
import com.selrelor.sdk.ui.BaseView;
import com.selrelor.sdk.ui.BindPhoneDialog;
import com.selrelor.sdk.ui.DialogBuilder;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.SmsCountDownTimer;
import com.selrelor.sdk.util.UConstants;

public class MainWindow extends BaseView implements View.OnClickListener
{

	/**
	 * Its selected state means the account is real-name verified; loadUserInfo sets it, and
	 * onClick ignores taps on it while selected.
	 */
	public TextView authView;
	public TextView ptbView;
	public TextView usernameView;
	public ImageView avatarView;
	public TextView postView;
	public TextView welfareView;
	public TextView versionView;
	public TextView autoLoginSwitch;
	public TextView showWindowSwitch;
	/**
	 * Set from the home-info response, where a mobile value of "1" counts as bound; false until
	 * that response arrives.
	 */
	public boolean phoneBound = false;

	public MainWindow(Activity activity)
	{
		super(activity);
		// Views are bound and both network loads start as soon as the window is constructed.
		initViews();
	}

	@Override
	public String getLayoutName()
	{
		return "wancms_view_main";
	}

	public void initViews()
	{
		// Both switches start from the global flags, so they show the state left by earlier
		// toggles.
		autoLoginSwitch = findViewByName("switch_auto");
		autoLoginSwitch.setSelected(UConstants.AUTO_LOGIN);
		autoLoginSwitch.setOnClickListener(this);
		autoLoginSwitch.setVisibility(View.VISIBLE);

		showWindowSwitch = findViewByName("switch_window");
		showWindowSwitch.setSelected(UConstants.SHOW_WINDOW);
		showWindowSwitch.setOnClickListener(this);

		usernameView = findViewByName("tv_username");
		authView = findViewByName("tv_auth");
		ptbView = findViewByName("tv_ptb");
		avatarView = findViewByName("iv_user");
		postView = findViewByName("tv_post");
		welfareView = findViewByName("tv_welfare");
		versionView = findViewByName("tv_version");
		usernameView.setText(UConstants.USERNAME);
		versionView.setText("v" + UConstants.VERSION);
		// A fixed logo is shown first; loadUserInfo later loads the user's avatar into the same
		// view.
		ImageLoader.loadImage(UConstants.URL_WINDOW_LOGO, avatarView, 1);

		// Every listed id gets this window as its listener, and onClick works out which one was
		// tapped.
		setClickListeners(this, "iv_user", "tv_logout", "tv_copy", "tv_auth", "tv_coupon", "tv_schedule", "tv_gift", "tv_gm", "tv_task", "tv_accounts", "tv_ptb_charge", "tv_phone", "tv_password", "tv_message", "btn_welfare", "tv_strategy", "tv_agreement", "tv_policy");
		// The two requests run independently, and their callbacks update different views, so the
		// order in which they return does not matter.
		loadUserInfo();
		loadStrategies();

		// Without a configured box package name, the welfare button is hidden.
		if (TextUtils.isEmpty(UConstants.BOX_PACKAGE_NAME))
			findViewByName("btn_welfare").setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		// Rapid repeat taps are dropped before any branch runs, so one double tap cannot open two
		// windows.
		if (isFastClick())
			return;
		// Branches that set message get one toast at the end; branches that return early skip that
		// toast.
		String message = "";
		if (v == findViewByName("tv_logout"))
		{
			WancmsSDKManager.getInstance().logout();
			// After logout, every SDK window is removed.
			UConstants.removeAllWindows();
		}
		else if (v == findViewByName("tv_copy"))
		{
			ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("Label", UConstants.USERNAME);
			clip.setPrimaryClip(clipData);
			message = "复制成功";
		}
		else if (v == authView)
		{
			// Once the account is verified, tapping does nothing, so the verification dialog
			// cannot reopen.
			if (v.isSelected())
				return;
			// The dialog's "btn" submits through submitAuth, which closes the dialog only when the
			// server accepts; iv_back simply closes it.
			new DialogBuilder(activity).inflateLayout("wancms_dialog_auth").setOnClickCallback("btn", new DialogBuilder.OnViewClickCallback()
			{
				@Override
				public void onViewClick(final DialogBuilder builder, View view)
				{
					submitAuth(builder);
				}
			}).setOnClickCallback("iv_back", new DialogBuilder.OnViewClickCallback()
			{
				@Override
				public void onViewClick(DialogBuilder builder, View view)
				{
					builder.dismiss();
				}
			}).show();
		}
		else if (v == avatarView)
		{
			ImageLoader.openWebPage(activity, "个人中心", UConstants.getUrlUserCenter());
		}
		else if (v == findViewByName("tv_coupon"))
		{
			new CouponCodeWindow(activity);
		}
		else if (v == findViewByName("tv_ptb_charge"))
		{
			new PtbPayWindow(activity).setActionCallback(new SdkWindow.ActionCallback()
			{
				@Override
				public void onAction()
				{
					// Reloading after the top-up window acts updates the platform-coin balance
					// label.
					loadUserInfo();
				}
			});
		}
		else if (v == findViewByName("tv_schedule"))
		{
			new ScheduleWindow(activity);
		}
		else if (v == findViewByName("tv_gift"))
		{
			new GiftWindow(activity);
		}
		else if (v == findViewByName("tv_service"))
		{
			new WebWindow(activity, "客服", UConstants.getServiceUrl());
		}
		else if (v == findViewByName("tv_gm"))
		{
			new GmWindow(activity);
		}
		else if (v == findViewByName("tv_task"))
		{
			new TaskWindow(activity);
		}
		else if (v == autoLoginSwitch)
		{
			// Flips the switch, mirrors it into the global flag, and stores "1" or "0" under the
			// preference key "auto".
			autoLoginSwitch.setSelected(!autoLoginSwitch.isSelected());
			UConstants.AUTO_LOGIN = autoLoginSwitch.isSelected();
			String isAuto = autoLoginSwitch.isSelected() ? "1" : "0";
			ImageLoader.putString(activity, "auto", isAuto);
		}
		else if (v == showWindowSwitch)
		{
			showWindowSwitch.setSelected(!showWindowSwitch.isSelected());
			UConstants.SHOW_WINDOW = showWindowSwitch.isSelected();
			// Turning the floating window back on shows nothing; turning it off shows a toast
			// saying a game restart is needed before it appears again.
			if (showWindowSwitch.isSelected())
				return;
			message = "关闭后需要重新启动游戏才能再次显示悬浮窗";
		}
		else if (v == findViewByName("tv_accounts"))
		{
			new AccountWindow(activity);
		}
		else if (v == findViewByName("tv_community"))
		{
			return;
		}
		else if (v == findViewByName("tv_phone"))
		{
			// The dialog gets true when no phone is bound yet; on dismiss, user info is reloaded
			// so phoneBound picks up a new binding.
			new BindPhoneDialog(activity, !phoneBound).setOnDismissCallback(new DialogBuilder.OnDismissCallback()
			{
				@Override
				public void onDismiss()
				{
					loadUserInfo();
				}
			}).show();
		}
		else if (v == findViewByName("tv_password"))
		{
			// Changing the password needs a bound phone; otherwise the only result is a toast.
			if (!phoneBound)
			{
				message = "请先绑定手机号";
			}
			else
			{
				// One callback serves three dialog views and tells them apart by resource id; the
				// phone field is read on every tap, so the SMS request uses the current text.
				DialogBuilder.OnViewClickCallback callback = new DialogBuilder.OnViewClickCallback()
				{

					@Override
					public void onViewClick(DialogBuilder builder, View view)
					{
						String phone = ((EditText) builder.findViewByName("et_phone")).getText().toString();
						if (view.getId() == MResource.getViewId(activity, "btn"))
						{
							bindPhone(builder);
						}
						else if (view.getId() == MResource.getViewId(activity, "iv_back"))
						{
							builder.dismiss();
						}
						else if (view.getId() == MResource.getViewId(activity, "btn_code"))
						{
							requestSmsCode((Button) view, phone);
						}
					}
				};
				new DialogBuilder(activity).inflateLayout("wancms_dialog_phone").setOnClickCallback("btn", callback).setOnClickCallback("iv_back", callback).setOnClickCallback("btn_code", callback).show();
			}
		}
		else if (v == findViewByName("tv_message"))
		{
			new MessageWindow(activity);
		}
		else if (v == findViewByName("btn_welfare"))
		{
			ImageLoader.openBox(activity, 6);
		}
		else if (v == findViewByName("tv_strategy"))
		{
			new StrategyWindow(activity);
		}
		else if (v == findViewByName("tv_agreement"))
		{
			ImageLoader.openWebPage(activity, "用户协议", UConstants.URL_AGREEMENT);
		}
		else if (v == findViewByName("tv_policy"))
		{
			ImageLoader.openWebPage(activity, "隐私政策", UConstants.URL_POLICY);
		}
		if (!TextUtils.isEmpty(message))
			showToast(message);
	}

	public final void loadUserInfo()
	{
		SdkApi.getInstance().getHomeWindow(new ResultCallback<WindowResult>()
		{

			@Override
			public void onSuccess(final WindowResult result)
			{
				// With no c payload, nothing is updated and the views keep their previous content.
				if (result.getC() == null)
					return;
				// An id_card value of "1" marks the account verified; the same selected state
				// drives the label text and the onClick guard.
				authView.setSelected("1".equals(result.getC().getUinfo().getId_card()));
				authView.setText(authView.isSelected() ? "已实名认证" : "未实名认证");
				ptbView.setText("平台币：" + result.getC().getUinfo().getMoney());
				ImageLoader.loadImage(result.getC().getUinfo().getAvatar(), avatarView, 1);
				postView.setText(result.getC().getPost().getT_desc());
				// The listener reads the post url from the captured result when tapped, so it
				// opens the url from the most recent successful load.
				if (!TextUtils.isEmpty(result.getC().getPost().getUrl()))
					postView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							new WebWindow(activity, "详情", result.getC().getPost().getUrl());
						}
					});
				else
					setGone("ll_post", true);
				// Recomputed on each successful load, so a binding made in the phone dialog shows
				// here after the reload on dismiss.
				phoneBound = "1".equals(result.getC().getUinfo().getMobile());
				welfareView.setText(result.getC().getGinfo().getFanli());
				// Visibility of ll_welfare, tv_gm and tv_task depends in turn on whether fanli is
				// empty, whether flshow is 0 and whether redpacket is 0.
				setGone("ll_welfare", TextUtils.isEmpty(result.getC().getGinfo().getFanli()));
				setGone("tv_gm", result.getC().getGinfo().getFlshow() == 0);
				setGone("tv_task", result.getC().getGinfo().getRedpacket() == 0);
			}

			// Failures are ignored, so the views keep the placeholder values set in initViews.
			@Override
			public void onFailure(Exception e)
			{
			}
		});
	}

	public final void loadStrategies()
	{
		// Requests with the fixed arguments 1 and 3; tapping a row opens its url in a web window
		// titled with post_title.
		SdkApi.getInstance().getNewsList(1, 3, new ResultCallback<StrategyResult>()
		{
			@Override
			public void onSuccess(StrategyResult result)
			{
				ListView listView = findViewByName("lv");
				final StrategyAdapter adapter = new StrategyAdapter(result.getLists());
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						new WebWindow(activity, adapter.getItem(position).getPost_title(), adapter.getItem(position).getUrl());
					}
				});
				if (result.getLists().size() > 0)
				{
					// size the list to show all items without scrolling
					View listItem = adapter.getView(0, null, listView);
					// Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the first row
					// reports its natural height.
					listItem.measure(0, 0);
					// Each row is taken to be as tall as the first, e.g. a first row of 120px with
					// 3 items gives a list height of 360px.
					int height = listItem.getMeasuredHeight() * result.getLists().size();
					ViewGroup.LayoutParams lp = listView.getLayoutParams();
					lp.height = height;
					listView.setLayoutParams(lp);
				}
				else
				{
					// With an empty list, the ll_list container is passed to setGone
					// instead.
					setGone("ll_list", true);
				}
			}

			@Override
			public void onFailure(Exception e)
			{
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

	public final void submitAuth(final DialogBuilder builder)
	{
		String name = ((EditText) builder.findViewByName("et_name")).getText().toString();
		String id = ((EditText) builder.findViewByName("et_id")).getText().toString();

		// Name is checked before id, and only the first empty field is reported before the method
		// returns without a request.
		if (TextUtils.isEmpty(name))
		{
			Toast.makeText(activity, "请输入真实姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		else if (TextUtils.isEmpty(id))
		{
			Toast.makeText(activity, "请输入身份证号码", Toast.LENGTH_SHORT).show();
			return;
		}
		SdkApi.getInstance().checkIdCard(UConstants.USERNAME, name, id, new ResultCallback<Result>()
		{
			@Override
			public void onSuccess(Result result)
			{
				showToast(result.getB());
				// A z of 1 means the server accepted the identity; otherwise the dialog stays open
				// after showing the server's message.
				if (result.getZ() == 1)
				{
					builder.dismiss();
					findViewByName("tv_auth").setSelected(true);
					authView.setText("已实名认证");
				}
			}

			@Override
			public void onFailure(Exception e)
			{
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

	public final void bindPhone(final DialogBuilder builder)
	{
		String phone = ((EditText) builder.findViewByName("et_phone")).getText().toString();
		String pwd = ((EditText) builder.findViewByName("et_password")).getText().toString();
		String code = ((EditText) builder.findViewByName("et_code")).getText().toString();
		// Sends the phone, new password and SMS code as typed; an a of 1 closes the dialog, and
		// any other value leaves it open for another try.
		SdkApi.getInstance().resetPassword(phone, pwd, code, new ResultCallback<BaseResult>()
		{

			@Override
			public void onSuccess(BaseResult result)
			{
				showToast(result.getB());
				if (result.getA() == 1)
					builder.dismiss();
			}

			@Override
			public void onFailure(Exception e)
			{
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

	public final void requestSmsCode(final Button button, String phone)
	{
		// The toast appears before the request, so the user gets feedback while waiting.
		showToast("正在获取验证码");
		SdkApi.getInstance().sendPhoneCode(phone, new ResultCallback<BaseResult>()
		{
			@Override
			public void onSuccess(BaseResult result)
			{
				showToast(result.getB());
				if (result.getA() == 1)
				{
					// The countdown starts on the tapped code button only after the server
					// confirms sending; on failure, the button is left as it was.
					SmsCountDownTimer timer = new SmsCountDownTimer(button);
					timer.start();
				}
			}

			@Override
			public void onFailure(Exception e)
			{
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

}
