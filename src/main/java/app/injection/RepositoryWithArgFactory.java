package app.injection;

import browse.CategoryCallbacks;
import browse.CategoryView;

public final class RepositoryWithArgFactory implements we.a_2 {

    /**
     * The callbacks passed in become the BrowsePresenter's constructor argument.
     */
    public static CategoryView provideRepositoryWithArg(RepositoryModule module, CategoryCallbacks callbacks) {
        return ud.b_2.d(module.provideRepositoryWithArg(callbacks));
    }
}
