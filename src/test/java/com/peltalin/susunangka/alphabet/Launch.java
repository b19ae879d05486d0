/*
 * Uses the manifest's launcher intent, not a named class, so a change to the start path shows up
 * here; the second activity comes from the intent the first one recorded.
 */
package com.peltalin.susunangka.alphabet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the game in Robolectric, the stand-in for an Android device: the launcher activity, then
 * the activity it starts. Prints the board and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// visible() attaches the window, which gives the decor view the size that drawing needs.
		return Robolectric.buildActivity(type, intent).setup().visible().get();
	}

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Null here if the splash started nothing, and start then fails on getComponent.
		Activity main = start(shadowOf(splash).getNextStartedActivity());
		System.out.println(main.getClass().getSimpleName() + " is running:");
		String board = GameTest.shown();
		for (int row = 0; row < 16; row += 4) {
			System.out.println(board.substring(row, row + 4));
		}
		View screen = main.getWindow().getDecorView();
		// createBitmap throws if the width or height is still 0.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
