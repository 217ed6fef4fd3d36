/*
 * Supplies CategoryCallbacks by calling module.provideCategoryCallbacks through the static method,
 * which throws rather than returning null; get() needs no other input.
 */
package app.injection;

import browse.CategoryCallbacks;

public final class CategoryCallbacksFactory implements javax.inject.Provider {
    public final RepositoryModule module;

    public CategoryCallbacksFactory(RepositoryModule module) {
        this.module = module;
    }

    /**
     * This returns a CamDataPresenter, which callers see only as CategoryCallbacks.
     */
    public static CategoryCallbacks provideCategoryCallbacks(RepositoryModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCategoryCallbacks());
    }

    @Override
    public CategoryCallbacks get() {
        // Every call goes back to the module, which decides whether an instance is reused.
        return provideCategoryCallbacks(module);
    }
}
