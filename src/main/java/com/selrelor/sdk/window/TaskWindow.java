/*
 * Lists reward tasks from SdkApi in one of two sets, chosen by btn1 (byLevel true) or btn2
 * (false), and claims a task when its row is tapped. byLevel is the only state shared by the
 * buttons and loadTasks: onClick sets it and the two highlights, then reloads. A claim shows the
 * reply's getB() text and reloads the list only when getA() is 1.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrelor.sdk.adapter.TaskAdapter;
import com.selrelor.sdk.domain.ClaimResult;
import com.selrelor.sdk.domain.TaskResult;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

/**
 * Red-packet tasks by level (btn1) or by charge (btn2); tapping a task claims its reward.
 */
public class TaskWindow extends SdkWindow implements View.OnClickListener {

	private TaskAdapter adapter;
	private boolean byLevel;

	public TaskWindow(Context context) {
		super(context);
	}

	@Override
	public String getLayoutName() {
		return "wancms_window_task";
	}

	@Override
	public void initViews() {
		byLevel = true;
		adapter = new TaskAdapter();
		ListView listView = findViewByName("lv");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps for which isFastClick returns true send no claim.
				if (!isFastClick()) {
					achieve(adapter.getItem(position));
				}
			}
		});
		adapter.setEmptyListView(listView);
		setClickListeners(this, "iv_back", "btn1", "btn2");
		// btn1 starts highlighted to match byLevel being true.
		findViewByName("btn1").setSelected(true);
		loadTasks();
	}

	private void loadTasks() {
		SdkApi.getInstance().getTaskList(byLevel, new ResultCallback<TaskResult>() {
			@Override
			public void onSuccess(TaskResult result) {
				// The reply's list replaces all rows, whichever set was asked for.
				adapter.setItems(result.getC());
			}

			@Override
			public void onFailure(Exception e) {
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

	private void achieve(TaskResult.CBean task) {
		SdkApi.getInstance().achieveTask(task.getTid(), new ResultCallback<ClaimResult>() {
			@Override
			public void onSuccess(ClaimResult result) {
				showToast(result.getB());
				if (result.getA() == 1) {
					loadTasks();
				}
			}

			@Override
			public void onFailure(Exception e) {
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == findViewByName("iv_back")) {
			close();
			return;
		}
		// Apart from iv_back, only btn1 and btn2 are registered, so btn1 sets byLevel and btn2
		// clears it; setting both highlights from one flag keeps exactly one selected.
		byLevel = v == findViewByName("btn1");
		findViewByName("btn1").setSelected(byLevel);
		findViewByName("btn2").setSelected(!byLevel);
		loadTasks();
	}
}
