package app.injection;

import presenter.Presenter;
import presenter.ViewModel;

public final class ViewModelFactory implements we.a_2 {

    /**
     * The presenter is passed through unchanged, and this factory does not create one.
     */
    public static ViewModel provideViewModel(PresenterModule module, Presenter presenter) {
        return ud.b_2.d(module.provideViewModel(presenter));
    }

}
