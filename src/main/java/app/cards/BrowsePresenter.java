package app.cards;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.ListRowPresenter;

import api.ApiPayload;
import api.WeatherData;

import app.camdata.CamData;
import app.support.CamItemUtils;

import browse.CamBrowserView;
import browse.CategoryCallbacks;
import browse.CategoryName;
import browse.CategoryView;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CategoryView by forwarding to CamBrowserView; the CategoryCallbacks make the requests
 * and call back here. attachView must run before anything that uses view.
 */
public class BrowsePresenter implements CategoryView {

  public CategoryCallbacks callbacks;
  public DisplayMetrics metrics;
  public Drawable backgroundDrawable;
  public CamBrowserView view;
  public androidx.leanback.app.BackgroundManager backgroundManager;
  public androidx.leanback.widget.ArrayObjectAdapter rowsAdapter;
  public CardPresenter cardPresenter;
  public Row currentRow;
  public CategoryName[] sections;
  public boolean loaded = false;
  public List<CamItem> items;
  public int favoritesRowIndex;
  public int watchlistRowIndex;
  public String title;
  public Presenter.ViewHolder lastViewHolder;

  /**
   * Provide the presentation logic and decide what CAMItems to show.
   */
  public BrowsePresenter(
    final CategoryCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  private void refreshRows() {
    view.showRows(rowsAdapter);
  }

  /**
   * A cam with getInFavorites() == 1, shown while currentRow.getHeaderItem().getName() is "Favorites", gets a
   * player intent instead of the details screen's.
   */
  @Override public void showCamDetails(CamData data, CamItem cam) {
    // If it's an item from the Favorites row.
    if (cam.getInFavorites() == 1 && currentRow.getHeaderItem().getName().equals("Favorites")) {
      view.preparePlayerIntent(data, cam);
    } else {
      view.prepareCamDetailsIntent(data, cam);
    }
    // Launches the prepared intent from the card recorded by loadCamDetails.
    view.launchFromCard(lastViewHolder);
  }

  @Override public void setupBackground() {

    backgroundManager = androidx.leanback.app.BackgroundManager.getInstance(view.getActivity());
    backgroundManager.attach(view.getActivity().getWindow());
    backgroundDrawable = androidx.core.content.ContextCompat.getDrawable(view.getActivity(), R.color.ectv_categories_color);
  }

  @Override public void loadCategory(int categoryId) {

    callbacks.loadCategory(categoryId);
  }

  /**
   * Returns early unless trending is present and featured has items.
   */
  @Override public void showPlaylist(ApiPayload payload) {
    // No data to show.
    if (!(CamItemUtils.isPresent(payload) && CamItemUtils.isPresent(payload.getData()) && CamItemUtils.isPresent(payload.getData().getTrending()) && CamItemUtils.hasAnyItems(payload.getData()
      .getFeatured()
      .getCams()))) return;
    // Both shown: featured first, then trending. Else trending only, or featured only.
    // Otherwise nothing is bound.
    if (view.isFeaturedAndTrendingShown()) {
      List<CamItem> playlistItems = CamItemUtils.toCamItems(payload.getData().getFeatured().getCams());
      playlistItems.addAll(CamItemUtils.toCamItems(payload.getData().getTrending().getCams()));
      view.bindTrendingRow(rowsAdapter, cardPresenter, playlistItems);
    } else if (view.isTrendingShown()) {
      ArrayList<CamItem> camItems = CamItemUtils.toCamItems(payload.getData().getTrending().getCams());
      view.bindTrendingRow(rowsAdapter, cardPresenter, camItems);
    } else if (view.isFeaturedShown()) {
      ArrayList<CamItem> camItems = CamItemUtils.toCamItems(payload.getData().getFeatured().getCams());
      view.bindTrendingRow(rowsAdapter, cardPresenter, camItems);
    }
  }

  @Override public boolean isLoaded() {
    // Returns loaded, which becomes true only at the end of buildRows.
    return loaded;
  }

  @Override public void openCamWithoutDetails(CamItem cam) {
    if (cam != null) {
      // "cc8_cam" items only skip the not-available toast; they are still opened.
      if (!cam.getItemType()
        .equals("cc8_cam")) {
        view.showCamUnavailable(cam);
      }

      view.preparePlaybackIntent(cam);
      view.prepareDetailsIntent(cam);
      view.launchFromCard(lastViewHolder);
    }
  }

  @Override public int indexOfRow(androidx.leanback.widget.ArrayObjectAdapter adapter) {
    // Null or size() <= 0 gives 0; otherwise size() + 1, e.g. 3 gives 4.
    return adapter != null && adapter.size() > 0 ? adapter.size() + 1 : 0;
  }

  @Override public androidx.leanback.widget.ArrayObjectAdapter getAdapter() {
    return rowsAdapter;
  }

  @Override public void showCategoriesList(List<CamData> cams, String label) {
    view.showCamsInCategory(cams, rowsAdapter, cardPresenter, label, null);
    if (label.contains("YouTube")) {
      view.loadTimelapseRow(rowsAdapter, cardPresenter);
    }

    label.contains("Time-lapse");
  }

  @Override public void showCamSheet(CamData data, CamItem cam, WeatherData weatherData) {
    // With null weather, showCamDetails runs and launches from the card itself; the launch then
    // runs again below.
    if (weatherData != null) {
      // If it's an item from the Favorites row.
      if (cam.getInFavorites() == 1 && currentRow.getHeaderItem().getName().equals("Favorites")) {
        view.prepareWeatherDetailsIntent(data, cam, weatherData);
      } else {
        view.prepareWeatherPlayerIntent(data, cam, weatherData);
      }
    } else {
      showCamDetails(data, cam);
    }
    view.launchFromCard(lastViewHolder);
  }

  @Override public void syncFavoritesRow() {
    // favoritesRowIndex comes from setFavoritesRowIndex, which buildRows calls.
    view.syncFavoritesRow(favoritesRowIndex, rowsAdapter, cardPresenter);
    Log.e(
      "WATFAVLIST",
      favoritesRowIndex + ""
    );
  }

  @Override public void loadPlaylist() {
    callbacks.loadPlaylist();
  }

  @Override public void loadWeather(CamData data, CamItem cam) {
    callbacks.loadWeather(
      data,
      cam
    );
  }

  @Override public void logRequestError(String message) {
    Log.e(
      "ErrorModel",
      message
    );
  }

  @Override public void setCategories(CategoryName[] sections) {
    this.sections = CamItemUtils.removeMyCysaTroSource(sections);
  }

  @Override public void setCurrentRow(Row currentRow) {
    this.currentRow = currentRow;
  }

  @Override public void setFavoritesRowIndex(int position) {
    favoritesRowIndex = position;
  }

  @Override public void showBackground() {
    view.showBackground(
      title,
      backgroundManager,
      metrics,
      backgroundDrawable
    );
  }

  @Override public void loadYoutubeCams() {
    callbacks.loadYoutubeCams();
  }

  @Override public void loadCamDetails(CamItem cam, Presenter.ViewHolder vh) {
    // Stored first, so the later callback's launchFromCard targets this card.
    lastViewHolder = vh;
    // Dispatch by type: "myec" goes to getMyEc and "youtube" to getYoutube. "timelapse" with
    // detail text "general" goes to the typed fetch; any other timelapse goes to getTimelapse.
    // Everything else gets plain details.
    if (cam.getItemType() != null && cam.getItemType()
      .equals("myec")) {
      callbacks.loadMyCam(cam);
    } else if (cam.getItemType() != null && cam.getItemType()
          .equals("youtube")) {
      callbacks.loadYoutubeCam(cam);
    } else if (cam.getItemType() != null && cam.getItemType()
          .equals("timelapse")) {
      if (cam.getDetailText() != null && cam.getDetailText()
             .equals("general")) {
        callbacks.loadTimelapseByType(cam);
      } else {
        callbacks.loadTimelapse(cam);
      }
    } else {
      callbacks.loadCamera(cam);
    }
  }

  @Override public ArrayList<CamItem> buildCamRows(List<CamData> data, androidx.leanback.widget.ArrayObjectAdapter rowsAdapter) {
    // Null or empty data returns null rather than an empty list.
    if (!CamItemUtils.hasAnyItems(data)) return null;

    CamData firstItem = data.get(0);
    ArrayList<CamItem> camItems = new ArrayList<>();
    // Only the first item's type decides the path. For these types every item is converted to
    // CamItem and appended. Otherwise the raw CamData is appended and the returned list stays
    // empty.
    if (firstItem.getItemType()
      .equals("myec") || firstItem.getItemType()
      .equals("youtube") || firstItem.getItemType()
      .equals("timelapse")) {
      for (app.camdata.CamData camData : data) {
        CamItem camItem = CamItemUtils.toCamItem(camData);
        camItems.add(camItem);
      }
      appendRow(
        camItems,
        rowsAdapter
      );
    } else {
      appendRow(
        data,
        rowsAdapter
      );
    }
    return camItems;
  }

  @Override public void setCams(List<CamItem> items) {
    this.items = items;
  }

  @Override public void loadMyCams() {
    callbacks.loadMyCams();
  }

  @Override public void setWatchlistRowIndex(int position) {
    // Negative positions clamp to 0. buildRows passes -1 when indexOfRow returns 0.
    if (position < 0) {
      this.watchlistRowIndex = 0;
    } else {
      this.watchlistRowIndex = position;
    }
  }

  @Override public void attachView(CamBrowserView browserView) {

    // The view is set first, because prepareView calls setupBackground and readDisplayMetrics, which both
    // use it.
    view = browserView;
    callbacks.onViewAttached(this);
    callbacks.prepareView();
  }

  @Override public void buildRows() {

    // Each call replaces the adapter and presenter, so rows from earlier calls are not kept.
    rowsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(new ListRowPresenter());
    cardPresenter = new CardPresenter();
    view.bindTrendingRow(
      rowsAdapter,
      cardPresenter,
      null
    );
    // Taken right after the cams row is bound. If size() is then 2, indexOfRow gives 3 and
    // watchlistRowIndex becomes 2.
    setWatchlistRowIndex(indexOfRow(rowsAdapter) - 1);
    view.bindWatchlistRow(
      rowsAdapter,
      cardPresenter
    );
    // Taken right after the watchlist row is bound, so favoritesRowIndex follows the same size() + 1
    // - 1 rule.
    setFavoritesRowIndex(indexOfRow(rowsAdapter) - 1);
    view.bindFavoritesRow(
      rowsAdapter,
      cardPresenter
    );
    view.bindCc8CategoryRows(
      rowsAdapter,
      cardPresenter
    );
    view.bindWhatsNewRow(
      rowsAdapter,
      cardPresenter
    );
    view.loadYoutubeRow(
      rowsAdapter,
      cardPresenter
    );
    view.bindCategoryRows(
      rowsAdapter,
      cardPresenter
    );
    view.bindAllCamsRow(
      rowsAdapter,
      cardPresenter
    );
    view.loadMyCamsRow(
      rowsAdapter,
      cardPresenter
    );
    // Hand the rows to the fragment (showRows) after a short delay.
    // Handler() uses the current thread's Looper, so this must run on a thread that has one.
    // refreshRows runs 200 ms later.
    new Handler().postDelayed(
      this::refreshRows,
      200
    );
    loaded = true;
  }

  @Override public void readDisplayMetrics() {

    // showBackground passes these metrics on, so this must run before showBackground.
    metrics = new DisplayMetrics();
    view.getActivity()
      .getWindowManager()
      .getDefaultDisplay()
      .getMetrics(metrics);
  }

  @Override public void showCamsWithTitle(List<CamItem> orderCamItems, String title) {

    view.showCamsInCategory(
      null,
      rowsAdapter,
      cardPresenter,
      title,
      orderCamItems
    );
  }

  @Override public void appendRow(List data, androidx.leanback.widget.ArrayObjectAdapter adapter) {
    for (int i = 0; i < data.size(); i++) {
      // Populate the adapter.
      adapter.add(data.get(i));
    }
  }

  @Override public void setupScreen() {

    // Shows the stored sections and items. sections is null until setCategories is called, and
    // items is null until setCams is called.
    view.showCategoryList(sections);
    view.showCamList(items);
    view.setupViews();
    view.observeSavedCams();
    view.setupListeners();
  }

  @Override public void syncWatchlistRow() {
    // watchlistRowIndex comes from setWatchlistRowIndex, which buildRows calls.
    view.syncWatchlistRow(watchlistRowIndex, rowsAdapter, cardPresenter);
    Log.e(
      "WATLIST",
      watchlistRowIndex + ""
    );
  }
}
