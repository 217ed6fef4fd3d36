package player;

import api.ApiPayload;
import api.WeatherResponse;
import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import retrofit2.Call;

/**
 * The API calls behind the player presenter.
 */
public interface PlayerSource {
    Call<ApiPayload> loadDetails(CamItem item);

    Call<WeatherResponse> loadWeather(CamData details);
}
