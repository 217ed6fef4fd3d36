package app.support;

import api.BrowsingCategoriesApi;
import app.injection.NetworkModule;
import app.main.CysaTroApi;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.Retrofit;

/**
 * The camera API for callers outside Dagger, built as NetworkModule builds it for its base URL.
 */
public final class ServiceFactory {
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    static Retrofit retrofit() {
        NetworkModule module = new NetworkModule();
        return module.provideRetrofit(module.provideBaseUrl());
    }

    public static CysaTroApi createApi() {
        return retrofit().create(CysaTroApi.class);
    }

    /** For the calls that return an Rx Single (the quick guide). */
    public static CysaTroApi createRxApi() {
        return retrofit().newBuilder().addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
                .create(CysaTroApi.class);
    }

    public static BrowsingCategoriesApi createBrowsingCategoriesApi() {
        return retrofit().create(BrowsingCategoriesApi.class);
    }
}
