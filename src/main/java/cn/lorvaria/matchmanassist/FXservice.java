/*
 * Service stub whose onBind returns null, so it cannot be bound; nothing else is defined.
 */
package cn.lorvaria.matchmanassist;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 悬浮广告服务 (只有 MainPage 未调用的 setAdvertisement 启动它)
 */
public class FXservice extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
