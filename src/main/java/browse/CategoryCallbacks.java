package browse;

import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

/**
 * The browse screen's network side (CamDataPresenter): each call starts a request whose answer
 * goes back to the attached CategoryView.
 */
public interface CategoryCallbacks {

  void loadCamera(CamItem cam);

  void loadPlaylist();

  void onViewAttached(CategoryView view);

  void loadYoutubeCams();

  void prepareView();

  void loadMyCams();

  void loadTimelapse(CamItem cam);

  void loadTimelapseByType(CamItem cam);

  void loadYoutubeCam(CamItem cam);

  void loadMyCam(CamItem cam);

  void loadWeather(CamData data, CamItem cam);

  void loadCategory(int categoryId);
}
