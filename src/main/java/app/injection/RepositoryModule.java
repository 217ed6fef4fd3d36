/*
 * Builds the browse layer. The category view wraps the callbacks given to it, and the view model
 * wraps the repository given to it. Neither reuses an object built by another method here.
 */
package app.injection;

import app.browse.BrowseViewModel;
import app.cards.BrowsePresenter;
import app.cards.CamDataPresenter;
import repository.CamRepository;
import browse.CategoryCallbacks;
import browse.CategoryView;

public class RepositoryModule {

    public CategoryCallbacks provideCategoryCallbacks() {
        return new CamDataPresenter();
    }

    public CategoryView provideCategoryView(CategoryCallbacks callbacks) {
        return new BrowsePresenter(callbacks);
    }

    public BrowseViewModel provideBrowseViewModel(CamRepository repository) {
        return new BrowseViewModel(repository);
    }
}
