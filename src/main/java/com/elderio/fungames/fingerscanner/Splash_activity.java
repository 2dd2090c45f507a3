/*
 * Shows a splash screen whose background image fills the window, with three loading images near
 * the bottom that fade into one another every 500 ms. After 5 seconds it closes itself and opens
 * MainActivity. onCreate builds the whole view tree in code and starts a MyCount timer, and
 * onDestroy cancels that timer so the menu does not open from a splash that is already gone.
 */
package com.elderio.fungames.fingerscanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

public class Splash_activity extends Activity {
	ViewFlipper mFlipper;
	CountDownTimer timer;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The rules bottom-align and centre the flipper, 45 px above the bottom edge; they take
		// effect because its parent, rel, is a RelativeLayout.
		mFlipper = new ViewFlipper(this);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParam.bottomMargin = 45;
		mFlipper.setLayoutParams(layoutParam);

		ImageView imageView = new ImageView(this);
		// The bitmap variable is reused for each decode, and each ImageView keeps the bitmap it
		// was given.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.load_one);
		imageView.setImageBitmap(bitmap);
		mFlipper.addView(imageView);

		ImageView imageView1 = new ImageView(this);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.load_two);
		imageView1.setImageBitmap(bitmap);
		mFlipper.addView(imageView1);

		ImageView imageView2 = new ImageView(this);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.load_three);
		imageView2.setImageBitmap(bitmap);
		mFlipper.addView(imageView2);

		mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

		// With three children, the flipper wraps back to the first after the third, so it flips
		// about ten times in the 5 s splash.
		mFlipper.setFlipInterval(500);
		mFlipper.startFlipping();

		// parent RelativeLayout...
		RelativeLayout rel = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		rel.setLayoutParams(layoutParam1);
		rel.setBackgroundResource(R.drawable.splash_screen_img);
		rel.addView(mFlipper);

		setContentView(rel);
		// Finishes after 5000 ms. Ticks come every 1000 ms but are ignored, and onFinish runs
		// once, unless the splash is closed first.
		timer = new MyCount(5000, 1000).start();
	}

	@Override
	protected void onDestroy() {
		// timer is always set in onCreate, so it exists here.
		timer.cancel();
		super.onDestroy();
	}

	/*************************************************************
	 * Timer that closes the splash screen and opens the main menu
	 *************************************************************/

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			// finish() only marks the activity to close, so startActivity below still runs from
			// it.
			Splash_activity.this.finish();
			// show menu activity.
			Intent intent = new Intent(Splash_activity.this,
					MainActivity.class);

			startActivity(intent);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

}
