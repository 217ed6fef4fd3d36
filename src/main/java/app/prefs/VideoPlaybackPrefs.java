package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The time-lapse player's own setting, in the settings store: whether a video restarts at its end.
 */
public class VideoPlaybackPrefs {
    public final SharedPreferences prefs;

    public VideoPlaybackPrefs(Context context) {
        prefs = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isRepeatOn() { return prefs.getBoolean("videoRepeat", false); }

    public void setRepeatOn(boolean value) { prefs.edit().putBoolean("videoRepeat", value).apply(); }
}
