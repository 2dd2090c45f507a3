package com.elderio.fungames.fingerscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.chartboost.sdk.Chartboost;

/**
 * Menu. The user picks a gender, which opens Scanner_Activity with "gender" (true = male).
 * Leaving with back offers the rate prompt until the app has been rated.
 */
public class MainActivity extends Activity implements OnClickListener {

	/** More-apps service, reached by Result_Activity's retry button. */
	public static Chartboost cb;

	Button maleButton, femaleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		cb = new Chartboost(this);

		maleButton = findViewById(R.id.male_button_id);
		femaleButton = findViewById(R.id.female_button_id);
		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MainActivity.this, Scanner_Activity.class);
		intent.putExtra("gender", v.getId() == R.id.male_button_id);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& !new Preferences(getApplicationContext()).getRateThisAppPref()) {
			startActivity(new Intent(MainActivity.this, Toast_activity.class));
		}
		return super.onKeyDown(keyCode, event);
	}
}
