/*
 * Hosts the search screen and adds remote-key shortcuts on top of it. The menu or notification key
 * opens settings, and the play/pause or bookmark key toggles the favorite state of the current
 * cam. The cam and its card view come from setItemAndButton; until it is called, the favorite key
 * does nothing. A favorite change either inserts or deletes the cam row directly, or, for a cam
 * already on the watchlist, updates its flags in an RxJava chain. That chain runs on the io
 * scheduler and reports back on the main thread.
 */
package com.cysatro.earthcamtv.browsecategories.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import browse.CamCardView;
import browse.CamDatabaseOps;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;
import com.cysatro.earthcamtv.settings.SettingsActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.support.AnalyticsLogger;

public class MySearchActivity extends FragmentActivity {

    /**
     * Set on the first qualifying key down and cleared on any key up. Key repeats from a held
     * button therefore toggle the favorite only once per press.
     */
    public boolean isKeyHandled = false;
    /**
     * Holds the subscriptions from the watchlist branches of addToFavorites and
     * removeFromFavorites.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CamItem camItem;
    public CamCardView favoriteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches still pass the event to super, so the key is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_NOTIFICATION) {
            openSettings();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_BOOKMARK) {
            if (!isKeyHandled) {
                toggleFavorite();
                isKeyHandled = true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        isKeyHandled = false;
        return super.onKeyUp(keyCode, event);
    }

    public final void toggleFavorite() {
        // With no cam set, the key press has no effect. The pressed state is set and cleared in
        // the same call, around a flip based on whether getInFavorites is 0.
        if (camItem != null) {
            favoriteButton.setPressed(true);
            if (camItem.getInFavorites() == 0) {
                addToFavorites();
            } else {
                removeFromFavorites();
            }
            favoriteButton.setPressed(false);
        }
    }

    public final void openSettings() {
        // Forwards the "soundtracks" list from this activity's own intent and starts settings with
        // request code 123.
        Intent settingsIntent = new Intent(MySearchActivity.this, SettingsActivity.class);
        settingsIntent.putParcelableArrayListExtra("soundtracks", getIntent().getParcelableArrayListExtra("soundtracks"));
        startActivityForResult(settingsIntent, 123);
        overridePendingTransition(R.anim.slide_old_view_left, R.anim.slide_new_view_left);
    }

    public final void addToFavorites() {
        // The toast appears before any database work, so it shows even if the later save fails.
        Toast.makeText(this, "Added to Favorites", Toast.LENGTH_SHORT).show();
        camItem.setInFavorites(1);
        camItem.setSortId(String.valueOf(System.currentTimeMillis()));

        // A cam on neither list has no stored row yet, so it is inserted. A watchlist cam already
        // has a row, so only its favorite flag is saved and then its favorite time, chained with
        // flatMap.
        if (camItem.getInWatchlist() == 0) {
            CamDatabaseOps.insertCam(camItem, AppDataBase.getInstance(this));
        } else {
            Disposable disposable = CamDatabaseOps.saveFavoriteFlag(camItem,
                            AppDataBase.getInstance(this))
                    .flatMap(id -> createAddFavoriteSingle(id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            this::showAddedToast,
                            this::showAddError
                    );
            disposables.add(disposable);
        }
    }

    public final void removeFromFavorites() {
        Toast.makeText(this, "Removed from Favorites", Toast.LENGTH_SHORT).show();
        camItem.setInFavorites(0);
        // Mirrors addToFavorites. A cam that is not on the watchlist loses its row entirely, while
        // a watchlist cam keeps its row with the favorite flag cleared.
        camItem.setSortId("");

        if (camItem.getInWatchlist() == 0) {
            CamDatabaseOps.deleteCam(camItem, AppDataBase.getInstance(this));
        } else {
            Disposable disposable = CamDatabaseOps.saveFavoriteFlag(camItem,
                            AppDataBase.getInstance(this))
                    .flatMap(id -> createRemoveFavoriteSingle(id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            this::showRemovedToast,
                            this::showRemoveError
                    );
            disposables.add(disposable);
        }
    }

    /**
     * Must be called before the favorite key can act, since toggleFavorite reads both fields.
     */
    public void setItemAndButton(CamItem camItem, CamCardView button) {
        this.camItem = camItem;
        this.favoriteButton = button;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.trackScreen(this, "Search Screen");
    }

    private SingleSource<Integer> createAddFavoriteSingle(Integer id) {
        return CamDatabaseOps.saveFavoriteTime(camItem, AppDataBase.getInstance(this));
    }

    private void showAddedToast(Integer id) {
        Toast.makeText(this, "Added to Favorites: " + id, Toast.LENGTH_SHORT).show();
    }

    private void showAddError(Throwable t) {
        Toast.makeText(this, "Failed: " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    private SingleSource<Integer> createRemoveFavoriteSingle(Integer id) {
        return CamDatabaseOps.saveFavoriteTime(camItem, AppDataBase.getInstance(this));
    }

    private void showRemovedToast(Integer id) {
        Toast.makeText(this, "Removed from Favorites: " + id, Toast.LENGTH_SHORT).show();
    }

    private void showRemoveError(Throwable t) {
        Toast.makeText(this, "Failed: " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
