/*
 * Feedback screen on the list layout: it opens the default conversation, sends typed text as a
 * user reply through the input bar, and after each sync rebuilds the list with every reply labeled
 * as staff or user.
 */
package cn.lorvaria.matchmanassist;

import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: 发送反馈并显示对话
 */
public class FeedBackActivity extends NewsListPage {
	/**
	 * Set in init, which runs from the base onCreate before any button click can reach onInput.
	 */
	private Conversation conversation;

	@Override
	protected void init() {
		conversation = new FeedbackAgent(this).getDefaultConversation();
		showInputBar("发送", "请输入反馈内容");
		sync();
	}

	@Override
	protected void onInput(String text) {
		conversation.addUserReply(text);
		((EditText) findViewById(R.id.et_key)).setText("");
		sync();
	}

	private void sync() {
		conversation.sync(new Conversation.SyncListener() {
			@Override
			public void onSendUserReply(List<Reply> replies) {
			}

			@Override
			public void onReceiveDevReply(List<DevReply> replies) {
			}
		});
		List<String> lines = new ArrayList<String>();
		for (Reply reply : conversation.getReplyList()) {
			// Replies that are DevReply get the staff prefix; all others get the user prefix.
			lines.add((reply instanceof DevReply ? "客服：" : "我：") + reply.getContent());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}
}
