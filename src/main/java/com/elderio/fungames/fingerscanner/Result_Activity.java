/*
 * Shows a randomly chosen partner picture for the gender flag in the "gen" extra, first on the
 * full-screen gallery frame and then in a full-height result dialog with a matching caption image.
 * onCreate creates two sound players, starts a thread that plays a bounce sound after 2.5 s, lays
 * a bottom banner ad over the content, and draws one random index. It then passes that index to
 * resultDialogBox, so the gallery image, dialog image, caption and share link all come from the
 * same position. onDestroy cancels any sounds still pending and frees both players.
 */
package com.elderio.fungames.fingerscanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.heyzap.sdk.HeyzapLib;

public class Result_Activity extends Activity {

	ImageButton retry_button, share_button, cross_button;
	ImageView gallery_frames, txt_img_partner, result_img_view, char_text_view;
	/**
	 * arr_partner is the set shown: boy images, replaced by arr_male's girl images when "gen" is
	 * true. All image and share arrays are indexed by the same random value, so keep them the
	 * same length and order.
	 */
	int arr_partner[] = { R.drawable.boy_img1, R.drawable.boy_img2,
			R.drawable.boy_img3, R.drawable.boy_img4 };
	/**
	 * Girl images; they are read only when arr_partner is pointed at this array because "gen" is
	 * true.
	 */
	int arr_male[] = { R.drawable.girl_img1, R.drawable.girl_img2,
			R.drawable.girl_img3, R.drawable.girl_img4 };

	/**
	 * Caption images used when "gen" is true, indexed by the same rand as the picture.
	 */
	int arrtext_male[] = { R.drawable.text_img7, R.drawable.text_img4,
			R.drawable.text_img6, R.drawable.text_img5 };
	/**
	 * Caption images used when "gen" is false.
	 */
	int arrtext_female[] = { R.drawable.text_img3, R.drawable.text_img2,
			R.drawable.text_img1, R.drawable.text_img4 };

	/**
	 * Share links used when "gen" is true; rand can reach arr_partner.length - 1, so this array
	 * needs at least that many entries.
	 */
	String array_heyzap_male[] = {
			"http://www.app-maker.example/android/funny_fingerlover_scanner/indian_girl_img.jpg",
			"http://www.app-maker.example/android/funny_fingerlover_scanner/zombie_girl_img.jpg",
			"http://www.app-maker.example/android/funny_fingerlover_scanner/oops_img.jpg",
			"http://www.app-maker.example/android/funny_fingerlover_scanner/lucky_boy_img.jpg" };
	/**
	 * Share links used when "gen" is false, under the same length rule.
	 */
	String array_heyzap_female[] = {
			"http://www.app-maker.example/android/funny_fingerlover_scanner/kewl_img.jpg",
			"http://www.app-maker.example/android/funny_fingerlover_scanner/terrorist_img.jpg",
			"http://www.app-maker.example/android/funny_fingerlover_scanner/farmer_img.jpg",
			"http://www.app-maker.example/android/funny_fingerlover_scanner/zombie_img.jpg" };

	AnimationDrawable animation;
	Animation animBounce = null;
	Dialog dialog;
	/**
	 * Holds the "gen" extra. onCreate needs the starting intent to carry an extras bundle; a
	 * bundle without the key reads as false.
	 */
	Boolean _charc;
	int randomInt;
	/**
	 * mp is the bounce sound started by ActiveThread, and mp1 is the clap started by the handler;
	 * onDestroy releases both.
	 */
	MediaPlayer mp, mp1;
	/**
	 * Created in resultDialogBox, which onCreate always calls, so onDestroy can rely on it being
	 * set.
	 */
	Handler handler;
	Context cont;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_gallery);
		mp = MediaPlayer.create(this, R.raw.bounce_boing_32);
		mp1 = MediaPlayer.create(this, R.raw.clap2);

		thread = new ActiveThread();
		thread.start();
		RelativeLayout adsLayout = new RelativeLayout(this);
		// With FILL_PARENT height and bottom gravity, the wrapper puts the banner at the bottom of
		// the screen, over the existing layout.
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		adsLayout.setGravity(Gravity.BOTTOM);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adsLayout.addView(adView);
		adView.loadAd(new AdRequest());
		getWindow().addContentView(adsLayout, lp2);

		cont = this;
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		_charc = getIntent().getExtras().getBoolean("gen");
		if (_charc == true) {
			arr_partner = arr_male;
		}
		gallery_frames = findViewById(R.id.gallery_screen_id);
		gallery_frames.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.fadein));

		txt_img_partner = findViewById(R.id.your_partner_id);
		txt_img_partner.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.linear));
		// Math.random() is in [0, 1), so randomInt can be any index of the arrays.
		randomInt = (int) (Math.random() * arr_partner.length);
		// For example, a random value of 0.6 gives (int) (0.6 * 4) = 2, which is the third image,
		// and the same 2 then picks the caption and the share link.
		gallery_frames.setBackgroundResource(arr_partner[randomInt]);
		txt_img_partner.setBackgroundResource(R.drawable.your_partner);

		// Called after arr_partner may have been swapped, so the dialog shows the same image as the
		// gallery frame.
		resultDialogBox(randomInt);
	}

	/**
	 * The clap is timed from this call, which happens during onCreate, so it plays 4.5 s after
	 * start, 2 s after the bounce.
	 */
	void resultDialogBox(final int rand) {

		handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mp1.start();

			}
		}, 4500);

		dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.dialog_result);
		result_img_view = dialog.findViewById(R.id.partner_img_id);
		result_img_view.setBackgroundResource(arr_partner[rand]);

		char_text_view = dialog.findViewById(R.id.partner_text_id);
		// A non-null Boolean takes exactly one of these two branches.
		if (_charc == true) {
			arrtext_female = arrtext_male;
			char_text_view.setBackgroundResource(arrtext_male[rand]);
		} else if (_charc == false) {

			char_text_view.setBackgroundResource(arrtext_female[rand]);
		}

		dialog.setCancelable(true);
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// Set before dialog.show(), so the dialog's appearance uses this style's animation.
		params.windowAnimations = R.style.DialogResultAnimation;

		retry_button = dialog.findViewById(R.id.Retry_button_id);

		share_button = dialog.findViewById(R.id.share_button_id);
		share_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The share text adds the link at the same index rand as the shown picture, and
				// cont is this activity.
				if (_charc == true) {
					HeyzapLib
							.checkin(
									cont,
									"Hey I just find out my future partner!! My partner is:   "
											+ array_heyzap_male[rand]
											+ "    .Download this smart app and find out your love partner with the following link:   market://details?id=com.elderio.fungames.fingerscanner");
				} else {

					HeyzapLib
							.checkin(
									cont,
									"Hey I just find out my future partner!! My partner is:   "
											+ array_heyzap_female[rand]
											+ "    .Download this smart app and find out your love partner with the following link:   market://details?id=com.elderio.fungames.fingerscanner");
					
				}

			}
		});

		retry_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// CLEAR_TOP reuses a MainActivity already in the task and removes the activities
				// above it.
				Intent i = new Intent(Result_Activity.this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				MainActivity.cb.cacheMoreApps();
				MainActivity.cb.showMoreApps();
			}
		});
		dialog.show();
		dialog.setCancelable(false);
	}

	/**
	 * Waits 2500 ms and then plays the bounce; an interrupt during the sleep skips the sound.
	 */
	public class ActiveThread extends Thread {
		@Override
		public void run() {
			try {
				sleep(2500);
				mp.start();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Assigned in onCreate before anything else can use it; onDestroy interrupts it.
	 */
	ActiveThread thread;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens MainActivity with CLEAR_TOP, and super then handles the key as usual; other
		// keys go straight to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Result_Activity.this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		// Drops the sounds still due and stops the clap, so nothing plays after the activity is
		// gone, then frees both players.
		thread.interrupt();
		handler.removeCallbacksAndMessages(null);
		mp1.stop();
		mp.release();
		mp1.release();
		super.onDestroy();

	}

}
