/*
 * Holds the settings that Gson reads from the api object of the config response, each field taken
 * from the JSON key named in its annotation.
 */
package app.main;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ApiSettings {

    @SerializedName("device_platform")
    public String devicePlatform;

    @SerializedName("watchlist_refresh_rate")
    public int watchlistRefreshRate;

    @SerializedName("data_refresh_rate")
    public int dataRefreshRate;

    @SerializedName("item_preview")
    public int itemPreview;

    @SerializedName("item_duration_default")
    public int itemDurationDefault;

    @SerializedName("item_duration")
    public ArrayList<Integer> itemDuration;

    /**
     * Boxed, so it stays null when the key is absent, while the int fields stay 0.
     */
    @SerializedName("timestamp")
    public Long timestamp;

    @SerializedName("domain")
    public String domain;
}
