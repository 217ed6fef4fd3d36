/*
 * Hosts PlaybackFragment full-screen in the activity's content view. It stops the background
 * soundtrack unless the intent asks for the favorites player. On back, it finishes when the
 * fragment's panorama dialog is showing.
 */
package com.cysatro.earthcamtv.browsecategories.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cysatro.earthcamtv.utilities.audio.AudioService;

import app.playback.PlaybackFragment;

import app.support.CamItemUtils;

/**
 * Playback activity class that loads {@link PlaybackFragment}.
 */
public class PlaybackActivity extends FragmentActivity {

    public PlaybackFragment playerFragment;
    public boolean keepSoundtrackOnPause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final boolean playFavorites = getIntent().getBooleanExtra("gotoFavoritesPlayer", false);

        // On a fresh start, the fragment is created and added. After recreation, the fragment
        // manager has already restored it, so it is looked up by container id instead of being
        // added a second time.
        if (savedInstanceState == null) {
            playerFragment = new PlaybackFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, playerFragment)
                    .commit();
        } else {
            playerFragment = (PlaybackFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }

        // The "gotoFavoritesPlayer" extra defaults to false, so the soundtrack is stopped unless
        // the caller sets it.
        if (!playFavorites) {
            AudioService.launcher.stop(PlaybackActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        keepSoundtrackOnPause = false;
        // Each step checks for presence first, so a missing fragment or dialog just falls through
        // to the default back handling.
        if (CamItemUtils.isPresent(playerFragment)) {
            if (CamItemUtils.isPresent(playerFragment.panoramaDialog)) {
                if (playerFragment.panoramaDialog.isShowing()) {
                    finish();
                }
            }
        }
        super.onBackPressed();
    }

}
