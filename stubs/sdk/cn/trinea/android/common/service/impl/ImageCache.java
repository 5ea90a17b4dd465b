// Plain stand-in for the Trinea Android common library (not the real library), made for this project.
package cn.trinea.android.common.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** In-memory image cache; loads over HTTP, can save to SQLite. */
public class ImageCache {
	private static final String T = "ImageCache";
	private final Map<String, Bitmap> bmps = new ConcurrentHashMap<>();
	private final Map<String, byte[]> raw = new ConcurrentHashMap<>();
	private final ExecutorService pool = Executors.newFixedThreadPool(2, r -> {
		Thread t = new Thread(r, T); t.setDaemon(true); return t;
	});
	private final Handler main = new Handler(Looper.getMainLooper());

	public ImageCache() {}

	/** True if cached and set now; else loads in background and returns false. */
	public boolean get(final String url, final View v) {
		Bitmap b = bmps.get(url);
		// Sets the bitmap on the view directly and assumes the view is an ImageView; the Trinea
		// library's ImageCache instead passes cached and downloaded images to the callback
		// listener set on the cache.
		if (b != null) { ((ImageView) v).setImageBitmap(b); return true; }
		pool.execute(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.setConnectTimeout(10000); c.setReadTimeout(15000);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (InputStream in = c.getInputStream()) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
				} finally { c.disconnect(); }
				byte[] d = out.toByteArray();
				final Bitmap bm = BitmapFactory.decodeByteArray(d, 0, d.length);
				if (bm == null) { Log.w(T, "undecodable " + url); return; }
				raw.put(url, d);
				bmps.put(url, bm);
				main.post(() -> ((ImageView) v).setImageBitmap(bm));
			} catch (Exception e) { Log.e(T, "load failed " + url, e); }
		});
		return false;
	}

	/** Writes cached images (url, bytes) to SQLite db named by tag. */
	public void saveDataToDb(Context ctx, String tag) {
		SQLiteDatabase db = null;
		try {
			db = ctx.openOrCreateDatabase(tag, Context.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS image_cache(url TEXT PRIMARY KEY, data BLOB)");
			for (Map.Entry<String, byte[]> e : raw.entrySet()) {
				ContentValues cv = new ContentValues();
				cv.put("url", e.getKey());
				cv.put("data", e.getValue());
				db.insertWithOnConflict("image_cache", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}
		} catch (Exception e) { Log.e(T, "save failed", e);
		} finally { if (db != null) db.close(); }
	}
}
