// Plain stand-in for the Umeng feedback SDK (not the real SDK), made for this project.
package com.umeng.fb.model;

public class DevReply extends Reply {
	public DevReply(String content) { super(content); }
}
