package app.main;

import java.util.ArrayList;

import mc.c_2;

/**
 * Field names map to the JSON keys in the annotations. timestamp is a boxed Long, so it can be
 * null where the int fields cannot.
 */
public class ApiSettings {

    @c_2("device_platform")
    public String devicePlatform;

    @c_2("watchlist_refresh_rate")
    public int watchlistRefreshRate;

    @c_2("data_refresh_rate")
    public int dataRefreshRate;

    @c_2("item_preview")
    public int itemPreview;

    @c_2("item_duration_default")
    public int itemDurationDefault;

    @c_2("item_duration")
    public ArrayList<Integer> itemDuration;

    @c_2("timestamp")
    public Long timestamp;

    @c_2("domain")
    public String domain;
}
