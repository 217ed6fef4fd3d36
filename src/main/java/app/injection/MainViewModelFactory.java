package app.injection;

import app.camlist.CamListPresenter;
import app.camlist.DataService;

public final class MainViewModelFactory implements we.a_2 {
    /**
     * The presenter wraps the given data service, and none is created here.
     */
    public static CamListPresenter provideMainViewModel(MainModule module, DataService dataService) {
        return ud.b_2.d(module.createMainViewModel(dataService));
    }
}
