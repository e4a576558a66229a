/*
 * Runs an APK download per start command and reports it in one notification. onStartCommand checks
 * the intent, creates the channel and a notification builder, and starts an OkHttpUtils file
 * download; its callbacks reuse the shared mManager and mBuilder to post progress, then swap in an
 * install action or a failure text before stopping the service.
 */
package com.zaldatia.jzs.serivce;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.zaldatia.jzs.utils.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads a new version of the app. Extras: "url" (the APK), "description", "AppName" and
 * "pathName" (the file name, saved in the app's Download folder). A notification shows the
 * progress; when done, tapping it opens the installer. The service stops itself afterwards.
 */
public class DownLoadService extends Service {
    private static final String CHANNEL = "download";
    /**
     * A fixed id, so each notify() replaces the same notification instead of adding one.
     */
    private static final int NOTIFY_ID = 0x200;

    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Starts at -1 so the first 0 % report differs and gets posted.
     */
    private int mLastPercent = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent or a url there is nothing to download; stopSelf(startId) stops the
        // service only if no later start is pending.
        if (intent == null || intent.getStringExtra("url") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist and are required from Android O on; creating an existing one again only
        // updates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps the repeated progress posts silent after the first.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(intent.getStringExtra("AppName"))
                .setContentText(intent.getStringExtra("description"))
                .setProgress(100, 0, false)
                .setOnlyAlertOnce(true);
        mManager.notify(NOTIFY_ID, mBuilder.build());
        String dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        OkHttpUtils.get().url(intent.getStringExtra("url")).build()
                .execute(new FileCallBack(dir, intent.getStringExtra("pathName")) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress runs 0..1: 0.456 gives 45, and later reports still at 45 are
                        // skipped, so at most about 101 posts.
                        int percent = (int) (progress * 100);
                        if (percent != mLastPercent) {
                            mLastPercent = percent;
                            mManager.notify(NOTIFY_ID, mBuilder.setProgress(100, percent, false).build());
                        }
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // FileProvider gives a content URI under FileUtils.AUTHORITY that the
                        // installer may read through the grant flag; Android N and later refuse
                        // file URIs across apps.
                        Intent install = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(DownLoadService.this, FileUtils.AUTHORITY, file),
                                        "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Progress 0/0 removes the bar and auto-cancel clears the notification on
                        // tap; Android S and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
                        mBuilder.setProgress(0, 0, false).setContentText("下载完成，点击安装").setAutoCancel(true)
                                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                                .setContentIntent(PendingIntent.getActivity(DownLoadService.this, 0, install,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        mManager.notify(NOTIFY_ID, mBuilder.build());
                        stopSelf();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Removes the bar and replaces the text.
                        mManager.notify(NOTIFY_ID, mBuilder.setProgress(0, 0, false).setContentText("下载失败").build());
                        stopSelf();
                    }
                });
        return START_NOT_STICKY;
    }
}
