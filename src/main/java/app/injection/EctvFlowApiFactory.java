package app.injection;

import app.main.FaqApi;

public final class EctvFlowApiFactory implements javax.inject.Provider {
    public final NetworkModule module;
    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public EctvFlowApiFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static EctvFlowApiFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        return new EctvFlowApiFactory(module, retrofitProvider);
    }

    public static FaqApi provideEctvFlowApi(NetworkModule module, retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEctvFlowApi(retrofit));
    }

    /**
     * Each call fetches retrofit from the provider and creates a new FaqApi from it, and sharing
     * depends on that provider.
     */
    @Override
    public FaqApi get() {
        return provideEctvFlowApi(this.module, this.retrofitProvider.get());
    }
}
