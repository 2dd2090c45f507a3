/*
 * Launches the splash and follows its timer into the menu, with time passing only through idleFor
 * on the main looper. At 4900 ms the splash is still open, its flipper of three children running
 * over splash_screen_img. By 5100 ms it has finished and started MainActivity. That menu is then
 * built from the same intent and must show the gender buttons. The second test shows that a splash
 * closed early by back never opens the menu.
 */
package com.elderio.fungames.fingerscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its launcher and follows it into the menu: the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherOpensMenuAfterFiveSeconds() {
		Splash_activity splash = Robolectric.setupActivity(Splash_activity.class);
		// 4900 ms and then 200 more bracket the five-second switch to the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertFalse(splash.isFinishing());
		assertEquals(R.drawable.splash_screen_img,
				shadowOf(((View) splash.mFlipper.getParent()).getBackground()).getCreatedFromResId());
		assertEquals(3, splash.mFlipper.getChildCount());
		assertTrue(splash.mFlipper.isFlipping());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Building the menu from the started intent checks that this intent really opens a working
		// menu.
		MainActivity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(menu.findViewById(R.id.male_button_id).isShown());
	}

	@Test
	public void backDuringSplashOpensNothing() {
		ActivityController<Splash_activity> controller = Robolectric.buildActivity(Splash_activity.class).setup();
		MainActivityTest.pressBack(controller.get());
		assertTrue(controller.get().isFinishing());
		// Destroying the screen before idling 5100 ms lets any timer still pending run, so the
		// null check proves nothing was started.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
