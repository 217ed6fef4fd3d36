/*
 * Supplies a Retrofit instance on demand. get reads the URL from the injected string provider,
 * then passes it with the module to the static provideRetrofit. That method delegates to
 * NetworkModule.provideRetrofit and throws if the result is null.
 */
package app.injection;

public final class ApiRetrofitFactory implements javax.inject.Provider {
    public final NetworkModule module;
    public final javax.inject.Provider<String> baseUrlProvider;

    public ApiRetrofitFactory(NetworkModule module, javax.inject.Provider<String> baseUrlProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static ApiRetrofitFactory create(NetworkModule module, javax.inject.Provider<String> baseUrlProvider) {
        return new ApiRetrofitFactory(module, baseUrlProvider);
    }

    /**
     * The URL is whatever the provider given to create returns.
     */
    public static retrofit2.Retrofit provideRetrofit(NetworkModule module, String url) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofit(url));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Nothing is cached here, so each get repeats both the URL lookup and the module call.
        return provideRetrofit(this.module, this.baseUrlProvider.get());
    }
}
