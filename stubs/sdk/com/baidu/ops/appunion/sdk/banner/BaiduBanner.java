// Plain stand-in for the Baidu AppUnion ad SDK (not the real SDK), made for this project.
package com.baidu.ops.appunion.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Placeholder ad banner: white "广告" on dark orange. */
public class BaiduBanner extends TextView {
	private BannerType type;
	public BaiduBanner(Context c) {
		super(c);
		// Shows fixed text, unlike a Baidu banner, which loads an ad.
		setText("广告");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFFCC5500);
		int p = (int) (8 * c.getResources().getDisplayMetrics().density);
		setPadding(p, p, p, p);
	}
	public void setBannerType(BannerType t) { type = t; }
}
