/*
 * Connects a PlayerSource to a PlayerView. loadCamera and loadWeather enqueue the source's calls
 * and pass each outcome to whichever view is attached when the callback runs. attachView must be
 * called before either load, because the callbacks use the view without a null check. The second
 * attachView adapts a PlayerContract into a PlayerView and replaces any view attached before.
 */
package player;

import android.app.Activity;

import api.ApiPayload;
import api.WeatherResponse;
import api.WeatherData;
import app.camdata.CamData;
import app.support.CamItemUtils;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import playback.PlayerContract;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads through its PlayerSource and answers the attached view on the main thread (Retrofit's
 * callbacks run there).
 */
public class PlayerInfoImpl implements PlayerInfo {
    public final PlayerSource source;
    public PlayerView view;

    public PlayerInfoImpl(PlayerSource source) {
        this.source = source;
    }

    @Override
    public void attachView(PlayerView view) {
        this.view = view;
    }

    /** The digest-auth player names the same answers differently. */
    @Override
    public void attachView(PlayerContract contract) {
        // Each PlayerView answer is forwarded to the matching contract method. The contract stays
        // referenced for as long as this adapter is the attached view.
        attachView(new PlayerView() {
            @Override
            public void onDetailsLoaded(CamData details, WeatherData weather) {
                contract.showWeather(details, weather);
            }

            @Override
            public void onDetailsUpdated(CamData details) {
                contract.updateCam(details);
            }

            @Override
            public void onItemChanged(CamItem item, CamData details) {
                contract.showCam(item, details);
            }

            @Override
            public void playNextFavorite() {
                // This player has no next favorite to skip to, so a missing camera is shown as an
                // error instead.
                contract.showError();
            }

            @Override
            public boolean isFreeUser() {
                // The adapted player never counts as a free user.
                return false;
            }

            @Override
            public Activity getHostActivity() {
                return contract.getHostActivity();
            }
        });
    }

    /**
     * A camera the API does not return is skipped when moving forward.
     */
    @Override
    public void loadCamera(CamItem item, int direction) {
        source.loadDetails(item).enqueue(new Callback<ApiPayload>() {
            @Override
            public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                ApiPayload payload = response.body();
                // Only the first camera of the answer is used, and an empty list is treated like a
                // missing one.
                if (payload != null && payload.getData() != null && CamItemUtils.hasAnyItems(payload.getData().getCams())) {
                    view.onItemChanged(item, payload.getData().getCams().get(0));
                } else if (direction == 1) {
                    view.playNextFavorite();
                }
            }

            @Override
            public void onFailure(Call<ApiPayload> call, Throwable t) {
                // A network failure is handled the same way as a missing camera.
                if (direction == 1) {
                    view.playNextFavorite();
                }
            }
        });
    }

    /**
     * Weather counts only with its conditions; without them the details are shown alone.
     */
    @Override
    public void loadWeather(CamData details) {
        // Null details are ignored, and the view is not called.
        if (details == null) {
            return;
        }
        source.loadWeather(details).enqueue(new Callback<WeatherResponse>() {
            @Override
            public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
                WeatherData weather = response.body() != null ? response.body().getWeather() : null;
                // Weather without an observation or its conditions falls back to onDetailsUpdated,
                // exactly as a failed request does.
                if (weather != null && weather.getObservation() != null && weather.getObservation().getConditions() != null) {
                    view.onDetailsLoaded(details, weather);
                } else {
                    view.onDetailsUpdated(details);
                }
            }

            @Override
            public void onFailure(Call<WeatherResponse> call, Throwable t) {
                view.onDetailsUpdated(details);
            }
        });
    }
}
