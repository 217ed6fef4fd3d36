/*
 * Builds presenters. The search presenter wraps the Presenter passed in, not one built by
 * providePresenter.
 */
package app.injection;

import presenter.DefaultPresenter;
import presenter.Presenter;
import presenter.CamSearchPresenter;
import presenter.CamSearchPresenterImpl;

public class PresenterModule {

    public Presenter providePresenter() {
        return new DefaultPresenter();
    }

    public CamSearchPresenter provideSearchPresenter(Presenter presenter) {
        return new CamSearchPresenterImpl(presenter);
    }
}
