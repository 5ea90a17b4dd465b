/*
 * Immutable record for an ad or recommended app; it is Serializable so it can pass as an intent
 * extra to DownloadServices, which downloads from url.
 */
package cn.lorvaria.matchmanassist.data;

import java.io.Serializable;

/**
 * 广告/推荐应用
 */
public class AdverData implements Serializable {
	private int aid;
	private String name, litpic, url;

	public AdverData(int aid, String name, String litpic, String url) {
		this.aid = aid;
		this.name = name;
		this.litpic = litpic;
		this.url = url;
	}

	public int getAid() { return aid; }
	public String getName() { return name; }
	public String getLitpic() { return litpic; }
	public String getUrl() { return url; }
}
