package app.injection;

import app.faq.FaqDataSourceImpl;
import app.faq.FaqViewModel;

public final class FaqFactory implements we.a_2 {
    public final FaqModule module;
    public final we.a_2<FaqDataSourceImpl> repoProvider;

    public FaqFactory(FaqModule module, we.a_2<FaqDataSourceImpl> repoProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
    }

    public static FaqFactory create(FaqModule module, we.a_2<FaqDataSourceImpl> repoProvider) {
        return new FaqFactory(module, repoProvider);
    }

    public static FaqViewModel provideFaqRepository(FaqModule module, FaqDataSourceImpl repository) {
        return ud.b_2.d(module.provideFaqRepository(repository));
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
