/*
 * Implements search matching as case-insensitive substring tests on a camera's keywords and title.
 * A clicked camera is handed to the injected Presenter together with the attached SearchView.
 * attachView must run before loadDetails, or the presenter receives a null view.
 */
package presenter;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import java.util.Locale;

import searchmvp.SearchView;

/**
 * Search presenter: a query matches a camera's title or keywords, ignoring case; a clicked camera's
 * details are loaded through the data presenter.
 */
public class CamSearchPresenterImpl implements CamSearchPresenter {
    public final Presenter presenter;
    public SearchView view;

    public CamSearchPresenterImpl(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void attachView(SearchView view) {
        this.view = view;
    }

    @Override
    public boolean matchesKeywords(CamItem camItem, String query) {
        return contains(camItem.getKeywords(), query);
    }

    @Override
    public boolean matchesName(CamItem camItem, String query) {
        return contains(camItem.getTitle(), query);
    }

    private static boolean contains(String text, String query) {
        // Both sides are lower-cased with Locale.ROOT, so the device locale doesn't change
        // matching, and the query is trimmed. For example, " paris " matches "Paris Hotel". An
        // empty query matches any non-null text, while null text or a null query never matches.
        return text != null && query != null
                && text.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    @Override
    public void loadDetails(Object item, androidx.leanback.widget.Presenter.ViewHolder viewHolder) {
        // Any other kind of row item is ignored, and the view holder is not used.
        if (item instanceof CamItem) {
            presenter.loadDetails((CamItem) item, view);
        }
    }
}
