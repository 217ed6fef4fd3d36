/*
 * Declares what the browse screen's presenter offers: loading cameras, playlists, weather and
 * categories, and showing the results as details, sheets, category lists and playlists. It also
 * tracks the screen's rows, such as the favorites and watchlist row positions and the current row.
 * The fragment calls into it, and the network side hands its results back through the show and set
 * methods.
 */
package browse;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;

import api.ApiPayload;
import api.WeatherData;

import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The browse screen's presenter (BrowsePresenter), as BrowseFragment and the CategoryCallbacks
 * that answer its requests see it.
 */
public interface CategoryView {

  void showCamDetails(CamData data, CamItem cam);

  void setupBackground();

  void loadCategory(int categoryId);

  void showPlaylist(ApiPayload payload);

  boolean isLoaded();

  void openCamWithoutDetails(CamItem cam);

  int indexOfRow(ArrayObjectAdapter adapter);

  ArrayObjectAdapter getAdapter();

  void showCategoriesList(List<CamData> cams, String label);

  void showCamSheet(CamData data, CamItem cam, WeatherData weatherData);

  void syncFavoritesRow();

  void loadPlaylist();

  void loadWeather(CamData data, CamItem cam);

  void logRequestError(String message);

  void setCategories(CategoryName[] sections);

  void setCurrentRow(Row currentRow);

  void setFavoritesRowIndex(int position);

  void showBackground();

  void loadYoutubeCams();

  void loadCamDetails(CamItem cam, Presenter.ViewHolder vh);

  /**
   * Returns the CamItems built from the given camera data, for the given rows adapter.
   */
  ArrayList<CamItem> buildCamRows(List<CamData> data, ArrayObjectAdapter rowsAdapter);

  void setCams(List<CamItem> items);

  void loadMyCams();

  void setWatchlistRowIndex(int position);

  void attachView(CamBrowserView browserView);

  void buildRows();

  void readDisplayMetrics();

  void showCamsWithTitle(List<CamItem> orderCamItems, String title);

  void appendRow(List data, ArrayObjectAdapter adapter);

  void setupScreen();

  void syncWatchlistRow();
}
