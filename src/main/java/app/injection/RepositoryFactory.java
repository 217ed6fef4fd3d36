package app.injection;

import app.browse.BrowseViewModel;
import data.BrowseRepository;

public final class RepositoryFactory implements we.a_2 {

    /**
     * The view model wraps the given repository, and none is created here.
     */
    public static BrowseViewModel provideRepository(RepositoryModule module, BrowseRepository repository) {
        return ud.b_2.d(module.provideRepository(repository));
    }

}
