/*
 * Supplies FaqViewModel through dependency injection: each get() call asks the data source
 * provider for a FaqDataSourceImpl and passes it, with the FaqModule, to provideFaqViewModel, so a
 * call yields whatever module.provideFaqViewModel builds from that source.
 */
package app.injection;

import app.faq.FaqDataSourceImpl;
import app.faq.FaqViewModel;

public final class FaqViewModelFactory implements javax.inject.Provider {
    public final FaqModule module;
    public final javax.inject.Provider<FaqDataSourceImpl> dataSourceProvider;

    public FaqViewModelFactory(FaqModule module, javax.inject.Provider<FaqDataSourceImpl> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static FaqViewModelFactory create(FaqModule module, javax.inject.Provider<FaqDataSourceImpl> dataSourceProvider) {
        return new FaqViewModelFactory(module, dataSourceProvider);
    }

    /**
     * Callable without a factory instance; throws rather than returning a null view model from the
     * module.
     */
    public static FaqViewModel provideFaqViewModel(FaqModule module, FaqDataSourceImpl dataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFaqViewModel(dataSource));
    }

    @Override
    public FaqViewModel get() {
        return provideFaqViewModel(this.module, this.dataSourceProvider.get());
    }
}
