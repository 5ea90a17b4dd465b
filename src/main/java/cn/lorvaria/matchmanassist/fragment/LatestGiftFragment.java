package cn.lorvaria.matchmanassist.fragment;

/**
 * 最新礼包 (int 参数 typeid)
 */
public class LatestGiftFragment extends RecGiftFragment {
}
