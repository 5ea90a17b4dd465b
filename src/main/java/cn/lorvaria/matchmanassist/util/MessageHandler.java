/*
 * Runs the task carried in a message's obj on the thread of the Looper this handler was built
 * with.
 */
package cn.lorvaria.matchmanassist.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在 Looper 所在线程执行 msg.obj 中的任务
 */
public class MessageHandler extends Handler {

	public interface HandlerMission {
		void exec();
	}

	public MessageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages whose obj is anything else, including null, are dropped without any effect.
		if (msg.obj instanceof HandlerMission) {
			((HandlerMission) msg.obj).exec();
		}
	}
}
