package cn.lorvaria.matchmanassist.data;

/**
 * 首页轮播条目
 */
public class BannerData extends NewsRaiders {
}
