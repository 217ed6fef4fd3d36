package app.injection;

import presenter.Presenter;
import presenter.ViewModel;

public final class ViewModelFactory implements javax.inject.Provider {
    public final PresenterModule module;
    public final javax.inject.Provider<Presenter> presenterProvider;

    public ViewModelFactory(PresenterModule module, javax.inject.Provider<Presenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The presenter is passed through unchanged, and this factory does not create one.
     */
    public static ViewModel provideViewModel(PresenterModule module, Presenter presenter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewModel(presenter));
    }

    @Override
    public ViewModel get() {
        return provideViewModel(module, presenterProvider.get());
    }
}
