/*
 * Reports login time to the server every two minutes through a task on the main-thread handler and
 * stops with a non-dismissable timeout dialog when the server answers -2. onStartCommand starts
 * the loop, or, on a repeat start, reschedules it so that reports stay at least one interval
 * apart. lastStartTime is the shared state between them. Every task goes through mainHandler, so
 * removing all of its callbacks also drops a pending delayed restart.
 */
package com.selrelor.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.selrelor.sdk.domain.Result;
import com.selrelor.sdk.ui.DialogBuilder;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

/**
 * 防沉迷服务,提示用户
 *
 */

public class WancmsSDKAppService extends Service {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long lastStartTime = 0;

    /**
     * Two minutes between reports, and the minimum gap onStartCommand keeps between startCheck
     * calls.
     */
    public final long intervalMillis = 120000;
    public final Runnable antiAddictionTask = new Runnable() {
        @Override
        public void run() {
            SdkApi.getInstance().setLoginTime(new ResultCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    // A z of -2 ends the loop: pending runs and restarts are removed and the
                    // timeout dialog is shown. Any other value schedules the next report.
                    if (result.getZ() == -2) {
                        Logger.msg("防沉迷时间到");
                        mainHandler.removeCallbacksAndMessages(null);
                        new DialogBuilder(WancmsSDKAppService.this)
                                .inflateLayout("wancms_dialog_timeout")
                                .setNonCancelable()
                                .show();
                    } else {
                        mainHandler.postDelayed(antiAddictionTask, intervalMillis);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Nothing is reposted here, so reporting stops after a failed call until the
                    // service is started again.
                    Logger.msg("防沉迷上报失败：" + e.getLocalizedMessage());
                }
            });
        }
    };

    /**
     * Runs the first report at once and records when, for onStartCommand's timing.
     */
    public void startCheck() {
        mainHandler.post(antiAddictionTask);
        lastStartTime = System.currentTimeMillis();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued report or restart so the handler runs nothing after the service is gone.
        mainHandler.removeCallbacksAndMessages(null);
        Logger.msg("wancms服务关闭");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (lastStartTime != 0) {    //重启服务
            Logger.msg("重启服务");
            long currentTime = System.currentTimeMillis();
            mainHandler.removeCallbacksAndMessages(null);
            // Example: a restart 50000 ms after the last startCheck gives d = 50000, so startCheck
            // runs 70000 ms later. Past 120000 ms it runs at once below.
            long d = currentTime - lastStartTime;
            if (d <= intervalMillis) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCheck();
                    }
                }, intervalMillis - d);
                return START_STICKY;
            }
        } else {
            Logger.msg("启动服务");
        }
        startCheck();
        return START_STICKY;
    }
}
