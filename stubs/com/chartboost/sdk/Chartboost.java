// Stand-in for the Chartboost more-apps service, which no registry here serves: it logs under
// the tag "Chartboost" that more apps were cached and asked for. No network, no ads.
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

public class Chartboost {

	private static final String TAG = "Chartboost";

	private final Context context;

	public Chartboost(Context context) {
		this.context = context;
	}

	public void cacheMoreApps() {
		Log.i(TAG, "cacheMoreApps for " + context.getPackageName());
	}

	public void showMoreApps() {
		Log.i(TAG, "showMoreApps for " + context.getPackageName());
	}
}
