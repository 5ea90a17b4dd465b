/*
 * Pager adapter for banner images: each page is a new ImageView filled through the shared image
 * cache, and tapping it opens NewsDetailActivity with the banner's aid, title and litpic. With
 * infinite loop on, the count is Integer.MAX_VALUE and positions wrap onto the list by modulo.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lorvaria.matchmanassist.MainApplication;
import cn.lorvaria.matchmanassist.NewsDetailActivity;
import cn.lorvaria.matchmanassist.data.BannerData;

import java.util.List;

/**
 * 首页轮播图, 点击打开文章详情
 */
public class ImagePagerAdapter extends PagerAdapter {
	private Context context;
	private List<BannerData> list;
	/**
	 * Off by default; setInfiniteLoop returns this so it can be chained after the constructor.
	 */
	private boolean isInfiniteLoop = false;

	public ImagePagerAdapter(Context context, List<BannerData> list) {
		this.context = context;
		this.list = list;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public int getCount() {
		return isInfiniteLoop ? Integer.MAX_VALUE : list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 3 banners, position 7 maps to 7 % 3 = 1; the list must not be empty here, since
		// position % 0 throws.
		final BannerData banner = list.get(position % list.size());
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		MainApplication.IMAGE_CACHE.get(banner.getLitpic(), imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewsDetailActivity.class);
				intent.putExtra("aid", banner.getAid());
				intent.putExtra("title", banner.getTitle());
				intent.putExtra("litpic", banner.getLitpic());
				context.startActivity(intent);
			}
		});
		// The view is both added and returned as the page key, which is why isViewFromObject
		// compares by identity and destroyItem removes that same object.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
