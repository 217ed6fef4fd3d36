/*
 * Supplies FaqApi through dependency injection: each get() call takes a Retrofit from the held
 * provider and passes it, with the NetworkModule, to provideFaqApi.
 */
package app.injection;

import app.main.FaqApi;

public final class FaqApiFactory implements javax.inject.Provider {
    public final NetworkModule module;
    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public FaqApiFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static FaqApiFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        return new FaqApiFactory(module, retrofitProvider);
    }

    /**
     * Throws instead of returning when module.provideFaqApi gives null, so an injected FaqApi is
     * never null.
     */
    public static FaqApi provideFaqApi(NetworkModule module, retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFaqApi(retrofit));
    }

    @Override
    public FaqApi get() {
        return provideFaqApi(this.module, this.retrofitProvider.get());
    }
}
