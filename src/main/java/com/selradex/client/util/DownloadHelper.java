/*
 * Wraps the system DownloadManager in a lazily created singleton, used to fetch an update package
 * and check on it. enqueueDownload schedules the file and returns the id that the other methods
 * take. getDownloadStatus reads that id's status row, and getDownloadedUri resolves the finished
 * file.
 */
package com.selradex.client.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

public class DownloadHelper {
    private static DownloadHelper instance;
    private DownloadManager downloadManager;
    private Context context;

    private DownloadHelper(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    public static DownloadHelper getInstance(Context context) {
        // Only the first call's context is used; every later call returns the same instance,
        // whatever context it passes.
        if (instance == null)
            instance = new DownloadHelper(context);
        return instance;
    }

    /**
     * 加入下载任务
     *
     * @param url
     * @param title
     * @param description
     * @return
     */
    public long enqueueDownload(String url, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Downloads are allowed only over Wi-Fi; on other networks the request waits in the queue.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Every download is given the file name update.apk in the app's external files Downloads
        // directory.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        request.setTitle(title);
        request.setDescription(description);
        // Returns the id that DownloadManager assigns; keep it to query the status or the file
        // later.
        return downloadManager.enqueue(request);
    }

    /**
     * 获取已下载任务的地址
     *
     * @param downloadId
     * @return
     */
    public Uri getDownloadedUri(long downloadId) {
        // DownloadManager returns null here until the download has completed successfully.
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * 获取下载状态
     *
     * @param downloadId
     * @return
     */
    public int getDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c != null) {
            try {
                // An unknown or removed id gives no row and falls through to -1; the finally block
                // closes the cursor even on the early return.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                    // The value is one of DownloadManager's STATUS_ constants, such as
                    // STATUS_RUNNING or STATUS_SUCCESSFUL.
                    return c.getInt(columnIndex);
                }
            } finally {
                c.close();
            }
        }
        return -1;
    }

}
