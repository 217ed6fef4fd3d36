/*
 * Builds a DetailsPresenter on request: get() resolves a DetailsRepository from
 * repositoryProvider, then provideDetailsPresenter passes it to module.provideDetailsPresenter and
 * throws if that returns null.
 */
package app.injection;

import app.details.DetailsPresenter;
import app.details.DetailsRepository;

public final class DetailsPresenterFactory implements javax.inject.Provider {
    public final ServiceModule module;
    public final javax.inject.Provider<DetailsRepository> repositoryProvider;

    public DetailsPresenterFactory(ServiceModule module, javax.inject.Provider<DetailsRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * The repository must already be resolved by the caller, because this factory does not create
     * one.
     */
    public static DetailsPresenter provideDetailsPresenter(ServiceModule module, DetailsRepository repository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDetailsPresenter(repository));
    }

    @Override
    public DetailsPresenter get() {
        // The repository is fetched on each call, so whether presenters share one depends on that
        // provider's scope.
        return provideDetailsPresenter(this.module, this.repositoryProvider.get());
    }
}
