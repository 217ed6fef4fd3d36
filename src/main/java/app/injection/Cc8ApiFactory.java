/*
 * Supplies AuthService. get pulls a Retrofit from the injected provider and passes it with the
 * module to provideCc8Api. That method builds the service through NetworkModule.provideCc8Api and
 * throws if the module returns null.
 */
package app.injection;

import app.main.AuthService;

public final class Cc8ApiFactory implements javax.inject.Provider {
    public final NetworkModule module;
    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public Cc8ApiFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Cc8ApiFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        return new Cc8ApiFactory(module, retrofitProvider);
    }

    public static AuthService provideCc8Api(NetworkModule module, retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCc8Api(retrofit));
    }

    @Override
    public AuthService get() {
        // The Retrofit, and with it the server the service talks to, comes from whichever provider
        // was given to create.
        return provideCc8Api(this.module, this.retrofitProvider.get());
    }
}
