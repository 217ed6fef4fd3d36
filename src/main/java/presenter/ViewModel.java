package presenter;

import searchmvp.SearchPresenter;

/**
 * The search presenter as PresenterModule provides it.
 */
public interface ViewModel extends SearchPresenter {
}
