/*
 * Uses the string argument arcenumid verbatim as the query.
 */
package cn.lorvaria.matchmanassist.fragment;

/**
 * 图鉴 (参数 arcenumid 为查询条件)
 */
public class GongYXFragment extends GongPCFragment {
	@Override
	protected String query() {
		return getArguments().getString("arcenumid");
	}
}
