package cn.lorvaria.matchmanassist.fragment;

/**
 * 新手/进阶攻略 (参数 typeid 为查询条件)
 */
public class GongSYFragment extends GongPCFragment {
}
