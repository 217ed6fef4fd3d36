/*
 * Builds a CamListPresenter on request: get() resolves a DataService from dataServiceProvider and
 * passes it to provideCamListPresenter, which calls module.createCamListPresenter and throws if
 * the module returns null.
 */
package app.injection;

import app.camlist.CamListPresenter;
import app.camlist.DataService;

public final class CamListPresenterFactory implements javax.inject.Provider {
    public final MainModule module;
    public final javax.inject.Provider<DataService> dataServiceProvider;

    public CamListPresenterFactory(MainModule module, javax.inject.Provider<DataService> dataServiceProvider) {
        this.module = module;
        this.dataServiceProvider = dataServiceProvider;
    }

    /**
     * The presenter wraps the given data service, and none is created here.
     */
    public static CamListPresenter provideCamListPresenter(MainModule module, DataService dataService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCamListPresenter(dataService));
    }

    @Override
    public CamListPresenter get() {
        // Code that already holds a DataService can call the static method directly, without going
        // through the provider.
        return provideCamListPresenter(module, dataServiceProvider.get());
    }
}
