package app.injection;

import app.camlist.DataService;

public final class MainPresenterFactory implements javax.inject.Provider {
    public final MainModule module;

    public MainPresenterFactory(MainModule module) {
        this.module = module;
    }

    public static DataService provideMainPresenter(MainModule module) {
        // This returns a NetworkDataService from the module, typed only as DataService.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMainPresenter());
    }

    @Override
    public DataService get() {
        return provideMainPresenter(module);
    }
}
