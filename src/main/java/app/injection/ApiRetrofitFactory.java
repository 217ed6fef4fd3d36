package app.injection;

public final class ApiRetrofitFactory implements we.a_2 {
    public final NetworkModule module;
    public final we.a_2<String> baseUrlProvider;

    public ApiRetrofitFactory(NetworkModule module, we.a_2<String> baseUrlProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static ApiRetrofitFactory create(NetworkModule module, we.a_2<String> baseUrlProvider) {
        return new ApiRetrofitFactory(module, baseUrlProvider);
    }

    /**
     * This uses buildRetrofit rather than provideRetrofit, and the URL is whatever the provider
     * given to create returns.
     */
    public static og.t_2 provideRetrofit(NetworkModule module, String url) {
        return ud.b_2.d(module.buildRetrofit(url));
    }

    @Override
    public og.t_2 get() {
        return provideRetrofit(this.module, this.baseUrlProvider.get());
    }
}
