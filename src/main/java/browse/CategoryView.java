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

  void showEmptyState();

  void setSelectedPosition(int index);

  void showCategoryResponse(ApiPayload wrapper);

  boolean isLoading();

  void addCam(CamItem cam);

  int indexOfRow(ArrayObjectAdapter obj);

  ArrayObjectAdapter getAdapter();

  void showCategoriesList(List<CamData> cams, String label);

  void showCamSheet(CamData data, CamItem cam, WeatherData weatherData);

  void hideProgress();

  void showProgress();

  void onCamChanged(CamData data, CamItem cam);

  void setTitle(String title);

  void showCategories(CategoryName[] sections);

  void setRowsAdapter(Row currentRow);

  void selectRow(int position);

  void clearAdapter();

  void refresh();

  void bindCamCard(CamItem cam, Presenter.ViewHolder vh);

  ArrayList<CamItem> buildCamRows(List<CamData> data, ArrayObjectAdapter rowsAdapter);

  void showCams(List<CamItem> items);

  void resetRows();

  void scrollToRow(int position);

  void attachView(CamBrowserView v);

  void showError();

  void hideError();

  void showCamsWithTitle(List<CamItem> orderCamItems, String title);

  void appendRow(List data, ArrayObjectAdapter adapter);

  void hideEmptyState();

  void onDestroyView();
}
