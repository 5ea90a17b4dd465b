// Plain stand-in for the Trinea Android common library (not the real library), made for this project.
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {
	public static <V> int getSize(List<V> l) { return l == null ? 0 : l.size(); }
}
