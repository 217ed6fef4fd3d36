/*
 * Network operations the details presenter hands off. They report back later through the presenter
 * given to attachPresenter, so each method returns before its result is known.
 */
package app.details;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;

import app.billing.SubscriptionInfo;

public interface DetailsRepository {

    void fetchDetails(String id);

    void fetchDetailsByType(String type, String id);

    void sendLike(SubscriptionInfo subscription, String watchtime);

    void fetchDetailsForRow(String id, ArrayObjectAdapter rowsAdapter, ClassPresenterSelector presenterSelector);

    void attachPresenter (DetailsPresenter presenter);

    void addFavorite(String id);

    void removeFavorite(String id);

    void fetchVideo(String id);
}
