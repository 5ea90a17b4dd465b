/*
 * Uses the String typeid extra verbatim as the query.
 */
package cn.lorvaria.matchmanassist;

/**
 * 角色攻略: extra typeid 本身就是查询条件
 */
public class SpecicalRaiderPage extends NewsListPage {
	@Override
	protected String query() {
		return getIntent().getStringExtra("typeid");
	}
}
