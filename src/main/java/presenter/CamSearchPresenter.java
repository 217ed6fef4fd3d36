package presenter;

import searchmvp.SearchPresenter;

/**
 * The search presenter as PresenterModule provides it.
 */
public interface CamSearchPresenter extends SearchPresenter {
}
