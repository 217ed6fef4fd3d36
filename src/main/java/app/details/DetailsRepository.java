package app.details;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;

import app.billing.SubscriptionInfo;

/**
 * Results are not returned; implementations deliver them to the presenter given to
 * attachPresenter.
 */
public interface DetailsRepository {

    void fetchDetails(String id);

    void fetchDetailsByType(String type, String from);

    void sendLike(SubscriptionInfo subscription, String watchtime);

    void fetchDetailsForRow(String item_id, ArrayObjectAdapter listRow, ClassPresenterSelector listItemViewHolder);

    void attachPresenter (DetailsPresenter presenter);

    void addFavorite(String id);

    void removeFavorite(String id);

    void fetchVideo(String id);
}
