/*
 * Builds a CategoryView in two steps: get() first resolves CategoryCallbacks from
 * callbacksProvider, then provideCategoryView hands them to module.provideCategoryView and throws
 * if it returns null.
 */
package app.injection;

import browse.CategoryCallbacks;
import browse.CategoryView;

public final class CategoryViewFactory implements javax.inject.Provider {
    public final RepositoryModule module;
    public final javax.inject.Provider<CategoryCallbacks> callbacksProvider;

    public CategoryViewFactory(RepositoryModule module, javax.inject.Provider<CategoryCallbacks> callbacksProvider) {
        this.module = module;
        this.callbacksProvider = callbacksProvider;
    }


    /**
     * The callbacks passed in become the BrowsePresenter's constructor argument.
     */
    public static CategoryView provideCategoryView(RepositoryModule module, CategoryCallbacks callbacks) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCategoryView(callbacks));
    }

    @Override
    public CategoryView get() {
        // The callbacks are resolved before the view is built, so a failure in that provider stops
        // the view from being created.
        return provideCategoryView(module, callbacksProvider.get());
    }
}
