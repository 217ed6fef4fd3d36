package app.injection;

import app.details.DetailsPresenter;
import app.details.DetailsRepository;

public final class ServiceWithArgFactory implements javax.inject.Provider {
    public final ServiceModule module;
    public final javax.inject.Provider<DetailsRepository> repositoryProvider;

    public ServiceWithArgFactory(ServiceModule module, javax.inject.Provider<DetailsRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * The repository must already be resolved by the caller, because this factory does not create
     * one.
     */
    public static DetailsPresenter provideServiceWithArg(ServiceModule module, DetailsRepository repository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideServiceWithArg(repository));
    }

    @Override
    public DetailsPresenter get() {
        return provideServiceWithArg(this.module, this.repositoryProvider.get());
    }
}
