package app.spotify;

import android.content.SharedPreferences;

public final class SpotifyPrefsHelper {

  /**
   * A user is logged in once the login stored a token in the Spotify preferences.
   */
  public static boolean isLoggedIn(SharedPreferences prefs) {
    return !prefs.getString("token", "").isEmpty();
  }
}
