package app.injection;

import app.faq.FaqDataSourceImpl;
import app.faq.FaqViewModel;

public final class FaqFactory implements javax.inject.Provider {
    public final FaqModule module;
    public final javax.inject.Provider<FaqDataSourceImpl> repoProvider;

    public FaqFactory(FaqModule module, javax.inject.Provider<FaqDataSourceImpl> repoProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
    }

    public static FaqFactory create(FaqModule module, javax.inject.Provider<FaqDataSourceImpl> repoProvider) {
        return new FaqFactory(module, repoProvider);
    }

    public static FaqViewModel provideFaqRepository(FaqModule module, FaqDataSourceImpl repository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFaqRepository(repository));
    }

    /**
     * A FaqDataSourceImpl is pulled from the provider on every call, so each view model gets
     * whatever that provider returns, whether fresh or shared.
     */
    @Override
    public FaqViewModel get() {
        return provideFaqRepository(this.module, this.repoProvider.get());
    }
}
