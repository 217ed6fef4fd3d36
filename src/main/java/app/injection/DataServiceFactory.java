/*
 * Supplies a DataService: get() forwards to the static provideDataService, which calls
 * module.createDataService and throws rather than returning null; no other dependency is needed.
 */
package app.injection;

import app.camlist.DataService;

public final class DataServiceFactory implements javax.inject.Provider {
    public final MainModule module;

    public DataServiceFactory(MainModule module) {
        this.module = module;
    }

    public static DataService provideDataService(MainModule module) {
        // This returns a NetworkDataService from the module, typed only as DataService.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDataService());
    }

    @Override
    public DataService get() {
        return provideDataService(module);
    }
}
