package searchmvp;

import app.camdata.CamData;
import api.WeatherData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

/**
 * The search screen, as its presenter answers it.
 */
public interface SearchView {
    void onCamUnavailable(CamItem camItem);

    void onDetailsWithWeatherLoaded(CamData camData, WeatherData weatherData);

    void onDetailsLoaded(CamData data);
}
