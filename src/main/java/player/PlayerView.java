package player;

import android.app.Activity;

import api.WeatherData;
import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

/**
 * A camera player (live or YouTube) as its PlayerInfo presenter answers it.
 */
public interface PlayerView {
    void onDetailsLoaded(CamData details, WeatherData weather);

    void onDetailsUpdated(CamData details);

    /** The next favorite to play, with its details. */
    void onItemChanged(CamItem item, CamData details);

    void playNextFavorite();

    boolean isFreeUser();

    Activity getHostActivity();

    default void onTimeoutUpdate() {
    }
}
