package presenter;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import searchmvp.SearchView;

/**
 * Loads a camera's details and weather from the API and answers the search view.
 */
public interface Presenter {
    void loadDetails(CamItem item, SearchView view);
}
