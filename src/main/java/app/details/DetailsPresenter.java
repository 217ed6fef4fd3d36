/*
 * Contract between the details screen and its logic. Load methods are handed to a
 * DetailsRepository, whose results come back through onDetailsLoaded, onRelatedLoaded and
 * showRelated. The watchlist and favorite methods act on the item given to bindItem and on the
 * database given to setDatabase.
 */
package app.details;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import api.ApiPayload;
import app.billing.SubscriptionInfo;
import app.camdata.CamData;

import java.util.List;

public interface DetailsPresenter {

    void attachView (DetailsView view);

    void onDetailsLoaded(ApiPayload apiPayload);

    void removeFromWatchlist();

    void loadDetails(String id);

    void addToFavorites(String id);

    void loadDetailsForRow(String id, ArrayObjectAdapter rowsAdapter, ClassPresenterSelector presenterSelector);

    void fetchDetailsByType(String type, String id);

    void bindItem(CamItem item);

    void setDatabase(AppDataBase database);

    void removeFromFavorites();

    void showRelated(List<CamData> camDataList);

    void removeFavoriteById(String id);

    /**
     * The second argument is forwarded as the repository's watchtime parameter.
     */
    void sendLike(SubscriptionInfo subscription, String id);

    void loadVideo(String id);

    void onRelatedLoaded(ApiPayload apiPayload);

    void addToWatchlist();
}
