/*
 * Builds a BrowseViewModel on request: get() pulls a CamRepository from repositoryProvider and
 * passes it, with the module, to the static provideBrowseViewModel, which delegates to
 * module.provideBrowseViewModel and throws instead of returning null.
 */
package app.injection;

import app.browse.BrowseViewModel;
import repository.CamRepository;

public final class BrowseViewModelFactory implements javax.inject.Provider {
    public final RepositoryModule module;
    public final javax.inject.Provider<CamRepository> repositoryProvider;

    public BrowseViewModelFactory(RepositoryModule module, javax.inject.Provider<CamRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * The view model wraps the given repository, and none is created here.
     */
    public static BrowseViewModel provideBrowseViewModel(RepositoryModule module, CamRepository repository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBrowseViewModel(repository));
    }

    @Override
    public BrowseViewModel get() {
        // Each call asks the provider again, so whether the repository is shared follows that
        // provider's scope.
        return provideBrowseViewModel(module, repositoryProvider.get());
    }
}
