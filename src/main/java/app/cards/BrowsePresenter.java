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

  public CategoryCallbacks presenter;
  public DisplayMetrics metrics;
  public Drawable backgroundDrawable;
  public CamBrowserView view;
  public androidx.leanback.app.BackgroundManager fragment;
  public androidx.leanback.widget.ArrayObjectAdapter rowsAdapter;
  public CardPresenter rowsPresenter;
  public Row currentRow;
  public CategoryName[] sections;
  public boolean loaded = false;
  public List<CamItem> items;
  public int favoritesPosition;
  public int selectedPosition;
  public String title;
  public Presenter.ViewHolder lastViewHolder;

  /**
   * Provide the presentation logic and decide what CAMItems to show.
   */
  public BrowsePresenter(
    final CategoryCallbacks presenter) {
    this.presenter = presenter;
  }

  private void refreshRows() {
    view.bindCategoryHeader(rowsAdapter);
  }

  /**
   * A cam with getInFavorites() == 1, shown while currentRow.getHeaderItem().getName() is "Favorites", is added to
   * the row instead of opening the details screen.
   */
  @Override public void showCamDetails(CamData data, CamItem cam) {
    // If it's an item from the favoritesPosition row.
    if (cam.getInFavorites() == 1 && currentRow.getHeaderItem().getName().equals("Favorites")) {
      view.addCamToRow(data, cam);
    } else {
      view.showCamDetails(data, cam);
    }
    // Re-arms clicks on the card recorded by bindCamCard.
    view.setItemClickListener(lastViewHolder);
  }

  @Override public void showEmptyState() {

    fragment = androidx.leanback.app.BackgroundManager.getInstance(view.getActivity());
    fragment.attach(view.getActivity().getWindow());
    backgroundDrawable = androidx.core.content.ContextCompat.getDrawable(view.getActivity(), R.color.ectv_categories_color);
  }

  @Override public void setSelectedPosition(int index) {

    presenter.onPositionChanged(index);
  }

  /**
   * Returns early unless trending is present and featured has items.
   */
  @Override public void showCategoryResponse(ApiPayload wrapper) {
    // No data to show.
    if (!(CamItemUtils.isPresent(wrapper) && CamItemUtils.isPresent(wrapper.getData()) && CamItemUtils.isPresent(wrapper.getData().getTrending()) && CamItemUtils.hasAnyItems(wrapper.getData()
      .getFeatured()
      .getCams()))) return;
    // Signed in: featured first, then trending. Favorites empty: trending only. Row empty:
    // featured only. Otherwise nothing is bound.
    if (view.isSignedIn()) {
      List<CamItem> playlistItems = CamItemUtils.toCamItems(wrapper.getData().getFeatured().getCams());
      playlistItems.addAll(CamItemUtils.toCamItems(wrapper.getData().getTrending().getCams()));
      view.bindCamsInRow(rowsAdapter, rowsPresenter, playlistItems);
    } else if (view.isPlaybackFlag()) {
      ArrayList<CamItem> camItems = CamItemUtils.toCamItems(wrapper.getData().getTrending().getCams());
      view.bindCamsInRow(rowsAdapter, rowsPresenter, camItems);
    } else if (view.isRowEmpty()) {
      ArrayList<CamItem> camItems = CamItemUtils.toCamItems(wrapper.getData().getFeatured().getCams());
      view.bindCamsInRow(rowsAdapter, rowsPresenter, camItems);
    }
  }

  @Override public boolean isLoading() {
    // Returns loaded, which becomes true only at the end of showError.
    return loaded;
  }

  @Override public void addCam(CamItem cam) {
    if (cam != null) {
      // "cc8_cam" items are not played, but they still get options and are opened.
      if (!cam.getItemType()
        .equals("cc8_cam")) {
        view.playCam(cam);
      }

      view.openDetails(cam);
      view.openCam(cam);
      view.setItemClickListener(lastViewHolder);
    }
  }

  @Override public int indexOfRow(androidx.leanback.widget.ArrayObjectAdapter obj) {
    // Null or size() <= 0 gives 0; otherwise size() + 1, e.g. 3 gives 4.
    return obj != null && obj.size() > 0 ? obj.size() + 1 : 0;
  }

  @Override public androidx.leanback.widget.ArrayObjectAdapter getAdapter() {
    return rowsAdapter;
  }

  @Override public void showCategoriesList(List<CamData> cams, String label) {
    view.showCamsInCategory(cams, rowsAdapter, rowsPresenter, label, null);
    if (label.contains("YouTube")) {
      view.bindYoutubeRow(rowsAdapter, rowsPresenter);
    }

    label.contains("Time-lapse");
  }

  @Override public void showCamSheet(CamData data, CamItem cam, WeatherData weatherData) {
    // With null weather, showCamDetails runs and sets the click listener itself; the listener is
    // then set again below.
    if (weatherData != null) {
      // If it's an item from the favoritesPosition row.
      if (cam.getInFavorites() == 1 && currentRow.getHeaderItem().getName().equals("Favorites")) {
        view.showTimelapse(data, cam, weatherData);
      } else {
        view.showCamSheet(data, cam, weatherData);
      }
    } else {
      showCamDetails(data, cam);
    }
    view.setItemClickListener(lastViewHolder);
  }

  @Override public void hideProgress() {
    // favoritesPosition comes from selectRow, which showError calls.
    view.onFavoritesChanged(favoritesPosition, rowsAdapter, rowsPresenter);
    Log.e(
      "WATFAVLIST",
      favoritesPosition + ""
    );
  }

  @Override public void showProgress() {
    presenter.onRefresh();
  }

  @Override public void onCamChanged(CamData data, CamItem cam) {
    presenter.onCamAction(
      data,
      cam
    );
  }

  @Override public void setTitle(String title) {
    Log.e(
      "ErrorModel",
      title
    );
  }

  @Override public void showCategories(CategoryName[] sections) {
    this.sections = CamItemUtils.removeMyCysaTroSource(sections);
  }

  @Override public void setRowsAdapter(Row currentRow) {
    this.currentRow = currentRow;
  }

  @Override public void selectRow(int position) {
    favoritesPosition = position;
  }

  @Override public void clearAdapter() {
    view.setupCardPresenter(
      title,
      fragment,
      metrics,
      backgroundDrawable
    );
  }

  @Override public void refresh() {
    presenter.onLoadStarted();
  }

  @Override public void bindCamCard(CamItem cam, Presenter.ViewHolder vh) {
    // Stored first, so the later callback's setItemClickListener targets this card.
    lastViewHolder = vh;
    // Dispatch by type: "myec" goes to getMyEc and "youtube" to getYoutube. "timelapse" with
    // detail text "general" goes to the typed fetch; any other timelapse goes to getTimelapse.
    // Everything else gets plain details.
    if (cam.getItemType() != null && cam.getItemType()
      .equals("myec")) {
      presenter.onRemoveFromFavorites(cam);
    } else if (cam.getItemType() != null && cam.getItemType()
          .equals("youtube")) {
      presenter.onAddToFavorites(cam);
    } else if (cam.getItemType() != null && cam.getItemType()
          .equals("timelapse")) {
      if (cam.getDetailText() != null && cam.getDetailText()
             .equals("general")) {
        presenter.onRemoveFromWatchlist(cam);
      } else {
        presenter.onAddToWatchlist(cam);
      }
    } else {
      presenter.onCamClicked(cam);
    }
  }

  @Override public ArrayList<CamItem> buildCamRows(List<CamData> data, androidx.leanback.widget.ArrayObjectAdapter rowsAdapter) {
    // Null or empty data returns null rather than an empty list.
    if (!CamItemUtils.hasAnyItems(data)) return null;

    CamData userData = data.get(0);
    ArrayList<CamItem> youtubeData = new ArrayList<>();
    // Only the first item's type decides the path. For these types every item is converted to
    // CamItem and appended. Otherwise the raw CamData is appended and the returned list stays
    // empty.
    if (userData.getItemType()
      .equals("myec") || userData.getItemType()
      .equals("youtube") || userData.getItemType()
      .equals("timelapse")) {
      for (app.camdata.CamData camData : data) {
        CamItem camVideo = CamItemUtils.toCamItem(camData);
        youtubeData.add(camVideo);
      }
      appendRow(
        youtubeData,
        rowsAdapter
      );
    } else {
      appendRow(
        data,
        rowsAdapter
      );
    }
    return youtubeData;
  }

  @Override public void showCams(List<CamItem> items) {
    this.items = items;
  }

  @Override public void resetRows() {
    presenter.onError();
  }

  @Override public void scrollToRow(int position) {
    // Negative positions clamp to 0. showError passes -1 when indexOfRow returns 0.
    if (position < 0) {
      this.selectedPosition = 0;
    } else {
      this.selectedPosition = position;
    }
  }

  @Override public void attachView(CamBrowserView v) {

    // The view is set first, because onLoadFinished calls showEmptyState and hideError, which both
    // use it.
    view = v;
    presenter.onViewAttached(this);
    presenter.onLoadFinished();
  }

  @Override public void showError() {

    // Each call replaces the adapter and presenter, so rows from earlier calls are not kept.
    rowsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(new ListRowPresenter());
    rowsPresenter = new CardPresenter();
    view.bindCamsInRow(
      rowsAdapter,
      rowsPresenter,
      null
    );
    // Taken right after the cams row is bound. If size() is then 2, indexOfRow gives 3 and
    // selectedPosition becomes 2.
    scrollToRow(indexOfRow(rowsAdapter) - 1);
    view.bindWatchlistRow(
      rowsAdapter,
      rowsPresenter
    );
    // Taken right after the watchlist row is bound, so favoritesPosition follows the same size() + 1
    // - 1 rule.
    selectRow(indexOfRow(rowsAdapter) - 1);
    view.bindMyEcRow(
      rowsAdapter,
      rowsPresenter
    );
    view.handleFeaturedResponse(
      rowsAdapter,
      rowsPresenter
    );
    view.bindHistoryRow(
      rowsAdapter,
      rowsPresenter
    );
    view.bindCategoryCards(
      rowsAdapter,
      rowsPresenter
    );
    view.bindTimelapseRow(
      rowsAdapter,
      rowsPresenter
    );
    view.bindGlobalRow(
      rowsAdapter,
      rowsPresenter
    );
    view.bindCamRow(
      rowsAdapter,
      rowsPresenter
    );
    // Bind the header after a short delay.
    final Runnable r = this::refreshRows;
    // Handler() uses the current thread's Looper, so this must run on a thread that has one.
    // refreshRows runs 200 ms later.
    new Handler().postDelayed(
      r,
      200
    );
    loaded = true;
  }

  @Override public void hideError() {

    // clearAdapter passes these metrics on, so this must run before clearAdapter.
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
      rowsPresenter,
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

  @Override public void hideEmptyState() {

    // Shows the stored sections and items. sections is null until showCategories is called, and
    // items is null until showCams is called.
    view.showCategoryList(sections);
    view.showCamList(items);
    view.setupViews();
    view.clearRows();
    view.scrollToTop();
  }

  @Override public void onDestroyView() {
    // selectedPosition comes from scrollToRow, which showError calls.
    view.bindCategoryCard(selectedPosition, rowsAdapter, rowsPresenter);
    Log.e(
      "WATLIST",
      selectedPosition + ""
    );
  }
}
