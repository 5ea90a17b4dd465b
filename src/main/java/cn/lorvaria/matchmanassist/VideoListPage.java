/*
 * Queries typeid from the int extra sid, defaulting to 0.
 */
package cn.lorvaria.matchmanassist;

/**
 * 视频列表 (extra sid)
 */
public class VideoListPage extends NewsListPage {
	@Override
	protected String query() {
		return "typeid=" + getIntent().getIntExtra("sid", 0);
	}
}
