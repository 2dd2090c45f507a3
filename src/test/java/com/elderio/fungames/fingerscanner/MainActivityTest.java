/*
 * Drives the menu under Robolectric and checks where its clicks and back presses lead: each gender
 * button starts the scanner with a boolean "gender" extra, and back starts the rate prompt while
 * the saved rated flag is unset. The prompt tests build that prompt from the very intent the menu
 * started, through leaveMenu. They then press a button or key on it and read the outcome from the
 * shadow's queue of started intents and from Preferences. The flag reads false at the start of
 * each test because Preferences defaults it to false and Robolectric gives each test fresh app
 * storage.
 */
package com.elderio.fungames.fingerscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachGenderOpensScannerWithItsExtra() {
		// setupActivity runs onCreate through onResume, so the click listeners are already wired
		// when the buttons are clicked.
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		menu.findViewById(R.id.male_button_id).performClick();
		// getNextStartedActivity removes the intent it returns, so the female click's intent is
		// the next one read.
		Intent male = shadowOf(menu).getNextStartedActivity();
		assertEquals(Scanner_Activity.class.getName(), male.getComponent().getClassName());
		assertTrue(male.getExtras().getBoolean("gender"));

		menu.findViewById(R.id.female_button_id).performClick();
		Intent female = shadowOf(menu).getNextStartedActivity();
		assertEquals(Scanner_Activity.class.getName(), female.getComponent().getClassName());
		// Reading with a default of true makes a missing extra fail the check, so this proves
		// false was really put.
		assertFalse(female.getExtras().getBoolean("gender", true));
	}

	@Test
	public void rateRecordsChoiceAndStopsThePrompt() {
		Toast_activity prompt = leaveMenu();
		prompt.findViewById(R.id.rating_button_id).performClick();
		Intent market = shadowOf(prompt).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.elderio.fungames.fingerscanner", market.getDataString());
		// The prompt finishes itself right after sending the user to the store page.
		assertTrue(prompt.isFinishing());

		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		pressBack(menu);
		// A fresh menu reads the flag again on back, and starting nothing shows that the rate
		// click saved true.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void rateWithNoStoreClosesWithoutRecording() {
		// checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
		// no activity resolves, as on a device with no store app. The prompt must still close
		// without saving the flag.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Toast_activity prompt = leaveMenu();
		prompt.findViewById(R.id.rating_button_id).performClick();
		assertTrue(prompt.isFinishing());
		assertFalse(new Preferences(prompt).getRateThisAppPref());
	}

	@Test
	public void laterAndAnyKeyCloseWithoutRecording() {
		Toast_activity prompt = leaveMenu();
		prompt.findViewById(R.id.later_button_id).performClick();
		assertTrue(prompt.isFinishing());
		assertNull(shadowOf(prompt).getNextStartedActivity());

		prompt = leaveMenu();
		// Volume up checks that a key other than back also closes the prompt.
		prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(prompt.isFinishing());
		assertFalse(new Preferences(prompt).getRateThisAppPref());
	}

	/** Presses back in a new menu and opens the rate prompt that it asks for. */
	private static Toast_activity leaveMenu() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		pressBack(menu);
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(Toast_activity.class.getName(), next.getComponent().getClassName());
		// Building from the menu's own intent gives the prompt exactly the extras the menu sent.
		return Robolectric.buildActivity(Toast_activity.class, next).setup().get();
	}

	/**
	 * Sends down then up as a real press: MainActivity reacts on the down, and Activity's default
	 * back handling finishes the screen on the up.
	 */
	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
