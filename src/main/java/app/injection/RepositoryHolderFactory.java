package app.injection;

import browse.CategoryCallbacks;

public final class RepositoryHolderFactory implements we.a_2 {

    /**
     * This returns a CamDataPresenter, which callers see only as CategoryCallbacks.
     */
    public static CategoryCallbacks provideRepositoryHolder(RepositoryModule module) {
        return ud.b_2.d(module.provideRepositoryHolder());
    }
}
