/*
 * Details screen that plays a radio stream while it is visible. radioUrl is read from the
 * "radioUrl" intent extra in onCreate, is saved to the instance state, and is restored from it.
 * onResume starts AudioService with that URL unless the service is already in the foreground.
 * onPause stops it unless the user is leaving by back. setIntent is overridden to store an intent
 * as the result, not to replace getIntent, and onBackPressed returns it.
 */
package com.cysatro.earthcamtv.browsecategories.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.fragment.app.FragmentActivity;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.mainmvp.MainActivity;
import com.cysatro.earthcamtv.utilities.audio.AudioService;

import app.prefs.AppSettings;

public class DetailsActivity extends FragmentActivity
{
	/**
	 * "" means not yet read; null comes from a launch without the extra.
	 */
	public String radioUrl = "";
	public boolean backPressed = false;
	public Intent resultIntent;
	public AppSettings appSettings;

	/**
	 * If a result intent was stored, returns it with RESULT_OK (the code its callers, e.g. settings, check) and finishes without the
	 * slide-down transition. Otherwise it does a normal back with the animation.
	 */
	@Override
    public void onBackPressed() {
		// Set before finishing, so the following onPause leaves the audio running.
		backPressed = true;
		if(resultIntent != null)
		{
			// Finishing here skips the slide-down transition used on the other branch.
			DetailsActivity.this.setResult(RESULT_OK,resultIntent);
			DetailsActivity.this.finish();
		}
		else
		{
			super.onBackPressed();
			overridePendingTransition(R.anim.slide_down_in_vertically, R.anim.slide_down_out_vertically);
		}
    }


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details2);

		appSettings = new AppSettings(this);

		// Always true on a fresh instance; onRestoreInstanceState runs after onCreate and
		// overwrites the value on recreation.
		if(radioUrl.equals(""))
		{
			radioUrl = getIntent().getStringExtra("radioUrl");
		}
    }

	@Override
	public void onPause()
	{
		super.onPause();

		if(MainActivity.isServiceForeground(this, AudioService.class) && !backPressed)
		{
			AudioService.launcher.stop(this);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		radioUrl = savedInstanceState.getString("radioUrl");
	}


	@Override
    public void onResume() {
        super.onResume();
        if(!MainActivity.isServiceForeground(this, AudioService.class)) {
			// Both a null and an empty URL skip starting audio.
			if (radioUrl != null && !radioUrl.equals("")) {
				AudioService.launcher.start(radioUrl, getApplicationContext());
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putString("radioUrl", radioUrl);
	}

	@Override
	public void setIntent(Intent newIntent)
	{
		// getIntent keeps returning the launch intent; the new one is only kept as the back
		// result.
		resultIntent = newIntent;
	}
}
