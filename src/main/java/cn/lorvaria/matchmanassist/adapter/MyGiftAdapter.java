/*
 * Shows GiftData items in a list, one row per gift from the my_gift_item layout, filled with the
 * gift's title and card number. Rows are recycled: a row view is inflated once, its two text views
 * are kept in a ViewHolder stored as the view's tag, and later binds only reset the text.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.matchmanassist.R;
import cn.lorvaria.matchmanassist.data.GiftData;

import java.util.List;

public class MyGiftAdapter extends ArrayAdapter<GiftData> {
	
	  private Activity act;
	  public MyGiftAdapter(final Activity activity,
			  List<GiftData> giftDataList,
	      final ListView listView) {
	    // Resource id 0 is passed because getView inflates its own layout and does not use
	    // ArrayAdapter's default view creation.
	    super(activity, 0, giftDataList);
	    act = activity;
	    
	    
	  }
	  @Override
	  public View getView(final int position, View convertView, final ViewGroup parent) {
		  final GiftData giftData = getItem(position);

	    ViewHolder viewHolder;
	    if (convertView == null) {
	      viewHolder = new ViewHolder();
	      // This cast holds because the constructor passes an Activity as the adapter's context.
	      Activity activity = (Activity) getContext();
	      convertView = activity.getLayoutInflater().inflate(R.layout.my_gift_item, null);
	      viewHolder.titleView = (TextView) convertView.findViewById(R.id.my_gift_item_name_tv);
	      viewHolder.cardNoView =(TextView) convertView.findViewById(R.id.my_gift_item_validity_tv);
	      // Keeping the holder as the tag lets a recycled row skip findViewById on later binds.
	      convertView.setTag(viewHolder);
	    } else {
	      viewHolder = (ViewHolder) convertView.getTag();
	    }

	    viewHolder.titleView.setText(giftData.getTitle());
	    viewHolder.cardNoView.setText(giftData.getCardNo());
	    
	    return convertView;
	  }

	  private class ViewHolder {
	    private TextView titleView;
	    private TextView cardNoView;
	  }
	
}
