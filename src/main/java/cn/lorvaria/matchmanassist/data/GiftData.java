/*
 * Immutable gift record of id, title and card number; RecGiftFragment sends the id when claiming.
 */
package cn.lorvaria.matchmanassist.data;

/**
 * 礼包
 */
public class GiftData {
	private String id, title, cardNo;

	public GiftData(String id, String title, String cardNo) {
		this.id = id;
		this.title = title;
		this.cardNo = cardNo;
	}

	public String getId() { return id; }
	public String getTitle() { return title; }
	public String getCardNo() { return cardNo; }
}
