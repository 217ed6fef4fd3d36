package app.injection;

import app.main.FaqApi;

public final class EctvFlowApiFactory implements we.a_2 {
    public final NetworkModule module;
    public final we.a_2<og.t_2> retrofitProvider;

    public EctvFlowApiFactory(NetworkModule module, we.a_2<og.t_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static EctvFlowApiFactory create(NetworkModule module, we.a_2<og.t_2> retrofitProvider) {
        return new EctvFlowApiFactory(module, retrofitProvider);
    }

    public static FaqApi provideEctvFlowApi(NetworkModule module, og.t_2 retrofit) {
        return ud.b_2.d(module.provideEctvFlowApi(retrofit));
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
