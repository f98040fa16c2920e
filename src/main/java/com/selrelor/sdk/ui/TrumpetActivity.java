/*
 * Lists sub-accounts from SdkApi and lets the user pick or create one. init shows the logo and
 * username, binds a SubUserAdapter and loads the list. Tapping a row stores its username in
 * UConstants.SUB_USERNAME and calls reportDeviceLog. When that reply's flag is 1, the row's login
 * time and sign go back to the caller with result 9727. The add dialog posts a new name and
 * refreshes the list from the reply.
 */
package com.selrelor.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.sdk.adapter.SubUserAdapter;
import com.selrelor.sdk.domain.BaseResult;
import com.selrelor.sdk.domain.SupListResult;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.UConstants;

public class TrumpetActivity extends BaseActivity implements View.OnClickListener {

    public SubUserAdapter adapter;

    @Override
    public String getLayoutId() {
        return "wancms_activity_trumpet";
    }

    @Override
    public void init() {
        ImageLoader.loadImage(UConstants.URL_WINDOW_LOGO, findViewById("iv"), 1);
        ((TextView) findViewById("tv_username")).setText(UConstants.USERNAME);

        ListView listView = findViewById("lv");
        // The adapter is kept in a field because the row click and network callbacks read rows
        // from it by position.
        listView.setAdapter(adapter = new SubUserAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The global is written before the report call, so it changes even if the later
                // selection does not complete.
                UConstants.SUB_USERNAME = adapter.getItem(position).getUsername();
                selectAccount(position);
            }
        });
        loadAccounts();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by identity against views looked up by name each time; any other view is
        // ignored.
        if (view == findViewById("tv_logout")) {
            finish();
        } else if (view == findViewById("tv_tip")) {
            showNoticeDialog();
        } else if (view == findViewById("btn_add")) {
            showAddAccountDialog();
        } else if (view == findViewById("btn_box1")) {
            ImageLoader.openBox(this, 7);
        } else if (view == findViewById("btn_box2")) {
            ImageLoader.openBox(this, 6);
        }
    }

    public final void loadAccounts() {
        SdkApi.getInstance().getSubAccounts(new ResultCallback<SupListResult>() {
            @Override
            public void onSuccess(SupListResult result) {
                // Replaces the adapter's items with the whole returned list rather than appending.
                adapter.setItems(result.getData());
            }

            @Override
            public void onFailure(Exception e) {
                toast("");
                Logger.msg(e.getLocalizedMessage());
            }
        });
    }

    public final void showNoticeDialog() {
        new TipDialog(this).setTitle("")
                .setContent("可创建10个小号，创建后不可删除和修改\n各小号相互独立，等同于一个平台账号可以在每个游戏里创建多个子账号。")
                .show();
    }

    public final void showAddAccountDialog() {
        DialogBuilder dialog = new DialogBuilder(this)
                .inflateLayout("wancms_dialog_input")
                .setOnClickCallback("btn", new DialogBuilder.OnViewClickCallback() {
                    @Override
                    public void onViewClick(final DialogBuilder dialog, View view) {
                        EditText editText = dialog.findViewByName("et");
                        // The name is read at tap time and sent as typed; the reply's message is
                        // toasted whatever its code.
                        String username = editText.getText().toString();
                        SdkApi.getInstance().addSubAccount(username, new ResultCallback<SupListResult>() {
                            @Override
                            public void onSuccess(SupListResult result) {
                                toast(result.getMsg());
                                // Only code 1 refreshes the list and closes the dialog; otherwise
                                // the dialog stays open so the user can change the name and retry.
                                if (result.getCode() == 1) {
                                    adapter.setItems(result.getData());
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                toast("");
                                Logger.msg(e.getLocalizedMessage());
                            }
                        });
                    }
                });
        dialog.show();
    }

    public final void selectAccount(final int position) {
        // position is captured and read again after the network reply, so the adapter's list must
        // not be replaced in between or another row's data is returned.
        SdkApi.getInstance().reportDeviceLog(new ResultCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getA() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("loginTime", adapter.getItem(position).getLogin_time());
                    intent.putExtra("sign", adapter.getItem(position).getSign());
                    // The caller must check for 9727 to pick up loginTime and sign from the
                    // extras.
                    setResult(9727, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger.msg(e.getLocalizedMessage());
            }
        });
    }
}
