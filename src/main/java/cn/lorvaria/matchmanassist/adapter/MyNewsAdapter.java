/*
 * Shows a list of NewsRaiders entries as rows built from the news_list_item layout, each with a
 * title, a readable publish time and an optional image. The constructor also installs a click
 * listener on the given ListView that opens NewsDetailActivity with the tapped entry's aid, title
 * and litpic. The listener and the adapter methods share one list reference, so later changes to
 * the list reach both.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.matchmanassist.MainApplication;
import cn.lorvaria.matchmanassist.NewsDetailActivity;
import cn.lorvaria.matchmanassist.R;
import cn.lorvaria.matchmanassist.data.NewsRaiders;
import cn.lorvaria.matchmanassist.util.StringUtils;

import java.util.List;

public class MyNewsAdapter extends BaseAdapter {
	
	private Context context;

	private List<NewsRaiders> list;
	
	public MyNewsAdapter(final Activity activity, List<NewsRaiders> list,
			final ListView listView) {
		this.context = activity;
		this.list = list;
		// 设置item监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header and footer rows come through with id -1, while real rows carry their
				// position as id, so only real entries open the detail screen.
				if (id != -1L) {
					NewsRaiders newsRaiders;
					// Positions count header views first. With one header, position 1 maps to list
					// index 0, so one is subtracted whenever any header exists.
					if (listView.getHeaderViewsCount() == 0) {
						newsRaiders = MyNewsAdapter.this.list.get(position);
					} else {
						newsRaiders = MyNewsAdapter.this.list.get(position - 1);
					}
					 // 传递aid
                    Intent intent = new Intent(
                    		MyNewsAdapter.this.context, NewsDetailActivity.class);
                    // The same three string keys must be read by NewsDetailActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("aid", newsRaiders.getAid());
                    bundle.putString("title", newsRaiders.getTitle());
                    bundle.putString("litpic", newsRaiders.getLitpic());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
				}
			}
		});
		
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the ListView stays empty instead of failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Using the index as id keeps real rows at 0 or above, which the click check relies on.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		NewsRaiders news = list.get(position);
		// A new row is inflated on every call, and convertView is not reused.
		View rootView = View.inflate(context, R.layout.news_list_item, null);
		
		TextView tvtitle = ViewHolder.get(rootView, R.id.tv_newsraiders_title);
		TextView tvdate = ViewHolder.get(rootView, R.id.tv_newsraiders_date);
		ImageView iv_icon = ViewHolder.get(rootView, R.id.iv_icon);
		
		tvtitle.setText(news.getTitle());
		// The raw pubdate goes through StringUtils.friendly_time, and only its result is shown.
		tvdate.setText(StringUtils.friendly_time(news.getPubdate()));
		
		// Entries with a null litpic skip the image load and keep the layout's default icon.
		if (news.getLitpic() != null) {
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), iv_icon);
		}
		
		return rootView;
	}

}
