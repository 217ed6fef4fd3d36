package app.injection;

import app.camlist.CamListView;

public final class MainActivityFactory implements we.a_2 {
    /**
     * Each call constructs a new MainActivity, exposed only as CamListView.
     */
    public static CamListView provideMainActivity(MainModule module) {
        return ud.b_2.d(module.createMainActivity());
    }
}
