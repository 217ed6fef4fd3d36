/*
 * Supplies a Presenter: get calls PresenterModule.providePresenter through the static
 * providePresenter, which throws if it returns null.
 */
package app.injection;

import presenter.Presenter;

public final class PresenterFactory implements javax.inject.Provider {
    public final PresenterModule module;

    public PresenterFactory(PresenterModule module) {
        this.module = module;
    }

    public static Presenter providePresenter(PresenterModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePresenter());
    }

    @Override
    public Presenter get() {
        return providePresenter(module);
    }
}
