package app.injection;

import app.camlist.DataService;

public final class MainPresenterFactory implements we.a_2 {

    public static DataService provideMainPresenter(MainModule module) {
        // This returns a NetworkDataService from the module, typed only as DataService.
        return ud.b_2.d(module.createMainPresenter());
    }
}
