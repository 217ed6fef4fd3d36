package searchmvp;

import androidx.leanback.widget.Presenter;

import com.cysatro.earthcamtv.browsecategories.CamItem;

/**
 * Matches cameras against a query and loads the details of a clicked one for the search screen.
 */
public interface SearchPresenter {
    void attachView(SearchView view);

    boolean matchesKeywords(CamItem camItem, String query);

    boolean matchesName(CamItem camItem, String query);

    void loadDetails(Object item, Presenter.ViewHolder viewHolder);
}
