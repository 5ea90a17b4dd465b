// Plain stand-in for the Umeng feedback SDK (not the real SDK), made for this project.
package com.umeng.fb.model;

public class Reply {
	private final String content;
	public Reply(String content) { this.content = content; }
	public String getContent() { return content; }
}
