/*
 * Implements DataService with asynchronous Retrofit calls and reports each outcome to the
 * presenter registered through setPresenter, which must be set before any load runs. Before each
 * request except loadCameraList, it sets the Crashlytics custom key "Network Service" to the
 * request's name, so a later crash report carries the last request started. Showing a camera
 * chains two requests: loadCameraDetails fetches the camera and then calls loadWeather, which ends
 * in onCameraReady or onCameraLoadFailed. A details response with no camera makes the presenter
 * advance instead.
 */
package app.camlist;

import android.util.Log;

import app.main.ApiResponse;
import app.main.CysaTroApi;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import api.ApiPayload;
import api.WeatherResponse;
import api.WeatherData;

import app.camdata.CamData;

import browse.Cc8CamData;

import app.support.ServiceFactory;
import app.support.CamItemUtils;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class NetworkDataService implements DataService {

    /**
     * Set by CamListPresenterImpl's constructor; every callback below dereferences it.
     */
    public CamListPresenter presenter;
    /**
     * Camera the presenter last displayed, stored through setCamera.
     */
    public CamData camera;

    @Override
    public void loadConfig() {
        CysaTroApi service = ServiceFactory.createApi();
        FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Config");
        Call<ApiResponse> apiCall = service.getConfig();
        apiCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable e) {
                presenter.showError(e);
                presenter.onRequestError(call.request(), e);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Only a body whose msg is exactly "Config data ok" reaches the presenter; any
                // other response is dropped with no error shown.
                if (response.body() != null && response.body().msg.equals("Config data ok")) {
                    ApiResponse apiData = response.body();
                    presenter.onConfigLoaded(apiData.data);
                }
            }
        });
    }

    @Override
    public void loadFeatured() {
        CysaTroApi service = ServiceFactory.createApi();
        FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Featured and Trending");
        Call<ApiPayload> apiCall = service.getPlaylist();
        apiCall.enqueue(new Callback<ApiPayload>() {
            @Override
            public void onFailure(Call<ApiPayload> call, Throwable e) {
                // The custom key is overwritten with the failure message, replacing the request
                // name.
                FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Featured and Trending failed: " + e.getMessage());
                presenter.onRequestError(call.request(), e);
                presenter.showError(e);
            }

            @Override
            public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                // A status other than "success" reaches the presenter as a request error.
                if (response.body() != null && response.body().getStatus().equals("success")) {
                    ApiPayload apiData = response.body();
                    presenter.onCameraListLoaded(apiData);
                } else {
                    presenter.onRequestError(call.request(), null);
                }
            }
        });
    }

    @Override
    public void setPresenter(CamListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setCamera(CamData data) {
        this.camera = data;
    }

    @Override
    public void loadCameraList() {
        // Uses the browsing-categories API rather than createApi, and sets no Crashlytics key.
        ServiceFactory.createBrowsingCategoriesApi().getCameras().enqueue(new Callback<ApiPayload>() {
            @Override
            public void onFailure(Call<ApiPayload> call, Throwable e) {
                // The failure is logged and reported to the presenter.
                Log.e("MAINERROR", String.valueOf(e.getMessage()));
                presenter.onRequestError(call.request(), e);
            }

            @Override
            public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                // A non-success status is dropped here, whereas loadFeatured reports it as a
                // request error.
                if (response.body() != null && response.body().getStatus().equals("success")) {
                    List<CamData> camDataList = response.body().getData().getCams();
                    presenter.showCameraList(camDataList);
                }
            }
        });
    }

    @Override
    public void loadWeather(CamData cam) {
        CysaTroApi service = ServiceFactory.createApi();
        FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Weather");
        Call<WeatherResponse> weatherCall = null;
        // Timelapse cameras get weather for their timestamp. A null or any other type gets current
        // weather for the camera's metar value.
        if (cam.getItemType() != null && cam.getItemType().equals("timelapse"))
            weatherCall = service.getWeatherAt(cam.getMetar(), cam.getTimestamp());
        else
            weatherCall = service.getWeather(cam.getMetar());
        weatherCall.enqueue(new Callback<WeatherResponse>() {
            @Override
            public void onFailure(Call<WeatherResponse> call, Throwable e) {
                FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Weather Failed: " + e.getMessage());
                presenter.onCameraLoadFailed(cam);
            }

            @Override
            public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
                // An unsuccessful response shows the camera without weather, as a failure does.
                if (response.isSuccessful()) {
                    WeatherData weather = response.body().getWeather();
                    // Weather counts only when it carries an observation with conditions;
                    // otherwise onCameraLoadFailed shows the camera without it.
                    if (weather.getObservation() != null) {
                        if (weather.getObservation().getConditions() != null) {
                            presenter.onCameraReady(cam, weather);
                        } else {
                            presenter.onCameraLoadFailed(cam);
                        }
                    } else {
                        presenter.onCameraLoadFailed(cam);
                    }
                } else {
                    presenter.onCameraLoadFailed(cam);
                }
            }
        });
    }

    @Override
    public void loadCameraDetails(CamItem item) {
        CysaTroApi service = ServiceFactory.createApi();
        FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Camera Details");
        Call<ApiPayload> apiCall = null;
        if (item.getType() != null) {
            // Each listed type maps to its own endpoint keyed by item id; any other type, cc8_cam
            // included, uses getCamera, as does a null type.
            switch (item.getType()) {
                case "youtube":
                    apiCall = service.getYoutube(item.getId());
                    break;
                case "myec":
                    apiCall = service.getMyEc(item.getId());
                    break;
                case "timelapse":
                    // Timelapse items whose detail text is "general" are fetched by type with
                    // "fetch"; the others are fetched by id alone.
                    if ("general".equals(item.getDetailText())) {
                        apiCall = service.getTimelapseByType(item.getDetailText(), "fetch", item.getId());
                    } else {
                        apiCall = service.getTimelapse(item.getId());
                    }
                    break;
                default:
                    apiCall = service.getCamera(item.getId());
                    break;
            }
        } else {
            apiCall = service.getCamera(item.getId());
        }
        if (apiCall != null) {
            apiCall.enqueue(new Callback<ApiPayload>() {
                @Override
                public void onFailure(Call<ApiPayload> call, Throwable e) {
                    FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Camera Details: " + e.getMessage());
                    presenter.onRequestError(call.request(), e);
                }

                @Override
                public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                    if (hasBodyData(response)) {
                        // A cc8_cam item is converted locally, selected and shown without weather,
                        // whatever the response holds.
                        if (CamItemUtils.isPresent(item.getType())) {
                            if (item.getType().equals("cc8_cam")) {
                                CamData cc8Cam = Cc8CamData.converter.toCamData(item);
                                presenter.selectItem(cc8Cam);
                                presenter.onCameraLoadFailed(cc8Cam);
                            }
                        }
                        // The first camera becomes current before loadWeather, so onCameraReady
                        // and onCameraLoadFailed show it rather than an older one.
                        if (hasFirstItem(response)) {
                            CamData cam = (CamData) response.body().getData().getCams().get(0);
                            presenter.setCurrentCamera(cam);
                            loadWeather(cam);
                        } else {
                            // An empty response makes the presenter skip on in the last navigation
                            // direction. cc8_cam items are exempt because they were already shown
                            // above.
                            if (!Objects.equals(item.getType(), "cc8_cam")) {
                                presenter.advanceByDirection();
                            }
                        }
                    } else {
                        // A missing body or data is reported with a null throwable.
                        presenter.onRequestError(call.request(), null);
                    }
                }
            });
        } else {
            // Reached only if no call was built; the item is handed to presenter.selectCamera,
            // which shows it as is.
            presenter.selectCamera(item);
        }
    }

    public final boolean hasBodyData(Response<ApiPayload> response) {
        return CamItemUtils.isPresent(response.body()) && CamItemUtils.isPresent(response.body().getData());
    }

    /**
     * Expects hasBodyData to have passed, since it dereferences the body and data directly.
     */
    public final boolean hasFirstItem(Response<ApiPayload> response) {
        return response.body().getData().getCams().size() > 0 && response.body().getData().getCams().get(0) != null;
    }

}
