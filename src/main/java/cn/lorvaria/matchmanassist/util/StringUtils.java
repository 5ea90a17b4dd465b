/*
 * Text helpers: reading a string meta-data entry declared on the application in the manifest, and
 * turning a "yyyy-MM-dd HH:mm:ss" timestamp into relative Chinese text.
 */
package cn.lorvaria.matchmanassist.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {
	/**
	 * 读取 manifest 中 application 的 meta-data, 没有时为 null
	 */
	public static String getMetaValue(Context context, String key) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return meta == null ? null : meta.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 以友好的方式显示时间 (yyyy-MM-dd HH:mm:ss)
	 */
	public static String friendly_time(String sdate) {
		Date time;
		try {
			// Parsed in the default time zone; any string that doesn't fit the pattern is returned
			// unchanged.
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sdate);
		} catch (Exception e) {
			return sdate;
		}
		// A time in the future gives a negative diff, which falls into the first branch and reads
		// as just now.
		long diff = System.currentTimeMillis() - time.getTime();
		if (diff < DateUtils.MINUTE_IN_MILLIS) {
			return "刚刚";
		} else if (diff < DateUtils.HOUR_IN_MILLIS) {
			return diff / DateUtils.MINUTE_IN_MILLIS + "分钟前";
		} else if (diff < DateUtils.DAY_IN_MILLIS) {
			return diff / DateUtils.HOUR_IN_MILLIS + "小时前";
		}
		// Whole days by integer division: 30 hours ago gives days = 1 and "昨天"; 5 days and 1
		// second gives "5天前".
		long days = diff / DateUtils.DAY_IN_MILLIS;
		if (days == 1) {
			return "昨天";
		} else if (days == 2) {
			return "前天";
		} else if (days < 10) {
			return days + "天前";
		}
		// Ten or more days ago shows only the date, e.g. 30 days ago shows that day as yyyy-MM-dd.
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}
}
