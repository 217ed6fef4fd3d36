package app.injection;

import app.browse.BrowseViewModel;
import app.cards.BrowsePresenter;
import app.cards.CamDataPresenter;
import repository.CamRepository;
import browse.CategoryCallbacks;
import browse.CategoryView;

/**
 * Method names do not match return types: provideRepositoryHolder returns callbacks, and
 * provideRepositoryWithArg returns a view.
 */
public class RepositoryModule {

    public CategoryCallbacks provideRepositoryHolder() {
        return new CamDataPresenter();
    }

    public CategoryView provideRepositoryWithArg(CategoryCallbacks callbacks) {
        return new BrowsePresenter(callbacks);
    }

    public BrowseViewModel provideRepository(CamRepository repository) {
        return new BrowseViewModel(repository);
    }
}
