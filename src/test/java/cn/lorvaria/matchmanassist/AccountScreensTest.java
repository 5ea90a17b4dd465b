/*
 * Robolectric tests of the account screens: gift claiming, my gifts, login, feedback, about, the
 * app recommendation list and the download service. Login state is set by writing "uid" into the
 * "matchmanassist" shared preferences, which the screens read. Each test drives real activities
 * through the AppTest helpers and checks toasts, list rows and started intents against
 * StubServer's replies.
 */
package cn.lorvaria.matchmanassist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.lorvaria.matchmanassist.data.AdverData;
import cn.lorvaria.matchmanassist.usemanager.LoginActivity;
import cn.lorvaria.matchmanassist.util.DownloadServices;

import com.umeng.fb.FeedbackAgent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class AccountScreensTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void login(int uid) {
		// commit writes synchronously, so the uid is stored before the next tap reads it.
		app.getSharedPreferences("matchmanassist", Context.MODE_PRIVATE).edit().putInt("uid", uid).commit();
	}

	private static void type(View page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	@Test
	public void giftTabsClaimCodesOncePerUser() {
		// tabs already checks both tab titles and each tab's first row before anything is claimed.
		NewGiftPage page = tabs(NewGiftPage.class, null, "热门推荐 新手礼包", "最新礼包 节日礼包");
		ListView gifts = tabList(page, 0);
		// With no uid stored, tapping a gift must open LoginActivity instead of claiming.
		clickRow(gifts, 0);
		assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());
		login(7);
		// The claimed code is read back from the toast text.
		String code = nextToast(() -> clickRow(gifts, 0));
		assertTrue(code, code.startsWith("领取成功，激活码：XS00"));
		// A second tap by the same user must show the same code again, not a new one.
		assertEquals(code, nextToast(() -> clickRow(gifts, 0)));
		MyGiftActivity mine = start(MyGiftActivity.class, null);
		// substring(9) drops the nine characters of "领取成功，激活码：", leaving only the code shown in my
		// gifts.
		assertEquals(Arrays.asList("新手礼包 " + code.substring(9)), rows(mine.findViewById(R.id.listview)));
		// The second gift hands its code XL001 to user 7.
		assertEquals("领取成功，激活码：XL001", nextToast(() -> clickRow(gifts, 1)));
		login(8);
		// User 8 then finds the second gift's codes used up.
		assertEquals("礼包已领完", nextToast(() -> clickRow(gifts, 1)));
	}

	@Test
	public void myGiftsWithNoneSaysSo() {
		login(99);
		MyGiftActivity mine = start(MyGiftActivity.class, null);
		// The empty label only appears after the asynchronous load finishes, hence the wait.
		waitFor(() -> mine.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
		assertEquals("[暂无礼包]", texts(mine.findViewById(R.id.tv_empty)).toString());
	}

	@Test
	public void loginChecksTheFieldsAndTellsTheHomeScreen() {
		MainPage main = start(MainPage.class, null);
		// The popup is a private field read by reflection; its logout item stays hidden while no
		// one is logged in.
		View logout = ((PopupWindow) ReflectionHelpers.getField(main, "pop")).getContentView().findViewById(R.id.pop_logon);
		assertEquals(View.GONE, logout.getVisibility());
		LoginActivity page = start(LoginActivity.class, null);
		View root = page.getWindow().getDecorView(), button = page.findViewById(R.id.btn_login);
		type(root, R.id.et_username, "test");
		// Only the username is filled, so the empty-field toast must come first.
		assertEquals("请输入用户名和密码", nextToast(() -> button.performClick()));
		type(root, R.id.et_password, "654321");
		// A wrong password gives the credentials error; the correct one follows below.
		assertEquals("用户名或密码错误", nextToast(() -> button.performClick()));
		type(root, R.id.et_password, "123456");
		button.performClick();
		waitFor(() -> page.isFinishing());
		assertEquals(1, app.getSharedPreferences("matchmanassist", Context.MODE_PRIVATE).getInt("uid", -1));
		assertEquals("test", app.getSharedPreferences("matchmanassist", Context.MODE_PRIVATE).getString("userName", null));
		// The home screen started before login must now show logout, so the login reaches an
		// already running MainPage.
		assertEquals(View.VISIBLE, logout.getVisibility());
	}

	@Test
	public void feedbackIsSentAndTheConversationListed() {
		FeedBackActivity page = start(FeedBackActivity.class, null);
		View send = page.findViewById(R.id.btn_go);
		assertEquals("请输入反馈内容", nextToast(() -> send.performClick()));
		type(page.getWindow().getDecorView(), R.id.et_key, "希望多些视频");
		send.performClick();
		// A developer reply added between the two messages must appear between them in the list.
		new FeedbackAgent(app).getDefaultConversation().addDevReply("收到，谢谢");
		type(page.getWindow().getDecorView(), R.id.et_key, "好的");
		send.performClick();
		List<String> rows = rows(page.findViewById(R.id.listview));
		// Only the last three rows are compared, so any earlier rows in the conversation don't
		// matter.
		assertEquals(Arrays.asList("我：希望多些视频", "客服：收到，谢谢", "我：好的"), rows.subList(rows.size() - 3, rows.size()));
	}

	@Test
	public void aboutShowsTheNameAndVersion() {
		AboutActivity page = start(AboutActivity.class, null);
		assertEquals(Arrays.asList("火柴人联盟攻略助手", "版本 1.0"), rows(page.findViewById(R.id.listview)));
		// texts of the back button's parent reads the whole title bar in order.
		assertEquals("[返回, 关于我们]", texts((View) page.findViewById(R.id.btn_back).getParent()).toString());
	}

	@Test
	public void lenovoChannelRecommendsAppsToDownload() {
		// Sets the UMENG_CHANNEL application meta-data, the kind of value StringUtils.getMetaValue
		// reads, before the home screen starts.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "lenovo");
		MainPage main = start(MainPage.class, null);
		main.findViewById(R.id.game_tuij).performClick();
		assertEquals(PhoneassistCollection.class.getName(), next(main).getComponent().getClassName());
		PhoneassistCollection page = start(PhoneassistCollection.class, null);
		ListView apps = page.findViewById(R.id.listview);
		assertEquals(Arrays.asList("火柴人助手", "格斗小游戏"), rows(apps));
		clickRow(apps, 1);
		// Tapping a recommended app starts a service whose "addata" extra names that app.
		assertEquals("格斗小游戏", ((AdverData) lastService().getSerializableExtra("addata")).getName());
		// With no active network NetTool.isConnecting returns false, so the download is refused
		// with a toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("无法下载,请检查网络是否正常!", nextToast(() -> clickRow(apps, 0)));
	}

	@Test
	public void downloadSavesTheFileAndAsksToInstall() throws Exception {
		// The service reads the file to fetch from the AdverData under "addata".
		Intent intent = new Intent().putExtra("addata", new AdverData(1, "火柴人助手", null, "http://zhushouapi.assistsite.example/app.apk"));
		// startCommand(0, 1) delivers the intent with no flags and start id 1.
		DownloadServices service = Robolectric.buildService(DownloadServices.class, intent).create().startCommand(0, 1).get();
		// The install screen is started only after the download completes on another thread, hence
		// the wait.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file must be saved under the app's external files directory.
		assertTrue(install.getData().getPath().startsWith(service.getExternalFilesDir(null).getPath()));
		// Byte-for-byte equal to the file the test server hands out.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/www/app.apk")), Files.readAllBytes(Paths.get(install.getData().getPath())));
	}
}
