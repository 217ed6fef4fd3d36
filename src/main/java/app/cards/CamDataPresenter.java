/*
 * Fetches cam data over Retrofit and reports results to the CategoryView set by onViewAttached;
 * each load method enqueues one call and acts only in its callback. List loaders (loadYoutubeCams,
 * loadMyCams, loadCategory) pass the returned items to showCategoriesList with a label, and
 * loadPlaylist passes the whole payload to showPlaylist. Detail loaders take the first returned
 * item and chain into loadWeather, which ends in showCamSheet when weather arrives or
 * showCamDetails otherwise; their failures or empty lists fall back to openCamWithoutDetails. In
 * every ApiPayload callback, a null body or a status other than "success" makes the callback do
 * nothing.
 */
package app.cards;

import android.util.Log;

import app.analytics.Analytics;

import api.ApiPayload;
import api.WeatherResponse;
import api.WeatherData;

import app.camdata.CamData;
import app.main.CysaTroApi;
import app.support.CamItemUtils;
import app.support.ServiceFactory;

import browse.CategoryCallbacks;
import browse.CategoryView;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class CamDataPresenter implements CategoryCallbacks {

  /**
   * Null until onViewAttached runs; every callback dereferences it, so a load started before
   * attaching throws a NullPointerException when its response arrives.
   */
  public CategoryView view;

  /**
   * Loads camera details. A failure or an empty item list falls back to view.openCamWithoutDetails(cam); a null
   * body or a status other than "success" changes nothing.
   */
  @Override public void loadCamera(CamItem cam) {
    ServiceFactory.createApi()
      .getCamera(cam.getId())
      .enqueue(new Callback<ApiPayload>() {
        // A network failure still opens the cam, just without its details.
        @Override public void onFailure(Call<ApiPayload> call, Throwable t) {
          view.openCamWithoutDetails(cam);
          Log.e("Details ERROR", t.getMessage());
        }

        @Override public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
          if (response.body() != null && response.body().getStatus().equals("success")) {
            ApiPayload payloadData = response.body();
            if (payloadData.getData().getItems().size() == 0) {
              view.openCamWithoutDetails(cam);
            } else {
              // Only the first item is used; e.g. a list of three cams sends items.get(0) onward
              // and drops the other two.
              CamData details = payloadData.getData().getItems().get(0);
              // The details go on to loadWeather, whose callbacks show the cam with or without
              // weather, so no screen opens until that second request ends.
              view.loadWeather(details, cam);
            }
          }
        }
      });
  }

  @Override public void loadPlaylist() {
    CysaTroApi api = ServiceFactory.createApi();

    // Logged before the request is enqueued, so each attempt is counted whether or not it
    // succeeds; the failure callback logs a second event with the error message.
    Analytics.getInstance().log(
      "Network Service",
      "Featured and Trending"
    );
    api.getPlaylist()
      .enqueue(new Callback<ApiPayload>() {
        // Only logged: the view is not called, so no trending or featured rows are bound.
        @Override public void onFailure(Call<ApiPayload> call, Throwable t) {
          Analytics.getInstance().log(
            "Network Service",
            "Featured and Trending failed: " + t.getMessage()
          );
        }

        @Override public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
          if (response.body() != null && response.body().getStatus().equals("success")) {
            ApiPayload payloadData = response.body();
            // Hands over the whole payload; showPlaylist checks that featured and trending
            // are present.
            view.showPlaylist(payloadData);
          }
        }
      });
  }

  @Override public void onViewAttached(CategoryView view) {

    // BrowsePresenter.attachView calls this before prepareView, since prepareView calls back
    // through this field.
    this.view = view;
  }

  @Override public void loadYoutubeCams() {
    // Uses the browsing-categories service, not createApi; failures only log to Logcat and leave
    // the rows as they are.
    ServiceFactory.createBrowsingCategoriesApi()
      .getYoutubeCams()
      .enqueue(new Callback<ApiPayload>() {
        @Override public void onFailure(Call<ApiPayload> call, Throwable t) {
          Log.e("MAINERROR", t.getMessage());
        }

        @Override public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
          if (response.body() != null && response.body().getStatus().equals("success")) {
            ApiPayload payloadData = response.body();
            List<CamData> cams = payloadData.getData().getItems();
            // The "YouTube" label makes showCategoriesList also load the timelapse row.
            view.showCategoriesList(cams, "YouTube");
          }
        }
      });
  }

  /**
   * In BrowsePresenter, setupBackground sets up the background and readDisplayMetrics reads the display
   * metrics. showBackground later passes on both.
   */
  @Override public void prepareView() {
    view.setupBackground();
    view.readDisplayMetrics();
  }

  @Override public void loadMyCams() {
    ServiceFactory.createBrowsingCategoriesApi()
      .getMyCams()
      .enqueue(new Callback<ApiPayload>() {
        @Override public void onFailure(Call<ApiPayload> call, Throwable t) {
          Log.e("MAINERROR", t.getMessage());
        }

        @Override public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
          if (response.body() != null && response.body().getStatus().equals("success")) {
            ApiPayload payloadData = response.body();
            List<CamData> cams = payloadData.getData().getItems();
            // In BrowsePresenter.showCategoriesList, only a label containing "YouTube" also loads
            // the timelapse row, so this label just shows the cams.
            view.showCategoriesList(cams, "MyCysaTro");
          }
        }
      });
  }

  /**
   * The first returned item goes to loadWeather, which starts a weather lookup. An empty list or
   * a failure opens the cam directly through openCamWithoutDetails.
   */
  @Override public void loadTimelapse(CamItem cam) {
    ServiceFactory.createApi()
      .getTimelapse(cam.getId())
      .enqueue(new Callback<ApiPayload>() {
        @Override public void onFailure(Call<ApiPayload> call, Throwable t) {
          Log.e("YT Fail", "Youtube failure", t);
          view.openCamWithoutDetails(cam);
        }

        @Override public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
          if (response.body() != null && response.body().getStatus().equals("success")) {
            ApiPayload payloadData = response.body();
            if (payloadData.getData().getItems().size() > 0) {
              view.loadWeather(payloadData.getData().getItems().get(0), cam);
            } else {
              view.openCamWithoutDetails(cam);
            }
          }
        }
      });
  }

  /**
   * The cam's detail text is sent as the type and "fetch" as the second argument; loadCamDetails
   * routes here only when that text is "general".
   */
  @Override public void loadTimelapseByType(CamItem cam) {
    ServiceFactory.createApi()
      .getTimelapseByType(cam.getDetailText(), "fetch", cam.getId())
      .enqueue(new Callback<ApiPayload>() {
        @Override public void onFailure(Call<ApiPayload> call, Throwable t) {
          Log.e("Best Error", "Best Of Failure", t);
          view.openCamWithoutDetails(cam);
        }

        @Override public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
          if (response.body() != null && response.body().getStatus().equals("success")) {
            ApiPayload payloadData = response.body();
            // Same fallback as loadTimelapse: one or more items go to loadWeather with the first,
            // and zero items open the cam directly.
            if (payloadData.getData().getItems().size() > 0) {
              view.loadWeather(payloadData.getData().getItems().get(0), cam);
            } else {
              view.openCamWithoutDetails(cam);
            }
          }
        }
      });
  }

  /**
   * Mirrors loadTimelapse with the getYoutube endpoint; a failure is logged with its Throwable
   * before the cam opens without details.
   */
  @Override public void loadYoutubeCam(CamItem cam) {
    ServiceFactory.createApi()
      .getYoutube(cam.getId())
      .enqueue(new Callback<ApiPayload>() {
        @Override public void onFailure(Call<ApiPayload> call, Throwable t) {
          Log.e("YT Fail", "Youtube failure", t);
          view.openCamWithoutDetails(cam);
        }

        @Override public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
          if (response.body() != null && response.body().getStatus().equals("success")) {
            ApiPayload payloadData = response.body();
            if (payloadData.getData().getItems().size() > 0) {
              view.loadWeather(payloadData.getData().getItems().get(0), cam);
            } else {
              view.openCamWithoutDetails(cam);
            }
          }
        }
      });
  }

  /**
   * Same flow, using the getMyEc endpoint for this cam id.
   */
  @Override public void loadMyCam(final CamItem cam) {
    ServiceFactory.createApi()
      .getMyEc(cam.getId())
      .enqueue(new Callback<ApiPayload>() {
        @Override public void onFailure(Call<ApiPayload> call, Throwable t) {
          Log.e("ECFAIL", "Failed to load EC Camera", t);
          view.openCamWithoutDetails(cam);
        }

        @Override public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
          if (response.body() != null && response.body().getStatus().equals("success")) {
            ApiPayload payloadData = response.body();
            if (payloadData.getData().getItems().size() > 0) {
              view.loadWeather(payloadData.getData().getItems().get(0), cam);
            } else {
              view.openCamWithoutDetails(cam);
            }
          }
        }
      });
  }

  /**
   * Every outcome of the weather call shows the cam: showCamSheet when weather data arrives, and
   * showCamDetails on failure, on an HTTP error, or on a missing body or missing weather.
   */
  @Override public void loadWeather(final CamData data, CamItem cam) {
    CysaTroApi
      api = ServiceFactory.createApi();
    Analytics.getInstance().log(
      "Network Service",
      "Weather"
    );
    // Timelapse items ask getWeatherAt with the metar and the item's timestamp; any other or null
    // item type asks getWeather with the metar alone, e.g. type "youtube" uses getWeather(metar).
    final Call<WeatherResponse> call = data.getItemType() != null &&
      data.getItemType()
        .equals("timelapse") ? api.getWeatherAt(data.getMetar(), data.getTimestamp()) : api.getWeather(data.getMetar());
    call.enqueue(new Callback<WeatherResponse>() {
      // A weather failure is not fatal: the analytics event records the message and the cam still
      // opens through showCamDetails.
      @Override public void onFailure(Call<WeatherResponse> call, Throwable t) {
        Analytics.getInstance().log(
          "Network Service",
          "Weather Failed: " + t.getMessage()
        );
        view.showCamDetails(data, cam);
      }

      @Override public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
        // A successful response with no body or no weather data, or an HTTP error, shows the plain
        // details without weather.
        if (response.isSuccessful()) {
          if (CamItemUtils.isPresent(response.body()) && CamItemUtils.isPresent(response.body().getWeather())) {
            WeatherData weatherData = response.body().getWeather();
            // In BrowsePresenter, showCamSheet picks the weather details or weather player intent
            // depending on whether the cam is a favorite shown in the Favorites row.
            view.showCamSheet(data, cam, weatherData);
          } else {
            view.showCamDetails(data, cam);
          }
        } else {
          view.showCamDetails(data, cam);
        }
      }
    });
  }

  @Override public void loadCategory(final int categoryId) {
    // String.valueOf turns the id into the request argument, e.g. 12 becomes "12".
    ServiceFactory.createBrowsingCategoriesApi()
      .getCategory(String.valueOf(categoryId))
      .enqueue(new Callback<ApiPayload>() {
        @Override public void onFailure(Call<ApiPayload> call, Throwable t) {
          // In BrowsePresenter, logRequestError only logs this text.
          view.logRequestError(call.toString());
        }

        @Override public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
          if (response.body() != null && response.body().getStatus().equals("success")) {
            ApiPayload payloadData = response.body();
            List<CamData> cams = payloadData.getData().getItems();
            // Category 0 is labelled "Time-lapse"; any other id, e.g. 7, gets an empty label,
            // which in BrowsePresenter.showCategoriesList adds no timelapse row.
            if (categoryId == 0) {
              view.showCategoriesList(cams, "Time-lapse");
            } else {
              view.showCategoriesList(cams, "");
            }
          }
        }
      });
  }
}
