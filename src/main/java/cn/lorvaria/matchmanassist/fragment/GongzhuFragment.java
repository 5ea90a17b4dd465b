/*
 * Builds typeid=N from the int argument typeid, or 0 if absent.
 */
package cn.lorvaria.matchmanassist.fragment;

/**
 * 装备/其他图鉴 (int 参数 typeid)
 */
public class GongzhuFragment extends GongPCFragment {
	@Override
	protected String query() {
		return "typeid=" + getArguments().getInt("typeid");
	}
}
