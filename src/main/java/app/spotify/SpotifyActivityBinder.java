/*
 * Assigns the given cam list view to the log-in activity's camListView field, storing a null
 * argument as is.
 */
package app.spotify;

import com.cysatro.earthcamtv.media.spotify.SpotifyLogInActivity;

import app.camlist.CamListView;

public final class SpotifyActivityBinder {

  public static void injectCamListView(SpotifyLogInActivity activity, CamListView camListView) {
    activity.camListView = camListView;
  }

}
