package app.injection;

import api.BrowsingCategoriesApi;

public final class BrowsingApiFactory implements we.a_2 {
    public final NetworkModule module;
    public final we.a_2<og.t_2> retrofitProvider;

    public BrowsingApiFactory(NetworkModule module, we.a_2<og.t_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static BrowsingApiFactory create(NetworkModule module, we.a_2<og.t_2> retrofitProvider) {
        return new BrowsingApiFactory(module, retrofitProvider);
    }

    public static BrowsingCategoriesApi provideBrowsingApi(NetworkModule module, og.t_2 retrofit) {
        return ud.b_2.d(module.provideBrowsingApi(retrofit));
    }

    /**
     * Retrofit is pulled from its provider on every call, so API instances share one only if that
     * provider caches it.
     */
    @Override
    public BrowsingCategoriesApi get() {
        return provideBrowsingApi(this.module, this.retrofitProvider.get());
    }
}
