/*
 * Supplies a Retrofit on demand, in the same way as ApiRetrofitFactory. get reads the URL from the
 * injected provider and builds through NetworkModule.provideRetrofit, throwing on a null result.
 */
package app.injection;

public final class RetrofitFactory implements javax.inject.Provider {
    public final NetworkModule module;
    public final javax.inject.Provider<String> baseUrlProvider;

    public RetrofitFactory(NetworkModule module, javax.inject.Provider<String> baseUrlProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static RetrofitFactory create(NetworkModule module, javax.inject.Provider<String> baseUrlProvider) {
        return new RetrofitFactory(module, baseUrlProvider);
    }

    public static retrofit2.Retrofit provideRetrofit(NetworkModule module, String url) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofit(url));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Which server this Retrofit targets depends only on the URL provider passed to create.
        return provideRetrofit(this.module, this.baseUrlProvider.get());
    }
}
