package cn.lorvaria.matchmanassist;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import cn.lorvaria.matchmanassist.util.ToastUtils;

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
	private Conversation conversation;

	@Override
	protected void init() {
		conversation = new FeedbackAgent(this).getDefaultConversation();
		findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
		final EditText content = (EditText) findViewById(R.id.et_key);
		Button send = (Button) findViewById(R.id.btn_go);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = content.getText().toString().trim();
				if (text.length() == 0) {
					ToastUtils.show(FeedBackActivity.this, "请输入反馈内容");
					return;
				}
				conversation.addUserReply(text);
				content.setText("");
				sync();
			}
		});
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
			lines.add((reply instanceof DevReply ? "客服：" : "我：") + reply.getContent());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}
}
