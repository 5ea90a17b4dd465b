/*
 * Robolectric tests of the article screens (detail, collection, list, search and tab screens) and
 * of StringUtils.friendly_time. The private helpers open a screen, wait for its asynchronously
 * loaded content, then check the row titles or the aid carried by the intent a row tap starts.
 */
package cn.lorvaria.matchmanassist;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.matchmanassist.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ArticleScreensTest extends AppTest {

	private static ListView list(Activity page) {
		return page.findViewById(R.id.listview);
	}

	private static NewsDetailActivity detail(Intent intent, String title) {
		NewsDetailActivity detail = start(NewsDetailActivity.class, intent);
		// The title is set only after the article loads, so waiting for it ensures the body is in
		// place too.
		waitFor(() -> title.equals(((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString()));
		return detail;
	}

	/** Opens a list screen, expects one row with that title, and a tap opening that article. */
	private static void listed(Class<? extends NewsListPage> screen, Intent intent, String title, String aid) {
		NewsListPage page = start(screen, intent);
		// Compares only the first space-separated token of the first row, which holds the title.
		assertEquals(title, rows(list(page)).get(0).split(" ")[0]);
		clickRow(list(page), 0);
		// The tapped row must start the detail screen with that article's aid as a string extra.
		assertEquals(aid, next(page).getStringExtra("aid"));
	}

	@Test
	public void detailShowsTheArticleAndCollectsItOnce() {
		NewsDetailActivity detail = detail(new Intent().putExtra("aid", "101").putExtra("title", "新手攻略大全"), "新手攻略大全");
		assertEquals("新手必看", ((TextView) detail.findViewById(R.id.tv_body)).getText().toString().trim());
		assertEquals("收藏成功", nextToast(() -> detail.findViewById(R.id.btn_collect).performClick()));
		// A second collect of the same article must be refused.
		assertEquals("已收藏过了", nextToast(() -> detail.findViewById(R.id.btn_collect).performClick()));
		// The stored collection holds exactly one entry after the two taps.
		assertEquals(1, NewsDetailActivity.getCollect(RuntimeEnvironment.getApplication().getSharedPreferences("matchmanassist", Context.MODE_PRIVATE)).length());
	}

	@Test
	public void detailTakesAnIntAidAndToastsAnUnknownOne() {
		// The detail screen must also accept aid given as an int extra.
		detail(new Intent().putExtra("aid", 102), "版本更新公告");
		// An aid the server doesn't know shows the not-found toast right after start.
		assertEquals("文章不存在", nextToast(() -> start(NewsDetailActivity.class, new Intent().putExtra("aid", "999"))));
	}

	@Test
	public void collectionListsTheKeptArticles() {
		CollectListPage empty = start(CollectListPage.class, null);
		// Before anything is collected the empty label shows.
		assertEquals("[暂无收藏]", texts(empty.findViewById(R.id.tv_empty)).toString());
		// Collecting from the detail screen is what fills the collection list checked next.
		detail(new Intent().putExtra("aid", "106").putExtra("title", "龙骑士传说"), "龙骑士传说").findViewById(R.id.btn_collect).performClick();
		listed(CollectListPage.class, null, "龙骑士传说", "106");
	}

	@Test
	public void listScreensShowTheirTypeAndOpenTheArticle() {
		// The three list screens take their type differently: typeid with a type name, a ready
		// "typeid=..." query string, or sid.
		listed(NewsListPage.class, new Intent().putExtra("typeid", 30621).putExtra("type", "typeid"), "剑士技能解析", "107");
		listed(SpecicalRaiderPage.class, new Intent().putExtra("typeid", "typeid=30880"), "副本通关心得", "110");
		listed(VideoListPage.class, new Intent().putExtra("sid", 30625), "刺客连招教学", "109");
	}

	@Test
	public void searchNeedsAKeywordAndListsTheMatches() {
		SearchPage page = start(SearchPage.class, new Intent().putExtra("typeid", 30617).putExtra("type", "typeid"));
		EditText keyword = page.findViewById(R.id.et_key);
		assertEquals("请输入关键字", nextToast(() -> page.findViewById(R.id.btn_go).performClick()));
		// Gives an empty-keyword search time to reach the list; the adapter must still be null
		// afterwards.
		idle(300);
		assertNull(list(page).getAdapter());
		keyword.setText("攻略");
		page.findViewById(R.id.btn_go).performClick();
		assertEquals(1, rows(list(page)).size());
		assertTrue(rows(list(page)).get(0).startsWith("新手攻略大全"));
		// Kept so the next search's wait can see the adapter being replaced; rows alone would
		// return at once with the old one.
		ListAdapter before = list(page).getAdapter();
		keyword.setText("没有这篇");
		page.findViewById(R.id.btn_go).performClick();
		waitFor(() -> list(page).getAdapter() != before);
		assertEquals(0, rows(list(page)).size());
		// A search with no matches shows the empty label.
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
	}

	@Test
	public void materialTabs() {
		// flage chooses which tab set ZhuDuiPage shows: 4 here, 5 and 1 in the tests below.
		tabs(ZhuDuiPage.class, new Intent().putExtra("flage", 4), "图鉴 时装图鉴一览", "搭配 剑士技能解析");
	}

	@Test
	public void teamDungeonTabs() {
		tabs(ZhuDuiPage.class, new Intent().putExtra("flage", 5), "双人副本 竞技场排行榜", "三人副本 玩家视频精选");
	}

	@Test
	public void guideTabsOpenTheArticle() {
		ZhuDuiPage page = tabs(ZhuDuiPage.class, new Intent().putExtra("flage", 1), "新手攻略 剑士技能解析", "进阶攻略 时装图鉴一览");
		clickRow(tabList(page, 1), 0);
		// The second tab's first row opens article 115.
		assertEquals("115", next(page).getStringExtra("aid"));
	}

	@Test
	public void heroTabs() {
		// Each of the nine hero tabs must show its own title and first row.
		tabs(YingxionPage.class, null, "薇恩 剑士技能解析", "亚索 法师出装推荐", "瑞文 刺客连招教学", "猴子 副本通关心得", "剑圣 宠物养成技巧",
				"劫 装备强化说明", "小丑 竞技场排行榜", "流浪 玩家视频精选", "寒冰 时装图鉴一览");
	}

	@Test
	public void equipmentTabs() {
		tabs(ZhuangbeixionPage.class, null, "装备图鉴 宠物养成技巧", "其他图鉴 装备强化说明");
	}

	@Test
	public void aTabWithoutNetworkToasts() {
		serverDown(() -> {
			ZhuangbeixionPage page = start(ZhuangbeixionPage.class, null);
			// With the proxy pointed at a closed port, the tab's request fails and NetAddress.get
			// shows its network toast.
			waitFor(() -> "网络连接失败，请检查网络是否正常".equals(toast()));
			// The failed tab never gets an adapter.
			assertNull(tabList(page, 0).getAdapter());
		});
	}

	@Test
	public void friendlyTimeSteps() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		// Each ago value lies past a boundary so integer division lands on the intended count: 5 *
		// 60000 + 1000 ms gives 5 minutes, and 86400000 + 1000 gives 1 day, so "昨天"; 30 days gives
		// the plain date.
		String[] expected = { "刚刚", "5分钟前", "3小时前", "昨天", "前天", "5天前", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - 30 * 86400000L)) };
		long[] ago = { 10000L, 5 * 60000L + 1000, 3 * 3600000L + 1000, 86400000L + 1000, 2 * 86400000L + 1000, 5 * 86400000L + 1000, 30 * 86400000L };
		for (int i = 0; i < ago.length; i++) {
			assertEquals(expected[i], StringUtils.friendly_time(format.format(new Date(now - ago[i]))));
		}
		// A string that isn't a date comes back unchanged.
		assertEquals("不是日期", StringUtils.friendly_time("不是日期"));
	}
}
