/*
 * Loads a camera in two chained requests. loadDetails picks the endpoint by item type, and once a
 * camera comes back, loadWeather asks for its weather on the same API instance. Every path ends in
 * one SearchView call: onCamUnavailable when the details fail or are empty, otherwise
 * onDetailsWithWeatherLoaded or onDetailsLoaded.
 */
package presenter;

import api.ApiPayload;
import api.WeatherResponse;

import app.camdata.CamData;
import app.main.CysaTroApi;
import app.support.CamItemUtils;
import app.support.ServiceFactory;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import searchmvp.SearchView;

/**
 * Fetches the camera by its type's endpoint, then its weather. A camera the API does not return is
 * unavailable; one without weather still opens.
 */
public class DefaultPresenter implements Presenter {

    @Override
    public void loadDetails(CamItem item, SearchView view) {
        CysaTroApi api = ServiceFactory.createApi();
        Call<ApiPayload> call;
        // The type checks follow PlayerSourceImpl's order: the first that holds picks the
        // endpoint, and getCamera is the default.
        if (CamItemUtils.isYouTubeItem(item)) {
            call = api.getYoutube(item.getId());
        } else if (CamItemUtils.isItemOfType(item, "myec")) {
            call = api.getMyEc(item.getId());
        } else if (CamItemUtils.isTimelapseItem(item)) {
            call = api.getTimelapse(item.getId());
        } else {
            call = api.getCamera(item.getId());
        }
        call.enqueue(new Callback<ApiPayload>() {
            @Override
            public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                ApiPayload payload = response.body();
                // Only the first camera of the answer goes on to the weather request.
                if (payload != null && payload.getData() != null && CamItemUtils.hasAnyItems(payload.getData().getCams())) {
                    loadWeather(api, payload.getData().getCams().get(0), view);
                } else {
                    view.onCamUnavailable(item);
                }
            }

            @Override
            public void onFailure(Call<ApiPayload> call, Throwable t) {
                view.onCamUnavailable(item);
            }
        });
    }

    private void loadWeather(CysaTroApi api, CamData cam, SearchView view) {
        // This always asks for current weather, even for a time-lapse, unlike PlayerSourceImpl.
        api.getWeather(cam.getMetar()).enqueue(new Callback<WeatherResponse>() {
            @Override
            public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
                // Any non-null weather counts here, without the observation and conditions checks
                // that PlayerInfoImpl makes.
                if (response.body() != null && response.body().getWeather() != null) {
                    view.onDetailsWithWeatherLoaded(cam, response.body().getWeather());
                } else {
                    view.onDetailsLoaded(cam);
                }
            }

            @Override
            public void onFailure(Call<WeatherResponse> call, Throwable t) {
                // A failed weather request still opens the camera, just without weather.
                view.onDetailsLoaded(cam);
            }
        });
    }
}
