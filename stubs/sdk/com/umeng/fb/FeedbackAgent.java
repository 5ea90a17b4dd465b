// Plain stand-in for the Umeng feedback SDK (not the real SDK), made for this project.
package com.umeng.fb;

import android.content.Context;
import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
	public FeedbackAgent(Context c) {}
	public Conversation getDefaultConversation() { return Conversation.get(); }
}
