package app.details;

import androidx.leanback.widget.d_2;
import androidx.leanback.widget.j_2;

import app.billing.SubscriptionInfo;

/**
 * Results are not returned; implementations deliver them to the presenter given to
 * attachPresenter.
 */
public interface DetailsRepository {

    void fetchDetails(String id);

    void fetchDetailsByType(String type, String from);

    void sendLike(SubscriptionInfo subscription, String watchtime);

    void fetchDetailsForRow(String item_id, d_2 listRow, j_2 listItemViewHolder);

    void attachPresenter (DetailsPresenter presenter);

    void addFavorite(String id);

    void removeFavorite(String id);

    void fetchVideo(String id);
}
