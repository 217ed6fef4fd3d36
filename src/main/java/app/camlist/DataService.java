/*
 * Declares the loads the presenter can start; results go back to the presenter given to
 * setPresenter.
 */
package app.camlist;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import app.camdata.CamData;

public interface DataService {

    void loadWeather(CamData cam);

    void loadCameraDetails(CamItem camItem);

    void loadFeatured();

    void setPresenter(CamListPresenter presenter);

    void setCamera(CamData data);

    void loadConfig();

    void loadCameraList();

}
