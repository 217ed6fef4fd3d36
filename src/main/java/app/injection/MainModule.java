package app.injection;

import app.camlist.CamListPresenter;
import app.camlist.CamListPresenterImpl;
import app.camlist.CamListView;
import app.camlist.DataService;
import app.camlist.NetworkDataService;
import com.cysatro.earthcamtv.mainmvp.MainActivity;

/**
 * Names do not match types: createMainPresenter returns a data service, and createMainViewModel
 * returns a presenter.
 */
public class MainModule {

    public DataService createMainPresenter() {
        return new NetworkDataService();
    }

    public CamListPresenter createMainViewModel(DataService dataService) {
        return new CamListPresenterImpl(dataService);
    }

    public CamListView createMainActivity() {
        return new MainActivity();
    }

}
