/*
 * Checks the launch hand-off: the manifest's launcher intent must name SplashScreenActivity, whose
 * setup must start MainActivity and finish itself; Robolectric records the started intent rather
 * than running it.
 */
package com.peltalin.susunangka.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void launcherStartsMainActivityAndFinishes() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

		// setup runs create through resume, so the start and finish must happen by then.
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
		// Null if nothing was started, failing the next line with a NullPointerException.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
