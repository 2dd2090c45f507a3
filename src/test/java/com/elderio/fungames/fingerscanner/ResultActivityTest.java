/*
 * Builds the result screen with a boolean "gen" extra and checks what it shows and does. A partner
 * image from the gender's four is shown in the gallery frame and repeated in a dialog with its
 * caption. An AdView banner sits in the content view. Two sounds start at set delays. Back and
 * retry return to the menu with CLEAR_TOP, retry also asking for more apps. Share logs a check-in
 * naming the partner's file. Timing is checked by advancing the main looper with idleFor, and the
 * log-based checks read what the SDK classes write to ShadowLog.
 */
package com.elderio.fungames.fingerscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	static final List<Integer> GIRLS = Arrays.asList(R.drawable.girl_img1, R.drawable.girl_img2,
			R.drawable.girl_img3, R.drawable.girl_img4);
	static final List<Integer> BOYS = Arrays.asList(R.drawable.boy_img1, R.drawable.boy_img2,
			R.drawable.boy_img3, R.drawable.boy_img4);
	/**
	 * Image lists, caption lists and file arrays pair by index, with captions out of image order.
	 * For example, a male result showing girl_img2 (index 1) must carry caption text_img4 and
	 * check in zombie_girl_img.jpg.
	 */
	static final List<Integer> MALE_TEXTS = Arrays.asList(R.drawable.text_img7, R.drawable.text_img4,
			R.drawable.text_img6, R.drawable.text_img5);
	static final List<Integer> FEMALE_TEXTS = Arrays.asList(R.drawable.text_img3, R.drawable.text_img2,
			R.drawable.text_img1, R.drawable.text_img4);
	static final String[] MALE_PARTNERS = { "indian_girl_img.jpg", "zombie_girl_img.jpg", "oops_img.jpg",
			"lucky_boy_img.jpg" };
	static final String[] FEMALE_PARTNERS = { "kewl_img.jpg", "terrorist_img.jpg", "farmer_img.jpg",
			"zombie_img.jpg" };

	@Before
	public void registerSounds() {
		// The host's set-up: Robolectric's MediaPlayer plays only media it has been told of;
		// sounds last 10 s here, so each one is still playing when it is checked.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		// Clearing the log makes messages() hold only what this test logs, so exact counts can be
		// asserted.
		ShadowLog.clear();
	}

	/**
	 * setup runs onCreate through onResume, so views, dialog and sound scheduling are in place
	 * when the test reads them.
	 */
	private static Result_Activity result(boolean gen) {
		Intent intent = new Intent().putExtra("gen", gen);
		return Robolectric.buildActivity(Result_Activity.class, intent).setup().get();
	}

	private static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The index of the partner shown in both the gallery frame and the dialog. */
	private static int shownPartner(Result_Activity result, List<Integer> images, List<Integer> texts) {
		int image = backgroundOf(result.gallery_frames);
		assertEquals(image, backgroundOf(result.result_img_view));
		// indexOf is -1 when the image is not one of this gender's four, which the next check
		// rejects.
		int index = images.indexOf(image);
		assertTrue(index >= 0);
		assertEquals(texts.get(index).intValue(), backgroundOf(result.char_text_view));
		assertTrue(result.dialog.isShowing());
		return index;
	}

	private static List<String> messages(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void showsPartnerAdAndSoundsThenBackOpensMenu() throws InterruptedException {
		// Taken before creation so later delays can be measured from when the screen scheduled
		// them.
		long created = SystemClock.uptimeMillis();
		Result_Activity result = result(true);
		shownPartner(result, GIRLS, MALE_TEXTS);
		assertEquals(R.drawable.your_partner, backgroundOf(result.txt_img_partner));

		ViewGroup content = result.findViewById(android.R.id.content);
		// The ad container is expected as the content view's last child, holding the AdView first.
		ViewGroup ads = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertTrue(ads.getChildAt(0) instanceof AdView);

		assertFalse(result.mp.isPlaying());
		// mp is started from result.thread, so joining it is what makes the first sound's start
		// observable.
		result.thread.join();
		assertTrue(result.mp.isPlaying());
		// This idles until 4400 ms after creation, when mp1 must still be silent. The next 4500 ms
		// reach 8900 ms, by which it must play, so the second sound starts between those two
		// times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 4400 - SystemClock.uptimeMillis()));
		assertFalse(result.mp1.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
		assertTrue(result.mp1.isPlaying());

		MainActivityTest.pressBack(result);
		Intent menu = shadowOf(result).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		// assertEquals on the whole flag word means CLEAR_TOP must be the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());
	}

	@Test
	public void shareChecksInThePartnerShown() {
		Result_Activity girl = result(true);
		int index = shownPartner(girl, GIRLS, MALE_TEXTS);
		girl.share_button.performClick();

		Result_Activity boy = result(false);
		int boyIndex = shownPartner(boy, BOYS, FEMALE_TEXTS);
		boy.share_button.performClick();

		List<String> checkins = messages("HeyzapLib");
		assertEquals(2, checkins.size());
		// The leading slash and trailing space bound the file name, so it cannot match inside a
		// longer name.
		assertTrue(checkins.get(0).contains("/funny_fingerlover_scanner/" + MALE_PARTNERS[index] + " "));
		assertTrue(checkins.get(1).contains("/funny_fingerlover_scanner/" + FEMALE_PARTNERS[boyIndex] + " "));
	}

	@Test
	public void retryGoesBackToMenuAndShowsMoreApps() {
		// Creating the menu first assigns the static MainActivity.cb that the retry button's
		// more-apps calls go through.
		Robolectric.setupActivity(MainActivity.class);
		ActivityController<Result_Activity> controller = Robolectric
				.buildActivity(Result_Activity.class, new Intent().putExtra("gen", true)).setup();
		Result_Activity result = controller.get();
		result.retry_button.performClick();
		Intent menu = shadowOf(result).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());
		List<String> moreApps = messages("Chartboost");
		// Exactly two Chartboost lines are expected, caching before showing.
		assertEquals(2, moreApps.size());
		assertTrue(moreApps.get(0).startsWith("cacheMoreApps"));
		assertTrue(moreApps.get(1).startsWith("showMoreApps"));

		// CLEAR_TOP closes this screen before its clap is due; a real player throws if started then.
		shadowOf(result.mp1).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		controller.pause().stop().destroy();
		// Five seconds of looper time run whatever callbacks fall due after destroy; with ASSERT
		// set, starting mp1 on the destroyed screen would fail the test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
	}
}
