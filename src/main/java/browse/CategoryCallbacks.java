package browse;

import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

/**
 * The browse screen's network side (CamDataPresenter): each call starts a request whose answer
 * goes back to the attached CategoryView.
 */
public interface CategoryCallbacks {

  void onCamClicked(CamItem cam);

  void onRefresh();

  void onViewAttached(CategoryView view);

  void onLoadStarted();

  void onLoadFinished();

  void onError();

  void onAddToWatchlist(CamItem cam);

  void onRemoveFromWatchlist(CamItem cam);

  void onAddToFavorites(CamItem cam);

  void onRemoveFromFavorites(CamItem cam);

  void onCamAction(CamData data, CamItem cam);

  void onPositionChanged(int id);
}
