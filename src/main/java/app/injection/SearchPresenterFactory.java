/*
 * Wraps a Presenter into a CamSearchPresenter: get() takes a Presenter from presenterProvider on
 * each call and hands it, with the PresenterModule, to provideSearchPresenter. The Dagger check
 * there throws if the module returns null. The provider decides whether presenters are shared.
 */
package app.injection;

import presenter.Presenter;
import presenter.CamSearchPresenter;

public final class SearchPresenterFactory implements javax.inject.Provider {
    public final PresenterModule module;
    public final javax.inject.Provider<Presenter> presenterProvider;

    public SearchPresenterFactory(PresenterModule module, javax.inject.Provider<Presenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The presenter is passed through unchanged, and this factory does not create one.
     */
    public static CamSearchPresenter provideSearchPresenter(PresenterModule module, Presenter presenter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchPresenter(presenter));
    }

    @Override
    public CamSearchPresenter get() {
        return provideSearchPresenter(module, presenterProvider.get());
    }
}
