/*
 * Mutable article record with string fields and plain accessors, filled by NetAddress parsing. The
 * collect feature stores aid, title and litpic, and BannerData extends this class for the banner
 * items that ImagePagerAdapter reads.
 */
package cn.lorvaria.matchmanassist.data;

/**
 * 新闻/攻略条目
 */
public class NewsRaiders {
	private String aid, title, shortTitle, litpic, pubdate, desc;

	public String getAid() { return aid; }
	public void setAid(String aid) { this.aid = aid; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getShortTitle() { return shortTitle; }
	public void setShortTitle(String shortTitle) { this.shortTitle = shortTitle; }
	public String getLitpic() { return litpic; }
	public void setLitpic(String litpic) { this.litpic = litpic; }
	public String getPubdate() { return pubdate; }
	public void setPubdate(String pubdate) { this.pubdate = pubdate; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
}
