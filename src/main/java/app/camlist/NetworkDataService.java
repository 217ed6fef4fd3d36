package app.camlist;

import android.util.Log;

import main.ConfigResponse;
import app.main.CysaTroApi;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import api.ApiPayload;
import api.TimelapseResponse;
import api.WeatherData;

import app.camdata.CamData;

import browse.Cc8CamData;

import app.support.ServiceFactory;
import app.support.CamItemUtils;

import java.util.List;
import java.util.Objects;

import og.b_2;
import og.d_2;
import og.s_2;

import sa.g_2;

/**
 * Every load is asynchronous. presenter must be set before any response arrives.
 */
public class NetworkDataService implements DataService {

    public CamListPresenter presenter;
    public CamData camera;

    @Override
    public void loadConfig() {
        CysaTroApi service = ServiceFactory.createMyEcApi();
        g_2.a().d("Network Service", "Config");
        b_2<ConfigResponse> apiCall = service.getConfig();
        apiCall.V(new d_2<ConfigResponse>() {
            @Override
            public void a(b_2<ConfigResponse> call, Throwable e) {
                presenter.showError(e);
                presenter.onRequestError(call.c(), e);
            }

            @Override
            public void b(b_2<ConfigResponse> call, s_2<ConfigResponse> response) {
                // Only the exact message "Config data ok" reaches the presenter; any other
                // response is dropped quietly.
                if (response.a() != null && response.a().message.equals("Config data ok")) {
                    ConfigResponse apiData = response.a();
                    presenter.onWeatherLoaded(apiData.data);
                }
            }
        });
    }

    @Override
    public void loadFeatured() {
        CysaTroApi service = ServiceFactory.createMyEcApi();
        g_2.a().d("Network Service", "Featured and Trending");
        b_2<ApiPayload> apiCall = service.getPlaylist();
        apiCall.V(new d_2<ApiPayload>() {
            @Override
            public void a(b_2<ApiPayload> call, Throwable e) {
                g_2.a().d("Network Service", "Featured and Trending failed: " + e.getMessage());
                presenter.onRequestError(call.c(), e);
                presenter.showError(e);
            }

            @Override
            public void b(b_2<ApiPayload> call, s_2<ApiPayload> response) {
                // A status other than "success" is dropped without telling the presenter.
                if (response.a() != null && response.a().getStatus().equals("success")) {
                    ApiPayload apiData = response.a();
                    presenter.onCameraListLoaded(apiData);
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
        ServiceFactory.createTrackedCategoriesApi().getCameras().V(new d_2<ApiPayload>() {
            @Override
            public void a(b_2<ApiPayload> call, Throwable e) {
                // The failure is only logged; the presenter is not told.
                Log.e("MAINERROR", e.getMessage());
            }

            @Override
            public void b(b_2<ApiPayload> call, s_2<ApiPayload> response) {
                if (response.a() != null && response.a().getStatus().equals("success")) {
                    List<CamData> camDataList = response.a().getData().getCams();
                    presenter.showCameraList(camDataList);
                }
            }
        });
    }

    @Override
    public void loadWeather(CamData cam) {
        CysaTroApi service = ServiceFactory.createMyEcApi();
        g_2.a().d("Network Service", "Weather");
        b_2<TimelapseResponse> weatherCall = null;
        // Timelapse items fetch weather at the capture timestamp; all other items fetch it by
        // metar alone.
        if (cam.getItemType() != null && cam.getItemType().equals("timelapse"))
            weatherCall = service.getWeatherAt(cam.getMetar(), cam.getTimestamp());
        else
            weatherCall = service.getWeather(cam.getMetar());
        weatherCall.V(new d_2<TimelapseResponse>() {
            @Override
            public void a(b_2<TimelapseResponse> call, Throwable e) {
                g_2.a().d("Network Service", "Weather Failed: " + e.getMessage());
                presenter.onCameraLoadFailed(cam);
            }

            @Override
            public void b(b_2<TimelapseResponse> call, s_2<TimelapseResponse> weatherCall) {
                // When d() is false, nothing is reported to the presenter.
                if (weatherCall.d()) {
                    WeatherData weatherResponse = weatherCall.a().getWeather();
                    // Weather counts only with both an observation and conditions. Otherwise the
                    // camera is shown without weather.
                    if (weatherResponse.getObservation() != null) {
                        if (weatherResponse.getObservation().getConditions() != null) {
                            presenter.onCameraReady(cam, weatherResponse);
                        } else {
                            presenter.onCameraLoadFailed(cam);
                        }
                    } else {
                        presenter.onCameraLoadFailed(cam);
                    }
                }
            }
        });
    }

    @Override
    public void loadCameraDetails(CamItem item) {
        CysaTroApi service = ServiceFactory.createMyEcApi();
        g_2.a().d("Network Service", "Camera Details");
        b_2<ApiPayload> apiCall = null;
        // The item type picks the endpoint. A null or unknown type falls back to getCamera.
        if (item.getType() != null) {
            switch (item.getType()) {
                case "youtube":
                    apiCall = service.getYoutube(item.getId());
                    break;
                case "myec":
                    apiCall = service.getMyEc(item.getId());
                    break;
                case "timelapse":
                    // Only timelapses in the "general" category use the typed fetch endpoint.
                    if ("general".equals(item.getCategory())) {
                        apiCall = service.getTimelapseByType(item.getCategory(), "fetch", item.getId());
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
            apiCall.V(new d_2<ApiPayload>() {
                @Override
                public void a(b_2<ApiPayload> call, Throwable e) {
                    g_2.a().d("Network Service", "Camera Details: " + e.getMessage());
                    presenter.onRequestError(call.c(), e);
                }

                @Override
                public void b(b_2<ApiPayload> call, s_2<ApiPayload> response) {
                    if (hasBodyData(response)) {
                        // cc8_cam items are converted locally and shown as info without weather.
                        if (CamItemUtils.isPresent(item.getType())) {
                            if (item.getType().equals("cc8_cam")) {
                                CamData cc8Cam = Cc8CamData.converter.toCamData(item);
                                presenter.selectItem(cc8Cam);
                                presenter.onCameraLoadFailed(cc8Cam);
                            }
                        }
                        if (hasFirstItem(response)) {
                            CamData cam = (CamData) response.a().getData().getCams().get(0);
                            presenter.setCurrentCamera(cam);
                            // This leads to either onCameraReady or onCameraLoadFailed for this
                            // camera.
                            loadWeather(cam);
                        } else {
                            // An empty list moves on to another item, except for cc8_cam, which
                            // was already shown above.
                            if (!Objects.equals(item.getType(), "cc8_cam")) {
                                presenter.advanceByDirection();
                            }
                        }
                    } else {
                        // A missing body or missing data is reported with a null throwable.
                        presenter.onRequestError(call.c(), null);
                    }
                }
            });
        } else {
            // With no call to make, the item goes straight to the view.
            presenter.selectCamera(item);
        }
    }

    public final boolean hasBodyData(s_2<ApiPayload> response) {
        return CamItemUtils.isPresent(response.a()) && CamItemUtils.isPresent(response.a().getData());
    }

    /**
     * Call only after hasBodyData passes. A null first entry counts the same as an empty list.
     */
    public final boolean hasFirstItem(s_2<ApiPayload> response) {
        return response.a().getData().getCams().size() > 0 && response.a().getData().getCams().get(0) != null;
    }

}
