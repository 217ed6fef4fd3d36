package playback;

import android.app.Activity;

import api.WeatherData;
import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

/**
 * The digest-auth camera player as the player presenter answers it.
 */
public interface PlayerContract {
    void showError();

    void showCam(CamItem camItem, CamData fullData);

    Activity getHostActivity();

    boolean isPlaying();

    void showWeather(CamData camData, WeatherData ecWeatherData);

    void updateCam(CamData camData);
}
