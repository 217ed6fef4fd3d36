/*
 * Reads and writes the settings through typed getter and setter pairs on one private store. Each
 * getter passes its own default, which is returned until a value is saved under that key. Setters
 * write with apply(). The static region changes only the default temperature unit, so
 * applyRegionDefaults must run before the first getTemperatureUnit call for its value to count.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.billing.SubscriptionInfo;

/**
 * The user's settings, kept in one SharedPreferences store.
 */
public class AppSettings {
    /**
     * PurchasePrefs and VideoPlaybackPrefs open the same file by this name, so their keys share
     * one namespace with the keys here.
     */
    public static final String PREFS_NAME = "app_settings";

    public final SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The store account's marketplace; it picks the temperature unit until the user chooses one. */
    public static String region = "US";

    /**
     * Region changes only when both info and its user id are non-null. Otherwise the previous
     * value stays, which is "US" at start. Because the field is static, the new value reaches
     * every AppSettings instance.
     */
    public static void applyRegionDefaults(SubscriptionInfo info) {
        if (info != null && info.getUserId() != null) {
            region = info.getUserId();
        }
    }

    /**
     * If a key was saved as a different type, SharedPreferences throws ClassCastException instead
     * of returning the default.
     */
    private boolean get(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * following get sees the new value.
     */
    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private String get(String key, String def) {
        return prefs.getString(key, def);
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean isHideEverything() { return get("hideEverything", false); }
    public void setHideEverything(boolean value) { put("hideEverything", value); }

    public boolean isShowMusic() { return get("showMusic", false); }
    public void setShowMusic(boolean value) { put("showMusic", value); }

    public boolean isCameraAudio() { return get("cameraAudio", true); }
    public void setCameraAudio(boolean value) { put("cameraAudio", value); }

    public boolean isFeatured() { return get("featured", true); }
    public void setFeatured(boolean value) { put("featured", value); }

    public boolean isTrending() { return get("trending", true); }
    public void setTrending(boolean value) { put("trending", value); }

    public boolean isWatchlist() { return get("watchlist", true); }
    public void setWatchlist(boolean value) { put("watchlist", value); }

    public boolean isShuffle() { return get("shuffle", false); }
    public void setShuffle(boolean value) { put("shuffle", value); }

    /**
     * This class has no setter for this key, so it reads true unless the key was written to the
     * store some other way.
     */
    public boolean isFavoritesEmpty() { return get("favoritesEmpty", true); }

    /**
     * This key is only written here and never read back.
     */
    public void setSubscribedUser(boolean value) { put("subscribedUser", value); }

    public boolean isShowTicker() { return get("showTicker", true); }
    public void setShowTicker(boolean value) { put("showTicker", value); }

    public boolean isShowLikes() { return get("showLikes", true); }
    public void setShowLikes(boolean value) { put("showLikes", value); }

    public boolean isShowViews() { return get("showViews", true); }
    public void setShowViews(boolean value) { put("showViews", value); }

    public boolean isShowWeather() { return get("showWeather", true); }
    public void setShowWeather(boolean value) { put("showWeather", value); }

    public boolean isShowAlert() { return get("showAlert", true); }
    public void setShowAlert(boolean value) { put("showAlert", value); }

    public boolean isShowCameraName() { return get("showCameraName", true); }
    public void setShowCameraName(boolean value) { put("showCameraName", value); }

    public boolean isShowLocationName() { return get("showLocationName", true); }
    public void setShowLocationName(boolean value) { put("showLocationName", value); }

    public boolean isShowLocalTime() { return get("showLocalTime", true); }
    public void setShowLocalTime(boolean value) { put("showLocalTime", value); }

    public boolean isShowCysaTroLogo() { return get("showLogo", true); }
    public void setShowCysaTroLogo(boolean value) { put("showLogo", value); }

    public boolean isShowSpotAT() { return get("showSpotAT", false); }
    public void setShowSpotAT(boolean value) { put("showSpotAT", value); }

    public boolean isShowSpotAW() { return get("showSpotAW", false); }
    public void setShowSpotAW(boolean value) { put("showSpotAW", value); }

    public boolean isShowSpotMusic() { return get("showSpotMusic", false); }
    public void setShowSpotMusic(boolean value) { put("showSpotMusic", value); }

    /**
     * Int values skip the private helpers because those have only boolean and String overloads.
     * Both int settings default to 5.
     */
    public int getTimeInterval() { return prefs.getInt("timeInterval", 5); }
    public void setTimeInterval(int value) { prefs.edit().putInt("timeInterval", value).apply(); }

    public int getAudioMixer() { return prefs.getInt("audioMixer", 5); }
    public void setAudioMixer(int value) { prefs.edit().putInt("audioMixer", value).apply(); }

    public String getTimeHourFormat() { return get("timeHourFormat", "12hourTimeFormat"); }
    public void setTimeHourFormat(String value) { put("timeHourFormat", value); }

    public String getTemperatureUnit() { return get("temperatureUnit", region.equalsIgnoreCase("US") ? "\u00b0F" : "\u00b0C"); }
    public void setTemperatureUnit(String value) { put("temperatureUnit", value); }

    public String getCategoryView() { return get("categoryView", "CategoryGridView"); }
    public void setCategoryView(String value) { put("categoryView", value); }

    public String getFavoritesOrder() { return get("favoritesOrder", "Alphabetical Order"); }
    public void setFavoritesOrder(String value) { put("favoritesOrder", value); }

    /** Pop, the soundtrack list's first entry, until the user chooses one. */
    public String getMusicMood() { return get("musicMood", "Pop"); }
    public void setMusicMood(String value) { put("musicMood", value); }

    /**
     * An empty string stands for "nothing chosen" here and in the other String getters that
     * default to "".
     */
    public String getMusicName() { return get("musicName", ""); }
    public void setMusicName(String value) { put("musicName", value); }

    public String getMood() { return get("mood", ""); }
    public void setMood(String value) { put("mood", value); }

    public String getSpotifyId() { return get("spotifyId", ""); }
    public void setSpotifyId(String value) { put("spotifyId", value); }

    public String getSpotifyTrackName() { return get("spotifyTrackName", ""); }
    public void setSpotifyTrackName(String value) { put("spotifyTrackName", value); }

    public String getSoundTrackUrl() { return get("soundTrackUrl", ""); }
    public void setSoundTrackUrl(String value) { put("soundTrackUrl", value); }

    /**
     * serverId is stored but never read by this class.
     */
    public void setServerId(String value) { put("serverId", value); }
}
