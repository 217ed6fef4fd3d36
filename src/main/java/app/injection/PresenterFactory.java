package app.injection;

import presenter.Presenter;

public final class PresenterFactory implements we.a_2 {

    public static Presenter providePresenter(PresenterModule module) {
        // This delegates to the module, so the presenter is whatever providePresenter builds.
        return ud.b_2.d(module.providePresenter());
    }
}
