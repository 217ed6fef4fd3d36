package com.cysatro.earthcamtv.browsecategories.activities;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cysatro.earthcamtv.androie.R;

import playback.BrowseErrorFragment;

/**
 * Loads {@link BrowseErrorFragment}.
 */
public class BrowseErrorActivity extends Activity
{
	public BrowseErrorFragment errorFragment;
	public ProgressFragment loadingFragment;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_browse_error);

		startLoading();
	}

	/**
	 * Adds the error fragment, then the progress fragment on top of it in the same container.
	 * After 3 seconds the progress is removed and the content is shown.
	 */
	public final void startLoading()
	{
		errorFragment = new BrowseErrorFragment();
		getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, errorFragment).commit();
		loadingFragment = new ProgressFragment();
		getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, loadingFragment).commit();
		// A fixed 3000 ms delay that does not wait for any actual loading.
		new Handler().postDelayed(this::finishLoading, 3000L);
	}
	
	private void finishLoading()
	{
		// The user may have left in the 3 seconds: a closed screen shows nothing, a stopped one
		// (its state saved) still drops the spinner.
		if (isDestroyed()) return;
        getFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
        errorFragment.showContent();

	}

	/**
	 * A simple fragment that just shows a progress bar, used as a place holder while the activity
	 * loads.
	 */
	public static class ProgressFragment extends Fragment
	{

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			ProgressBar progressBar = new ProgressBar(container.getContext());
			// A fixed 100x100 px centered size is applied only in a FrameLayout. Other containers
			// keep the bar's default params.
			if (container instanceof FrameLayout)
			{
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(100, 100, Gravity.CENTER);
                progressBar.setLayoutParams(layoutParams);
			}
			return progressBar;
		}
	}
}
