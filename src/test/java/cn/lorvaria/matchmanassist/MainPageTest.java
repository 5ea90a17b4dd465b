/*
 * Robolectric tests of the home screen MainPage and what it drives: the start page's ad request,
 * the banner pager, the news list, the start-up ad overlay, the update dialog, the launcher
 * shortcut, back-to-exit, the ad service and banner, the menu, the feedback badge and the
 * navigation buttons. MainApplication.optionAd is a static slot the start page fills and the home
 * screen reads, so noAd clears it before every test. Most checks poll with waitFor because content
 * arrives from StubServer on background threads, and several use idle to move the looper's clock
 * past the screen's timers.
 */
package cn.lorvaria.matchmanassist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.lorvaria.matchmanassist.data.AdverData;
import cn.lorvaria.matchmanassist.usemanager.LoginActivity;
import cn.lorvaria.matchmanassist.util.BTGGservice;
import cn.lorvaria.matchmanassist.util.DownloadServices;

import com.baidu.ops.appunion.sdk.banner.BaiduBanner;
import com.umeng.fb.FeedbackAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

public class MainPageTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void noAd() {
		// Clears any ad left by the start page or by an earlier test, so the home screen starts
		// without an overlay.
		MainApplication.optionAd = null;
	}

	private MainPage main() {
		return start(MainPage.class, null);
	}

	private View menu(MainPage main, int id) {
		// The popup is a private field read by reflection; its content view holds the menu items
		// even while the popup isn't showing.
		return ((PopupWindow) ReflectionHelpers.getField(main, "pop")).getContentView().findViewById(id);
	}

	@Test
	public void startAsksForTheAdThenOpensHome() {
		// Started with the launcher intent, as the system would start it.
		StartPage page = start(StartPage.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals(MainPage.class.getName(), next(page).getComponent().getClassName());
		assertTrue(page.isFinishing());
		// The start page stores the ad reply as optionAd: element 0 is the status and element 1
		// the AdverData.
		assertEquals(1, MainApplication.optionAd[0]);
		assertEquals(101, ((AdverData) MainApplication.optionAd[1]).getAid());
	}

	@Test
	public void bannerPagesMoveTheIndicatorAndOpenTheArticle() {
		MainPage main = main();
		ViewPager pager = main.findViewById(R.id.tuijian_pager);
		waitFor(() -> pager.getAdapter() != null);
		// Selecting page 5 must move the indicator to radio1.
		pager.setCurrentItem(5);
		assertEquals(R.id.radio1, ((RadioGroup) main.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());
		((View) pager.getAdapter().instantiateItem(pager, 5)).performClick();
		Intent detail = next(main);
		// The banner tap opens the detail screen with that article's aid and title as strings.
		assertEquals("102", detail.getStringExtra("aid"));
		assertEquals("版本更新公告", detail.getStringExtra("title"));
	}

	@Test
	public void newsListShowsPageOneAndOpensTheArticle() {
		MainPage main = main();
		ListView list = main.findViewById(R.id.listview_main);
		// The first page of the news list shows six rows.
		assertEquals(6, rows(list).size());
		assertTrue(rows(list).get(1).startsWith("版本更新公告 "));
		clickRow(list, 2);
		assertEquals("103", next(main).getStringExtra("aid"));
	}

	@Test
	public void startAdShowsClosesAndOpensTheArticle() {
		// A type-1 ad with an empty URL, as the start page would leave it in optionAd.
		MainApplication.optionAd = new Object[] { 1, new AdverData(101, "新手攻略大全", "http://zhushouapi.assistsite.example/img/c.png", "") };
		MainPage main = main();
		View layout = main.findViewById(R.id.adver_layout), close = main.findViewById(R.id.adver_close);
		// The overlay waits until its picture has loaded before the test goes on.
		waitFor(() -> layout.getVisibility() == View.VISIBLE && ((ImageView) main.findViewById(R.id.adver_img)).getDrawable() != null);
		// The close button is hidden at first and appears only later.
		assertEquals(View.GONE, close.getVisibility());
		waitFor(() -> close.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.adver_img).performClick();
		// Tapping the picture opens the article by its int aid and hides the overlay.
		assertEquals(101, next(main).getIntExtra("aid", 0));
		assertEquals(View.GONE, layout.getVisibility());

		MainPage other = main();
		View otherLayout = other.findViewById(R.id.adver_layout);
		waitFor(() -> otherLayout.getVisibility() == View.VISIBLE);
		// Seven seconds of clock on an untouched overlay must hide it on its own.
		idle(7000);
		assertEquals(View.GONE, otherLayout.getVisibility());
	}

	@Test
	public void downloadAdStartsTheServiceOrToastsOffline() {
		AdverData apk = new AdverData(1, "火柴人助手", "http://zhushouapi.assistsite.example/img/a.png", "http://zhushouapi.assistsite.example/app.apk");
		// Status 2 marks an ad whose tap downloads the file at its URL.
		MainApplication.optionAd = new Object[] { 2, apk };
		MainPage main = main();
		waitFor(() -> main.findViewById(R.id.adver_layout).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.adver_img).performClick();
		// The tap must start DownloadServices carrying the ad under "addata".
		Intent service = lastService();
		assertEquals(DownloadServices.class.getName(), service.getComponent().getClassName());
		assertEquals("火柴人助手", ((AdverData) service.getSerializableExtra("addata")).getName());

		MainPage offline = main();
		waitFor(() -> offline.findViewById(R.id.adver_layout).getVisibility() == View.VISIBLE);
		// Without an active network the tap must show the offline toast instead of starting the
		// download.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		offline.findViewById(R.id.adver_img).performClick();
		assertEquals("无法下载,请检查网络是否正常!", toast());
	}

	@Test
	public void updateCheckOffersTheNewVersion() {
		MainPage main = main();
		// The home screen checks for updates by itself at start, and the reply's updateLog becomes
		// the dialog message.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("修复已知问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Confirming the dialog starts the download service built by UpdateManager with the
		// reply's downloadUrl.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(50);
		Intent service = lastService();
		assertEquals("http://zhushouapi.assistsite.example/app.apk", ((AdverData) service.getSerializableExtra("addata")).getUrl());

		serverDown(() -> {
			// A manual check from the menu must report a failure, unlike the silent check at
			// start.
			menu(main, R.id.pop_update).performClick();
			waitFor(() -> "检查更新失败，请检查网络是否正常".equals(toast()));
		});
	}

	@Test
	public void shortcutIsAddedOncePerInstall() {
		idle(3500); // earlier tests' home screens send theirs 3 s after they start
		// Cleared so only this test's home screen broadcasts are counted.
		shadowOf(app).clearBroadcastIntents();
		main();
		waitFor(() -> shadowOf(app).getBroadcastIntents().size() > 0);
		Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
		// The shortcut goes out as a launcher install broadcast named after the app.
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("火柴人联盟攻略助手", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		main();
		idle(3500);
		// The second home screen must send no second shortcut, leaving exactly one broadcast.
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		MainPage main = main();
		// The first back press only warns with a toast and stops BTGGservice.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再按一次退出程序", toast());
		assertEquals(BTGGservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// After 2.1 s the window has lapsed, so the next press counts as a first press again and
		// the one after it, within 2 s, finishes the activity.
		idle(2100);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void adsGoToTheOverlayOrTheXiaomiBannerAndTheCacheIsSaved() {
		main();
		// Starting the home screen also starts BTGGservice.
		assertEquals(BTGGservice.class.getName(), lastService().getComponent().getClassName());
		BTGGservice service = Robolectric.buildService(BTGGservice.class).create().get();
		WindowManager windows = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
		ShadowWindowManagerImpl shadow = Shadow.extract(windows);
		View banner = ReflectionHelpers.getField(service, "banner");
		// On create the service adds its banner view to the window manager; onDestroy removes it.
		assertTrue(shadow.getViews().contains(banner));
		service.onDestroy();
		// Lets the removal posted by onDestroy run.
		idle(10);
		assertFalse(shadow.getViews().contains(banner));

		// With this manufacturer value the home screen adds a BaiduBanner as the last child of its
		// content view.
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
		ActivityController<MainPage> controller = Robolectric.buildActivity(MainPage.class).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof BaiduBanner);
		controller.destroy();
		// Destroying the home screen leaves the image cache database on disk.
		assertTrue(app.getDatabasePath("IMAGE_CACHE").exists());
	}

	@Test
	public void menuSharesAndLogsOut() {
		// Stored as logged in with uid 1 before the home screen starts, so logout is offered.
		app.getSharedPreferences("matchmanassist", Context.MODE_PRIVATE).edit().putInt("uid", 1).commit();
		MainPage main = main();
		PopupWindow pop = ReflectionHelpers.getField(main, "pop");
		// The menu button toggles the popup: first tap shows it, second hides it.
		main.findViewById(R.id.btn_mode).performClick();
		assertTrue(pop.isShowing());
		main.findViewById(R.id.btn_mode).performClick();
		assertFalse(pop.isShowing());

		menu(main, R.id.pop_share).performClick();
		Intent chooser = next(main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share opens a chooser wrapping a text intent that names the app.
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("火柴人联盟攻略助手"));

		View logout = menu(main, R.id.pop_logon);
		assertEquals(View.VISIBLE, logout.getVisibility());
		logout.performClick();
		// Logout writes uid -1; the default 0 here tells a written -1 apart from a missing key.
		assertEquals(-1, app.getSharedPreferences("matchmanassist", Context.MODE_PRIVATE).getInt("uid", 0));
		assertEquals(View.GONE, logout.getVisibility());
		// The local login broadcast must make the logout item visible again.
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("cn.lorvaria.LOGIN"));
		idle(50);
		assertEquals(View.VISIBLE, logout.getVisibility());
	}

	@Test
	public void developerRepliesShowABadge() {
		// Adding a developer reply before start gives one unread reply for the badges.
		new FeedbackAgent(app).getDefaultConversation().addDevReply("谢谢反馈");
		MainPage main = main();
		View mode = main.findViewById(R.id.btn_mode), feedback = menu(main, R.id.img_fb);
		// The feedback item carries a badge showing 1, and the menu button's group shows it next
		// to the label.
		assertEquals("[1]", texts((View) feedback.getParent()).toString());
		assertEquals("[1, 菜单]", texts((View) mode.getParent().getParent()).toString());
		mode.performClick();
		// Opening the menu hides the menu button's badge; texts skips hidden views, so it drops
		// out.
		assertEquals("[菜单]", texts((View) mode.getParent().getParent()).toString());
		menu(main, R.id.pop_feedback).performClick();
		// Opening feedback hides its own badge too and starts FeedBackActivity.
		assertEquals("[]", texts((View) feedback.getParent()).toString());
		assertEquals(FeedBackActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void everyButtonOpensItsScreen() {
		MainPage main = main();
		// Insertion order is kept so the buttons are tapped in the listed order.
		Map<Integer, String> screens = new LinkedHashMap<Integer, String>();
		screens.put(R.id.lin_news, "NewsListPage 新闻 30621");
		screens.put(R.id.tvrediasMore, "NewsListPage 攻略 30623");
		screens.put(R.id.lin_exper, "ZhuDuiPage 资料 4");
		screens.put(R.id.lin_ship, "VideoListPage 视频 30625");
		screens.put(R.id.lin_libao, "NewGiftPage");
		screens.put(R.id.layout_clgz, "YingxionPage 关卡单刷");
		screens.put(R.id.layout_gldq, "ZhuDuiPage 组队副本 5");
		screens.put(R.id.layout_dzjq, "SpecicalRaiderPage 角色攻略 typeid=30880");
		screens.put(R.id.layout_sdjq, "ZhuangbeixionPage");
		screens.put(R.id.btn_search, "SearchPage 30617");
		// With no uid stored, my gifts opens LoginActivity.
		screens.put(R.id.pop_mygift, "LoginActivity");
		screens.put(R.id.pop_collect, "CollectListPage");
		screens.put(R.id.pop_about, "AboutActivity");
		for (Map.Entry<Integer, String> screen : screens.entrySet()) {
			View button = main.findViewById(screen.getKey());
			(button != null ? button : menu(main, screen.getKey())).performClick();
			// Gives screens started after a short delay time to start.
			idle(250);
			Intent intent = next(main);
			// Keeps only the class name after the last dot.
			String opened = intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
			// Appends the extras present in this fixed order, e.g. lin_news gives "NewsListPage 新闻
			// 30621" from title 新闻 and typeid 30621.
			for (String extra : new String[] { "title", "typeid", "flage", "sid" }) {
				opened += intent.hasExtra(extra) ? " " + intent.getExtras().get(extra) : "";
			}
			assertEquals(screen.getValue(), opened);
		}
	}

	@Test
	public void homeWithoutNetworkToastsAndShowsNoBanner() {
		serverDown(() -> {
			MainPage main = main();
			// && binds tighter than ||, so either toast passes: one starting with the
			// network-failure text, or the exact connection message.
			waitFor(() -> toast() != null && toast().startsWith("网络连接失败") || "请检查网络是否连接正常".equals(toast()));
			// With every request failing, the banner pager never gets an adapter.
			assertNull(((ViewPager) main.findViewById(R.id.tuijian_pager)).getAdapter());
		});
	}
}
