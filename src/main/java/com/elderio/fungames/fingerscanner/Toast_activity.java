/*
 * Shows the toast layout and routes both of its buttons through one onClick, which switches on the
 * view id. The rate choice is stored through a Preferences object built on the application context
 * in onCreate.
 */
package com.elderio.fungames.fingerscanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

/**
 * Rate prompt. Rate opens the store page and records the choice; later, or no store, just closes.
 */
public class Toast_activity extends Activity implements OnClickListener {

	ImageButton ratingButton,laterImageButton;
	Preferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast);
        ratingButton=findViewById(R.id.rating_button_id);
        laterImageButton=findViewById(R.id.later_button_id);
        ratingButton.setOnClickListener(this);
        laterImageButton.setOnClickListener(this);
        
        preferences=new Preferences(getApplicationContext());
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rating_button_id:
			
			try {
				// The flag is written only if startActivity returns without throwing.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.elderio.fungames.fingerscanner")));
				preferences.setRateThisAppPref(true);
			} catch (ActivityNotFoundException e) {
				// No app store to open, so nothing is recorded.
			}
			// Reached whether or not a store was found, so the prompt always closes after Rate.
			Toast_activity.this.finish();
			
			break;
		case R.id.later_button_id:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only back, closes the prompt, and super still receives the event.
		finish(); 
		return super.onKeyDown( keyCode, event );
	}
}
