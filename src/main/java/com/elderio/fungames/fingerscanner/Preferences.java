package com.elderio.fungames.fingerscanner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings. Remembers whether the user has rated the app, so the rate prompt is
 * not offered again.
 */
public class Preferences {

	private static final String PREFS_NAME = "fingerscanner_prefs";
	private static final String RATE_THIS_APP = "rate_this_app";

	SharedPreferences sharedPreferences;

	public Preferences(Context context) {
		sharedPreferences = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
	}

	public void setRateThisAppPref(boolean rated) {
		sharedPreferences.edit().putBoolean(RATE_THIS_APP, rated).commit();
	}

	public boolean getRateThisAppPref() {
		return sharedPreferences.getBoolean(RATE_THIS_APP, false);
	}
}
