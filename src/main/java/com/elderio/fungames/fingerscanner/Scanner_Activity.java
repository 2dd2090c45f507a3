package com.elderio.fungames.fingerscanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Date;

/**
 * Scan screen. Holding the thumb button for 6000 ms opens Result_Activity. Lifting earlier shows
 * access denied and cancels the pending result.
 */
public class Scanner_Activity extends Activity implements OnTouchListener {

	private TranslateAnimation animation_up, animation_down, animation_up1,
			animation_down2;
	private MediaPlayer mp;

	ImageButton _thumb_imagebutton_scanner, crossbutton;
	ImageView _char_imageview_scanner, _scanbar_imageview_scanner,
			_alerdialog_img;
	int top, right;
	WindowManager mWinMg;
	public int height, width;
	ActiveThread thread;

	/** Minimum hold in ms, which ActiveThread also waits before opening the result. */
	int _animationWaitTime = 6000;

	// OnTouch event

	boolean isDown = false; // when user is pressing on the thumb this flag will
							// be true
	boolean isUp = false; // when user removes finger flag will be true

	private Long animationTime; // variable to calculate the time of part of
								// animation

	Boolean charc;

	private Date pressDate;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanner_activity);

		overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		// The intro dialog cannot be cancelled with back; only its cross button closes it.
		dialogBox();
		mWinMg = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		height = mWinMg.getDefaultDisplay().getHeight();
		width = mWinMg.getDefaultDisplay().getWidth();

		_char_imageview_scanner = findViewById(R.id.charc_img_scanner);
		_thumb_imagebutton_scanner = findViewById(R.id.thumb_img_button_scaanner);

		_scanbar_imageview_scanner = findViewById(R.id.scan_bar_scanner);

		_alerdialog_img = findViewById(R.id.alert_dialog_id);

		_thumb_imagebutton_scanner.setOnTouchListener(this);
		mp = MediaPlayer.create(this, R.raw.finger_scanner_tune);
		// Read here as "gender" and passed on to Result_Activity as "gen".
		charc = getIntent().getExtras().getBoolean("gender");

		if (charc == true) {

			_char_imageview_scanner.setBackgroundResource(R.drawable.male);

		} else if (charc == false) {
			_char_imageview_scanner.setBackgroundResource(R.drawable.female);

		}

		// Moves from height/2 to -height/35; the second value uses integer division. For height
		// 800 that is 400 px to -22 px.
		animation_up = new TranslateAnimation(0, 0, (float) height / 2,
				-height / 35);

		animation_down = new TranslateAnimation(0, 0, -height / 35,
				(float) height / 2);

		animation_up1 = new TranslateAnimation(0, 0, (float) height / 2,
				-height / 35);

		animation_down2 = new TranslateAnimation(0, 0, -height / 35,
				(float) height / 2);
		// Links the legs so each one's end starts the next: up, down, up1, down2.
		animation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Before the first layout pass, getTop() and getRight() return 0.
		top = _scanbar_imageview_scanner.getTop();
		right = _scanbar_imageview_scanner.getRight();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Alpha is reset on every touch because lifting the finger or ending the chain sets it to
		// 0.
		_scanbar_imageview_scanner.setAlpha(255);
		_scanbar_imageview_scanner.bringToFront();
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			isDown = true;
			isUp = false;
			// Each press makes a new thread. Only the latest is kept in thread, so only that one
			// can be interrupted.
			thread = new ActiveThread();
			thread.start();
			_scanbar_imageview_scanner.setVisibility(View.VISIBLE);
			_scanbar_imageview_scanner.setFocusable(true);
			// Animation down
			animation_down.setDuration(3000);// Animation time
			animation_down.setFillAfter(true);
			// animation_up has no duration set here, so it ends at once and the chain moves
			// straight to animation_down.
			_scanbar_imageview_scanner.startAnimation(animation_up);
			// Setting the time on which the animation starts
			pressDate = new Date();
			// pressDate marks the press, so the value here is about 0.
			animationTime = new Date().getTime() - pressDate.getTime();
			mp.start();
			mp.setLooping(true);
			System.out.println("SecScan.onTouch()  Animation END here");
			break;

		case MotionEvent.ACTION_UP:
			// User finger up from the screen
			isUp = true;
			mp.stop(); // when user removes finger from the screen it will stop
						// the tune.
			System.out.println("Action Up");
			_scanbar_imageview_scanner.setAlpha(0);
			// Calculating the time again to check whether the scan lasted
			// the full wait time
			animationTime = (new Date().getTime() - pressDate.getTime());
			System.out.println(animationTime);
			_scanbar_imageview_scanner.setVisibility(View.VISIBLE);
			if (mp.isPlaying()) {
				mp.stop();
			}

			if (animationTime < _animationWaitTime) {
				/*
				 * If user lifted the finger before the full wait time, show
				 * the access denied animation and cancel the result screen
				 */
				repeat();
				// Interrupting the sleep throws into the catch, so Result_Activity is not started.
				// After the sleep has ended, the interrupt has no effect.
				thread.interrupt();
			}

			break;
		}
		// Returning false leaves the button's own touch handling in place.
		return false;
	}

	void animation() {
		animation_up.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				_scanbar_imageview_scanner.setVisibility(View.VISIBLE);
				animation_down.setDuration(3000);
				animation_down.setFillAfter(true);

				_scanbar_imageview_scanner.startAnimation(animation_down);
			}
		});

		animation_down.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				_scanbar_imageview_scanner.setVisibility(View.VISIBLE);
				_scanbar_imageview_scanner.setFocusable(true);
				animation_up1.setDuration(3000);
				animation_up1.setFillAfter(true);
				_scanbar_imageview_scanner.startAnimation(animation_up1);
			}
		});

		animation_up1.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				_scanbar_imageview_scanner.setVisibility(View.VISIBLE);
				_scanbar_imageview_scanner.setFocusable(true);
				animation_down2.setDuration(3000);
				animation_down2.setFillAfter(true);
				_scanbar_imageview_scanner.startAnimation(animation_down2);
			}
		});

		animation_down2.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				_scanbar_imageview_scanner.setAlpha(0);
				if (mp.isPlaying()) {
					mp.stop();
				}

				// Measures from the most recent press, so a chain that ends before 6000 ms counts
				// as denied.
				animationTime = new Date().getTime()
						- pressDate.getTime();
				// scan did not last the full wait time
				if (animationTime < _animationWaitTime) {
					repeat();
				} else {
					// User complete the animation
					_scanbar_imageview_scanner.setAlpha(0);
				}
			}
		});
	}

	/**
	 * Waits 6000 ms off the UI thread, then opens Result_Activity and finishes this screen. Any
	 * exception, including an interrupt, ends the thread silently.
	 */
	public class ActiveThread extends Thread {
		@Override
		public void run() {
			try {
				sleep(_animationWaitTime);
				startActivity(new Intent(Scanner_Activity.this,
						Result_Activity.class).putExtra("gen", charc));
				if (mp.isPlaying()) {
					mp.stop();
				}

				Scanner_Activity.this.finish();

			} catch (Exception e) {
			}
		}
	}

	/* if user has cancelled animation. */
	void repeat() {
		// Shows the access-denied alert and hides the bar.
		Animation animacessdenied = AnimationUtils.loadAnimation(this,R.anim.accessdenied_alpha);
		_alerdialog_img.startAnimation(animacessdenied);
		_alerdialog_img.setBackgroundResource(R.drawable.alert1);

		_scanbar_imageview_scanner.setVisibility(View.GONE);
		_scanbar_imageview_scanner.setAlpha(0);
		_alerdialog_img.setVisibility(View.INVISIBLE);
		// A stopped MediaPlayer cannot start again without prepare(), so it is freed and a fresh
		// player with the beam sound serves the next press.
		mp.release();
		mp = MediaPlayer.create(this,R.raw.science_fiction_scanner_beam_ray_1);
	}

	@Override
	protected void onDestroy() {
		mp.release();
		super.onDestroy();
	}

	void dialogBox() {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.dialog);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);
		crossbutton = dialog.findViewById(R.id.crossbutton);
		crossbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
