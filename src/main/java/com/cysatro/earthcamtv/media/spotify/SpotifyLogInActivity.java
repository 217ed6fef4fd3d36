/*
 * Stands between a calling screen and Spotify's login. authorize starts this activity for a
 * result, and onCreate opens the Spotify auth SDK login, asking for a token with the listed
 * scopes. The login's result code and data are passed back unchanged before the activity finishes,
 * so the caller receives the SDK's response as its own activity result.
 */
package com.cysatro.earthcamtv.media.spotify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.spotify.sdk.android.auth.AuthorizationClient;
import com.spotify.sdk.android.auth.AuthorizationRequest;
import com.spotify.sdk.android.auth.AuthorizationResponse;

import app.camlist.CamListView;

/**
 * Spotify login: runs Spotify's sign-in for an access token and hands its answer back, unchanged,
 * to the screen that called authorize (request code 1337).
 */
public class SpotifyLogInActivity extends Activity {

    public static final int REQUEST_CODE = 1337;
    public static final int LOGIN_REQUEST = 1;
    public static final String CLIENT_ID = "cysatrotv-android-tv";
    public static final String REDIRECT_URI = "cysatrotv://spotify-login";
    public static final String[] SCOPES = {"user-read-private", "user-read-playback-state",
            "user-modify-playback-state", "playlist-read-private"};

    public CamListView camListView;

    public static void authorize(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SpotifyLogInActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).peekComponent().inject(this);
        // The login opens only on a fresh start. After recreation it is already open and its
        // result still arrives in onActivityResult, so opening it again would show a second login.
        if (savedInstanceState == null) {
            AuthorizationRequest request = new AuthorizationRequest.Builder(CLIENT_ID,
                    AuthorizationResponse.Type.TOKEN, REDIRECT_URI).setScopes(SCOPES).build();
            AuthorizationClient.openLoginActivity(this, LOGIN_REQUEST, request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are ignored, and the activity stays open.
        if (requestCode == LOGIN_REQUEST) {
            setResult(resultCode, data);
            finish();
        }
    }
}
