/*
 * Base for the Robolectric tests: starts StubServer before each test and offers helpers to start
 * activities, run the main looper while real time passes, and read what a screen shows. Replies
 * arrive from background threads, so helpers such as rows, nextToast and tabs poll with waitFor
 * rather than asserting at once. serverDown repoints the proxy port so every request fails while a
 * block runs.
 */
package cn.lorvaria.matchmanassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared test base: the stub server, waiting for the main looper, reading a screen's texts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() {
		StubServer.start();
	}

	/** Runs the main looper, its clock keeping pace, until the condition holds (at most 8 s). */
	static void waitFor(BooleanSupplier condition) {
		// 160 rounds of 50 ms give the 8 s limit; the condition is checked before each round, so
		// one already true returns without idling.
		for (int i = 0; i < 160 && !condition.getAsBoolean(); i++) {
			idle(50);
		}
		// Checked once more so a condition that turned true during the last round still passes.
		assertTrue("timed out", condition.getAsBoolean());
	}

	static void idle(long ms) {
		try {
			// Real sleep lets background network threads progress; idleFor then runs main-looper
			// tasks due within ms on the looper's clock, so delayed posts fire in step with real
			// time.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// Together, idle(2100) moves both clocks 2.1 s, enough for timers posted by the app code.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup takes the activity through create, start, resume and visible before returning it.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Points the app's proxy at a closed port while the job runs. */
	static void serverDown(Runnable job) {
		String port = System.getProperty("http.proxyPort");
		// Nothing listens on port 1, so every request through the proxy fails with a connection
		// error.
		System.setProperty("http.proxyPort", "1");
		try {
			job.run();
		} finally {
			// Restored in finally so later tests get the previous port even when the job throws or
			// an assertion fails.
			System.setProperty("http.proxyPort", port);
		}
	}

	/** Each row of a list, its texts joined, once the list has an adapter. */
	static List<String> rows(ListView list) {
		// The adapter is set only after the asynchronous load, so this wait is what rows relies
		// on.
		waitFor(() -> list.getAdapter() != null);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a fresh row each time; trim clears the edges
			// when a row has empty texts.
			out.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))).trim());
		}
		return out;
	}

	static void clickRow(ListView list, int position) {
		// Called only to wait for the adapter before clicking.
		rows(list);
		// Position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Runs the action and waits for the toast it shows. */
	static String nextToast(Runnable action) {
		// Counting toasts before the action keeps an older toast with the same text from
		// satisfying the wait.
		int shown = ShadowToast.shownToastCount();
		action.run();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return toast();
	}

	/** Opens a tab screen, checks each tab's title and first row (expected: "title row"), returns the screen. */
	static <T extends ZhuDuiPage> T tabs(Class<T> screen, Intent intent, String... expected) {
		T page = start(screen, intent);
		ViewPager pager = page.findViewById(R.id.viewpager);
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
		assertEquals(expected.length, adapter.getCount());
		for (int i = 0; i < expected.length; i++) {
			// Selecting the tab makes the pager create that tab's fragment and view.
			pager.setCurrentItem(i);
			Fragment tab = adapter.getItem(i);
			waitFor(() -> tab.getView() != null);
			// startsWith lets the first row carry more text, such as a date, after the expected
			// title.
			String shown = adapter.getPageTitle(i) + " " + rows(tabList(page, i)).get(0);
			assertTrue(shown, shown.startsWith(expected[i]));
		}
		return page;
	}

	static ListView tabList(ZhuDuiPage page, int tab) {
		// the pager wraps each page's view in a frame
		return (ListView) ((ViewGroup) ((FragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter()).getItem(tab).getView()).getChildAt(0);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The service started last. */
	static Intent lastService() {
		Intent last = null;
		// Drains the queue of started services, so it is empty afterwards; returns null when
		// nothing was started.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			last = i;
		}
		return last;
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The texts of the shown TextViews under a view, in order. */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		// A hidden view adds nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		// Any TextView subclass counts, so button labels are collected too.
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
