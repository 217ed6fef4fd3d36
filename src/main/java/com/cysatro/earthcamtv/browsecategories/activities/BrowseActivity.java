/*
 * Browse screen that lets remote keys add or remove the focused cam as a favorite and open
 * settings. Child views call bind to supply the current cam and card. onKeyDown sends play/pause
 * or bookmark to toggleFavorite, which chooses addFavorite or removeFavorite. A cam not on the
 * watchlist is inserted or deleted outright. A watchlisted cam keeps its row, and its favorite
 * flag and then its time are updated by title through two chained Room Singles on the io
 * scheduler, with a toast on the main thread. Those subscriptions go into disposables, which is
 * cleared on stop and disposed on destroy.
 */
package com.cysatro.earthcamtv.browsecategories.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;
import com.cysatro.earthcamtv.settings.SettingsActivity;
import com.cysatro.earthcamtv.utilities.audio.AudioService;

import app.support.AnalyticsLogger;

import browse.CamCardView;
import browse.CamDatabaseOps;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

public class BrowseActivity extends FragmentActivity
{
	public CamItem camItem;
	public CamCardView focusedCard;
	/**
	 * Set from the settings screen's "ChangeTrending" result in onActivityResult.
	 */
	public boolean trendingChanged = false;

	/**
	 * Guards against key auto-repeat: true from the first handled key down until any key up.
	 */
	public boolean keyHeld = false;

	/**
	 * onStop clears it, cancelling pending updates but staying usable; onDestroy disposes it for
	 * good.
	 */
	public final io.reactivex.rxjava3.disposables.CompositeDisposable    disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

	/**
	 * Writes the cam's sortId, looking the row up by title rather than dbId.
	 */
	public final Single<Integer> saveFavoriteTime(CamItem camItem) {
		return AppDataBase.getInstance(this)
			.camDao()
			.updateTimeAddedByTitle(camItem.getSortId(), camItem.getTitle());
	}

	/**
	 * Writes the cam's 0/1 favorite flag, also looked up by title.
	 */
	public final Single<Integer> saveFavoriteFlag(CamItem camItem) {
		return AppDataBase.getInstance(this)
		  .camDao()
		  .setFavoriteByTitle(camItem.getInFavorites(), camItem.getTitle());
	}

	private void onFavoriteAdded(Integer updatedRows) {
		Toast.makeText(this, "Added to Favorites", Toast.LENGTH_SHORT).show();
	}

	private void onFavoriteAddFailed(Throwable throwable) {
		Toast.makeText(this, "Failed: " + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
	}

	private void onFavoriteRemoved(Integer updatedRows) {
		Toast.makeText(this, "Removed from Favorites", Toast.LENGTH_SHORT).show();
	}

	private void onFavoriteRemoveFailed(Throwable throwable) {
		Toast.makeText(this, "Failed: " + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Request code 334 is what this screen's caller receives in its own onActivityResult.
	 */
	public static void startBrowseForResult(Activity anActivity, Intent intent)
	{
		anActivity.startActivityForResult(intent, 334);
	}

	public void addFavorite()
	{
		camItem.setInFavorites(1);
		// Epoch milliseconds as text, so compareBySortId places later favorites after earlier
		// ones.
		camItem.setSortId(System.currentTimeMillis() + "");
		if (camItem.getInWatchlist() == 0) {
			CamDatabaseOps.insertCam(camItem, AppDataBase.getInstance(this));
			Toast.makeText(this, "Added to Favorites", Toast.LENGTH_SHORT).show();
		}
		else
		{
			BrowseActivity activity = this;
			// The flag update runs first and then flatMap runs the time update; the success toast
			// receives the second Single's value. subscribeOn keeps both queries off the main
			// thread, and observeOn brings the toast back to it.
			io.reactivex.rxjava3.disposables.Disposable disposable = activity.saveFavoriteFlag(activity.camItem)
			  .flatMap((updatedRows) -> activity.saveFavoriteTime(activity.camItem))
			  .observeOn(AndroidSchedulers.mainThread())
			  .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
			  .subscribe((updatedRows) -> {
				  this.onFavoriteAdded(updatedRows);
			  }, (throwable) -> {
				  this.onFavoriteAddFailed(throwable);
			  });
			disposables.add(disposable);
		}
	}

	public final void toggleFavorite()
	{
		// Does nothing until bind() has supplied a cam. focusedCard must be set whenever camItem is.
		if (camItem != null) {
			// The pressed state only spans the synchronous part; the database work may still be
			// running when it is reset.
			focusedCard.setPressed(true);
			if (camItem.getInFavorites() == 0) {
				addFavorite();
			} else {
				removeFavorite();
			}
			focusedCard.setPressed(false);
		}
	}

	public void setTrendingChanged(boolean trendingChanged)
	{
		this.trendingChanged = trendingChanged;
	}

	public boolean isTrendingChanged()
	{
		return trendingChanged;
	}

	public final void openSettings() {
		Intent intent = new Intent(this, SettingsActivity.class);
		intent.putParcelableArrayListExtra("soundtracks", getIntent().getParcelableArrayListExtra("soundtracks"));
		// Request code 123 is what onActivityResult matches to read the trending flag.
		startActivityForResult(intent, 123);
		overridePendingTransition(R.anim.slide_old_view_left, R.anim.slide_new_view_left);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 123 && resultCode == RESULT_OK) {
			if (data != null) {
				// A result without the extra counts as false.
				trendingChanged = data.getBooleanExtra("ChangeTrending", false);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public final void removeFavorite()
	{
		camItem.setInFavorites(0);
		// setSortId turns "" into "0", so the cam sorts first by time.
		camItem.setSortId("");
		if(camItem.getInWatchlist() == 0) {
			// Not on the watchlist either, so the row is deleted.
			CamDatabaseOps.deleteCam(camItem, AppDataBase.getInstance(this));
			Toast.makeText(this, "Removed Favorites", Toast.LENGTH_SHORT).show();
		}
		else
		{
			BrowseActivity activity = this;
			io.reactivex.rxjava3.disposables.Disposable disposable = activity.saveFavoriteFlag(activity.camItem)
			  .flatMap((updatedRows) -> activity.saveFavoriteTime(activity.camItem))
			  .observeOn(AndroidSchedulers.mainThread())
			  .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
			  .subscribe(
				//onSuccess
			  	(updatedRows) -> {
				 	this.onFavoriteRemoved(updatedRows); },
				//onError
				(throwable) -> {
					this.onFavoriteRemoveFailed(throwable); }
			  );
			disposables.add(disposable);
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_old_view_left, R.anim.slide_new_view_left);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse);

		// Any audio started elsewhere is stopped as this screen opens.
		AudioService.launcher.stop(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return false;
	}

	@Override
	public void onDestroy()
	{
		disposables.dispose();
		super.onDestroy();
	}

	// Menu and notification keys open settings; play/pause and bookmark toggle the favorite once per press.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_NOTIFICATION) {
			// While play/pause is held, the repeated key downs are ignored, so one press toggles
			// only once.
			if ((keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_BOOKMARK) && !keyHeld) {
				toggleFavorite();
				keyHeld = true;
			}
		} else {
			openSettings();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Any key up, not only the toggle keys, re-arms the toggle.
		keyHeld = false;
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Must be called with a non-null card whenever the cam is non-null, since toggleFavorite uses
	 * both.
	 */
	public void bind(CamItem camItem, CamCardView focusedCard)
	{
		this.camItem = camItem;
		this.focusedCard = focusedCard;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		AnalyticsLogger.trackScreen(this, "View All Cameras Screen");
	}

	@Override
	public void onStop()
	{
		disposables.clear();

		super.onStop();
	}
}
