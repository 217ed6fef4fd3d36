package app.injection;

public final class RetrofitFactory implements we.a_2 {
    public final NetworkModule module;
    public final we.a_2<String> baseUrlProvider;

    public RetrofitFactory(NetworkModule module, we.a_2<String> baseUrlProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static RetrofitFactory create(NetworkModule module, we.a_2<String> baseUrlProvider) {
        return new RetrofitFactory(module, baseUrlProvider);
    }

    public static og.t_2 provideRetrofit(NetworkModule module, String url) {
        return ud.b_2.d(module.provideRetrofit(url));
    }

    /**
     * The URL is resolved on every call and a new retrofit is built through provideRetrofit; which
     * URL it gets depends on the provider passed to create.
     */
    @Override
    public og.t_2 get() {
        return provideRetrofit(this.module, this.baseUrlProvider.get());
    }
}
