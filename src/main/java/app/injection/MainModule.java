/*
 * Builds the camera list pieces. The presenter uses the data service passed in, not one taken from
 * createDataService. createMainActivity returns a plain new MainActivity object.
 */
package app.injection;

import app.camlist.CamListPresenter;
import app.camlist.CamListPresenterImpl;
import app.camlist.CamListView;
import app.camlist.DataService;
import app.camlist.NetworkDataService;
import com.cysatro.earthcamtv.mainmvp.MainActivity;

public class MainModule {

    public DataService createDataService() {
        return new NetworkDataService();
    }

    public CamListPresenter createCamListPresenter(DataService dataService) {
        return new CamListPresenterImpl(dataService);
    }

    public CamListView createMainActivity() {
        return new MainActivity();
    }

}
