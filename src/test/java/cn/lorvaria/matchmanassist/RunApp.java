/*
 * Drives the app from its launcher entry to the main screen under Robolectric with native
 * graphics, renders the window to a PNG and prints its texts, using the waitFor, start, next and
 * texts helpers inherited from AppTest.
 */
package cn.lorvaria.matchmanassist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does, follows it to the home screen, saves target/home.png and prints the texts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTest {
	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cn.lorvaria.matchmanassist");
		Activity startPage = Robolectric.buildActivity(StartPage.class, launch).setup().get();
		// Robolectric does not launch started activities by itself, so the test polls until the
		// start page has requested the next one before following it.
		waitFor(() -> shadowOf(startPage).peekNextStartedActivity() != null);
		MainPage main = start(MainPage.class, next(startPage));
		// The adver_close view becoming visible is taken as the sign that the screen is ready to
		// capture.
		waitFor(() -> main.findViewById(R.id.adver_close).getVisibility() == View.VISIBLE);
		View root = main.getWindow().getDecorView();
		// The decor view must already be laid out, since a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		// FileOutputStream throws if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + texts(root));
	}
}
