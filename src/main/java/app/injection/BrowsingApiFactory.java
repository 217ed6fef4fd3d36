/*
 * Supplies the browsing categories API. get first takes a Retrofit from the injected provider,
 * then lets the module create the API interface from it. A null result from the module makes the
 * static provideBrowsingApi throw.
 */
package app.injection;

import api.BrowsingCategoriesApi;

public final class BrowsingApiFactory implements javax.inject.Provider {
    public final NetworkModule module;
    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public BrowsingApiFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static BrowsingApiFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        return new BrowsingApiFactory(module, retrofitProvider);
    }

    public static BrowsingCategoriesApi provideBrowsingApi(NetworkModule module, retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBrowsingApi(retrofit));
    }

    @Override
    public BrowsingCategoriesApi get() {
        // Each get asks the Retrofit provider again, so the API uses whatever base URL and client
        // that provider yields at that moment.
        return provideBrowsingApi(this.module, this.retrofitProvider.get());
    }
}
