/*
 * Builds the scanner with a "gender" extra and checks the intro dialog, the character picture and
 * the hold-to-scan thumb button. Touches go straight to _thumb_imagebutton_scanner. The scan's
 * outcome is decided on scanner.thread, so tests join that thread before checking the result.
 * After a full hold, Result_Activity must be started with the gender carried as "gen". After an
 * early lift, the access-denied alert must be shown instead.
 */
package com.elderio.fungames.fingerscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

	/**
	 * One-second sounds are enough here, since no test checks their playing state.
	 */
	@Before
	public void registerSounds() {
		// The host's set-up: Robolectric's MediaPlayer plays only media it has been told of.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static Scanner_Activity scanner(boolean gender) {
		Intent intent = new Intent().putExtra("gender", gender);
		return Robolectric.buildActivity(Scanner_Activity.class, intent).setup().get();
	}

	private static void touch(Scanner_Activity scanner, int action) {
		// MotionEvent.obtain takes down time, event time, action, x, y and meta state; only the
		// action matters to these tests.
		scanner._thumb_imagebutton_scanner.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	@Test
	public void introDialogClosesOnlyWithItsCross() {
		scanner(true);
		Dialog intro = ShadowDialog.getLatestDialog();
		assertTrue(intro.isShowing());
		// Back leaves the dialog showing, so the cross is the one way out checked here.
		intro.onBackPressed();
		assertTrue(intro.isShowing());
		intro.findViewById(R.id.crossbutton).performClick();
		assertFalse(intro.isShowing());
	}

	@Test
	public void characterFollowsGender() {
		assertEquals(R.drawable.male, shadowOf(scanner(true)._char_imageview_scanner.getBackground())
				.getCreatedFromResId());
		assertEquals(R.drawable.female, shadowOf(scanner(false)._char_imageview_scanner.getBackground())
				.getCreatedFromResId());
	}

	@Test
	public void holdingSixSecondsOpensResult() throws InterruptedException {
		Scanner_Activity scanner = scanner(false);
		touch(scanner, MotionEvent.ACTION_DOWN);
		// No ACTION_UP is sent, so the join waits out a full uninterrupted hold.
		scanner.thread.join();
		Intent result = shadowOf(scanner).getNextStartedActivity();
		assertEquals(Result_Activity.class.getName(), result.getComponent().getClassName());
		// Defaulting to true proves the female choice is passed on as an explicit false "gen".
		assertFalse(result.getExtras().getBoolean("gen", true));
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void liftingEarlyShowsAccessDenied() throws InterruptedException {
		Scanner_Activity scanner = scanner(true);
		touch(scanner, MotionEvent.ACTION_DOWN);
		// Lifting before the thread ends counts as an early release.
		touch(scanner, MotionEvent.ACTION_UP);
		scanner.thread.join();
		assertNull(shadowOf(scanner).getNextStartedActivity());
		assertFalse(scanner.isFinishing());
		assertEquals(R.drawable.alert1, shadowOf(scanner._alerdialog_img.getBackground()).getCreatedFromResId());
		// The denied state shows alert1 with an animation attached, and nothing is started or
		// finished.
		assertNotNull(scanner._alerdialog_img.getAnimation());
	}
}
