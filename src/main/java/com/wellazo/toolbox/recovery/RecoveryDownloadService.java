/*
 * Started service that downloads a file named in the start intent into the card root and shows
 * progress in a status-bar notification. onStartCommand reads url, md5, title and filename. It
 * rejects names that resolve outside the download directory, posts a 0% notification and hands the
 * work to a background thread. downloadFile streams the response body to disk and updates that
 * same notification as the percentage grows.
 */
package com.wellazo.toolbox.recovery;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.wellazo.toolbox.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RecoveryDownloadService extends Service
{
  final static String TAG = RecoveryDownloadService.class.getSimpleName();
  /**
   * Every target file is resolved against this directory, and isInDownloadDir checks against its
   * canonical form.
   */
  private File downloadDir = new File("/sdcard/");
  NotificationManager notificationManager = null; // 定义通知栏展现的内容信息
  Notification notification = null; // 定义通知栏展现的内容信息  
  Intent intent = null;// 定义通知栏点击后的动作
  PendingIntent pendingIntent = null; // 定义通知栏点击后的动作  
  Handler handler;
  String url;
  String md5;
  private String title;
  String fileName;
  File targetFile;

  public RecoveryDownloadService()
  {
    handler = new ServiceNotifyHandler(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Does nothing when the download directory is missing, or when the system restarts the
    // service without an intent. The extras are read only after this check.
    if (intent != null && downloadDir.exists()) {
      url = intent.getStringExtra("url");
      md5 = intent.getStringExtra("md5");
      title = intent.getStringExtra("title");
      fileName = intent.getStringExtra("filename");
      // fileName comes straight from the intent and may contain "../" parts, so the check below
      // runs before anything is written.
      targetFile = new File(this.downloadDir, fileName);
      if (!isInDownloadDir(targetFile)) {
        return super.onStartCommand(intent, flags, startId);
      }
      notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); // 获得通知栏对象
      notification = new Notification(); // 实例化通知栏
      this.intent = new Intent(this, FlashRecoveryActivity.class);// 实例化动作，点击后返回到该class
      // Tapping the notification opens FlashRecoveryActivity.
      pendingIntent = PendingIntent.getActivity(this, 0, this.intent, 0); // 获得PendingIntent对象  
      notification.icon = R.drawable.icon; // 指定显示在通知栏的icon  
      notification.tickerText = getResources().getString(R.string.msg_label_startdownload) + fileName; // 指定在通知栏的标题显示的提示内容  
      notification.setLatestEventInfo(this, title, "0%", pendingIntent); // 指定通知内容，通知打开的另一层内容  
      // The progress updates reuse id 0, so each update replaces this notification instead of
      // adding a new one.
      notificationManager.notify(0, notification); // 使通知显示在通知栏中  
      new Thread(new DownloadVerifyRunnable(this)).start();//开始下载
    }
    
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * Compares canonical paths, so "..", "." and symlinks are resolved first. The trailing separator
   * stops a sibling such as "/sdcard2/x" from matching a base of "/sdcard". Any IOException counts
   * as outside the directory.
   */
  private boolean isInDownloadDir(File file) {
    try {
      String base = downloadDir.getCanonicalPath();
      if (!base.endsWith(File.separator)) {
        base = base + File.separator;
      }
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Returns the number of bytes written, and the target file is truncated first. Only a 404 is
   * turned into an exception here; network and file errors pass to the caller.
   */
  public long downloadFile(String downloadUrl, File saveFile) throws Exception {
    int updateCount = 0;// 上次更新通知栏时的进度百分比
    int currentSize = 0;// 定义当前已下载的大小
    long totalSize = 0;// 定义已下载的大小

    InputStream input = null; // 输入流 用于接收返回
    FileOutputStream output = null; // 写将下载文件进行写入
    URL url;
    HttpURLConnection httpConnection = null;
    try {
      // 通过url将文件输入流下载也资源信息加载到当前应用内
      url = new URL(downloadUrl);
      httpConnection = (HttpURLConnection) url.openConnection(); // 打开http链接
      httpConnection.setRequestProperty("User-Agent", "PacificHttpClient"); // 设置agent  

      // 设置连接超时时间
      httpConnection.setConnectTimeout(10 * 1000);
      // 设置读取时间
      httpConnection.setReadTimeout(20 * 1000);
      // 获得文件长度  
      int contentLength = httpConnection.getContentLength();
      if (httpConnection.getResponseCode() == 404) {
        throw new Exception("fail!");
      }

      input = httpConnection.getInputStream(); // 输入流 用于接收返回  
      output = new FileOutputStream(saveFile, false); // 写将下载文件进行写入

      byte buffer[] = new byte[1024 * 4]; // 设置临时缓冲区
      while ((currentSize = input.read(buffer)) > 0) {
        output.write(buffer, 0, currentSize);// 将缓冲区当中的信息写到输出流当中
        totalSize += currentSize; // 计数

        // The first chunk always notifies and sets updateCount to 10. After that, a notify needs a
        // percentage above updateCount + 10, for example 21% when updateCount is 10. Each notify
        // adds only 10, so after a big jump consecutive chunks keep notifying until updateCount
        // catches up.
        if (updateCount == 0
            || (int) (totalSize * 100L / contentLength) - 10 > updateCount) {
          // 没有下载数据时，或是已下载数据大于笔记数据
          updateCount += 10;

          notification.setLatestEventInfo(this, getString(R.string.msg_downloading) + saveFile.getName(),
              (int) (totalSize * 100 / contentLength) + "%", pendingIntent);// 提示当前下载进度
          notificationManager.notify(0, notification); // 使通知显示在通知栏中  

        }

      }
    } finally {
      // Cleanup runs on both success and failure. The connection is dropped before the streams are
      // closed.
      if (httpConnection != null) {
        httpConnection.disconnect();
      }
      if (input != null) {
        input.close();
      }
      if (output != null) {
        output.close();
      }
    }
    return totalSize;
  }
}
