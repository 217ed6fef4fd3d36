package app.details;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import app.billing.PurchaseView;
import app.camdata.CamData;

import java.util.List;

/**
 * getLifecycleOwner and getApplication let the presenter build a view model and observe the
 * current cam for this screen.
 */
public interface DetailsView extends PurchaseView {

    LifecycleOwner getLifecycleOwner();

    void addOverviewRow();

    void onAttached();

    Application getApplication();

    void loadRelatedRows();

    void startPlayback(CamData item);

    void showRelatedList(List<CamData> itemList);

    void refreshOverviewRow(CamItem boxItem);

    void setupOverviewPresenter(CamItem item);

    void showRows();

    void showLiveStreamRow(CamData relatedItem);
}
