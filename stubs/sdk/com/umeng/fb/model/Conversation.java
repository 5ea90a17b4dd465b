// Plain stand-in for the Umeng feedback SDK (not the real SDK), made for this project.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

/** One in-memory conversation per process. */
public class Conversation {
	public interface SyncListener {
		void onSendUserReply(List<Reply> replies);
		void onReceiveDevReply(List<DevReply> replies);
	}
	private static Conversation one;
	private final List<Reply> all = new ArrayList<>();
	private int sent; // replies in `all` already passed to sync

	public static synchronized Conversation get() {
		if (one == null) one = new Conversation();
		return one;
	}
	public synchronized void addUserReply(String s) { all.add(new Reply(s)); }
	/** Test hook: simulate a developer reply. */
	public synchronized void addDevReply(String s) { all.add(new DevReply(s)); }
	public synchronized List<Reply> getReplyList() { return new ArrayList<>(all); }
	/**
	 * Nothing is sent or fetched here, unlike Umeng's sync, which exchanges replies with its
	 * server.
	 */
	public void sync(SyncListener l) {
		List<Reply> u = new ArrayList<>();
		List<DevReply> d = new ArrayList<>();
		synchronized (this) {
			for (Reply r : all.subList(sent, all.size()))
				if (r instanceof DevReply) d.add((DevReply) r); else u.add(r);
			sent = all.size();
		}
		if (l != null) { l.onSendUserReply(u); l.onReceiveDevReply(d); }
	}
}
