// Stand-in for the Heyzap social check-in SDK, which no registry here serves: checkin logs the
// message it was handed under the tag "HeyzapLib". No network, no sign-in.
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public class HeyzapLib {

	public static void checkin(Context context, String message) {
		Log.i("HeyzapLib", "checkin: " + message);
	}
}
