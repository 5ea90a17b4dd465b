/*
 * Started service that downloads the addata package on a background thread into the app's external
 * files directory, naming the file by the URL's last path segment. It then posts to the main
 * thread to open the installer, and each start stops itself by its own startId on success or
 * failure.
 */
package cn.lorvaria.matchmanassist.util;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.lorvaria.matchmanassist.data.AdverData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载 addata 的安装包到应用的存储, 完成后请求安装
 */
public class DownloadServices extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final AdverData addata = (AdverData) intent.getSerializableExtra("addata");
		final File file = new File(getExternalFilesDir(null), Uri.parse(addata.getUrl()).getLastPathSegment());
		ToastUtils.show(this, "开始下载" + addata.getName());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(addata.getUrl()).openConnection();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					// Copies in 8192-byte chunks until read returns -1 at end of stream.
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					out.close();
					in.close();
				} catch (Exception e) {
					LogUtil.error(e);
					// stopSelf(startId) only stops the service when no newer start is pending, so
					// parallel downloads are not cut off.
					stopSelf(startId);
					return;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						// A service has no task of its own, so starting an activity from it needs
						// FLAG_ACTIVITY_NEW_TASK.
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(install);
						stopSelf(startId);
					}
				});
			}
		}).start();
		// The service is not restarted after being killed, so an interrupted download is not
		// retried.
		return START_NOT_STICKY;
	}
}
