/*
 * Builds the Retrofit calls that the player presenter enqueues. Each method gets a fresh API from
 * ServiceFactory, and the item's type or the details pick the endpoint.
 */
package player;

import api.ApiPayload;
import api.WeatherResponse;
import app.camdata.CamData;
import app.main.CysaTroApi;
import app.support.CamItemUtils;
import app.support.ServiceFactory;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import retrofit2.Call;

/**
 * Each camera type has its own details endpoint; a time-lapse has the weather of its capture time.
 */
public class PlayerSourceImpl implements PlayerSource {

    @Override
    public Call<ApiPayload> loadDetails(CamItem item) {
        CysaTroApi api = ServiceFactory.createApi();
        // The checks run in order and the first match wins, so an item that passes more than one
        // check goes to the earlier endpoint; any other type falls through to getCamera.
        if (CamItemUtils.isYouTubeItem(item)) {
            return api.getYoutube(item.getId());
        } else if (CamItemUtils.isItemOfType(item, "myec")) {
            return api.getMyEc(item.getId());
        } else if (CamItemUtils.isTimelapseItem(item)) {
            return api.getTimelapse(item.getId());
        }
        return api.getCamera(item.getId());
    }

    @Override
    public Call<WeatherResponse> loadWeather(CamData details) {
        CysaTroApi api = ServiceFactory.createApi();
        // A time-lapse asks for the weather at its timestamp, while any other camera gets current
        // weather for the same getMetar value.
        if (CamItemUtils.isTimelapseData(details)) {
            return api.getWeatherAt(details.getMetar(), details.getTimestamp());
        }
        return api.getWeather(details.getMetar());
    }
}
