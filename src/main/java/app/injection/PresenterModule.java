package app.injection;

import presenter.DefaultPresenter;
import presenter.Presenter;
import presenter.ViewModel;
import presenter.ViewModelImpl;

/**
 * Both methods build a new object on every call, and nothing here caches instances.
 */
public class PresenterModule {

    public Presenter providePresenter() {
        return new DefaultPresenter();
    }

    public ViewModel provideViewModel(Presenter presenter) {
        return new ViewModelImpl(presenter);
    }
}
