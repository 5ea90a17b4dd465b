/*
 * Advances the pager one page every interval milliseconds, once startAutoScroll is called, by
 * reposting a single Runnable on the view's own message queue. While stopScrollWhenTouch is on, a
 * finger down cancels the pending step, and lifting or cancelling restarts a full interval.
 */
package cn.lorvaria.matchmanassist.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 每隔 interval 毫秒翻到下一页, 可在触摸时暂停
 */
public class AutoScrollViewPager extends ViewPager {
	/**
	 * Read at every repost, so a call to setInterval takes effect from the next scheduled step.
	 */
	private long interval = 5000;
	private boolean stopScrollWhenTouch = true;
	private boolean autoScroll = false;
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 0) {
				// ViewPager clamps the index at the last page, so the pager rests there unless the
				// adapter's count keeps growing.
				setCurrentItem(getCurrentItem() + 1, true);
			}
			// Reposts even with no adapter or no pages, so scrolling begins on its own once pages
			// arrive.
			postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing first keeps at most one pending task, so repeated calls never make it scroll
		// faster.
		removeCallbacks(scrollTask);
		postDelayed(scrollTask, interval);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch && autoScroll) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				removeCallbacks(scrollTask);
			} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				startAutoScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
