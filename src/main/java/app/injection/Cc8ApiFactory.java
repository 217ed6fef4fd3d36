package app.injection;

import app.main.AuthService;

public final class Cc8ApiFactory implements we.a_2 {
    public final NetworkModule module;
    public final we.a_2<og.t_2> retrofitProvider;

    public Cc8ApiFactory(NetworkModule module, we.a_2<og.t_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Cc8ApiFactory create(NetworkModule module, we.a_2<og.t_2> retrofitProvider) {
        return new Cc8ApiFactory(module, retrofitProvider);
    }

    public static AuthService provideCc8Api(NetworkModule module, og.t_2 retrofit) {
        return ud.b_2.d(module.provideCc8Api(retrofit));
    }

    /**
     * The AuthService is created from whatever retrofit the provider yields, anew on each call
     * unless the provider caches it.
     */
    @Override
    public AuthService get() {
        return provideCc8Api(this.module, this.retrofitProvider.get());
    }
}
