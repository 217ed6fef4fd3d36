package app.injection;

import browse.CategoryCallbacks;

public final class RepositoryHolderFactory implements javax.inject.Provider {
    public final RepositoryModule module;

    public RepositoryHolderFactory(RepositoryModule module) {
        this.module = module;
    }

    /**
     * This returns a CamDataPresenter, which callers see only as CategoryCallbacks.
     */
    public static CategoryCallbacks provideRepositoryHolder(RepositoryModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRepositoryHolder());
    }

    @Override
    public CategoryCallbacks get() {
        return provideRepositoryHolder(module);
    }
}
