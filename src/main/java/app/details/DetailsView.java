package app.details;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import app.billing.PurchaseView;
import app.camdata.CamData;

import java.util.List;

/**
 * getLifecycleOwner and getApplication2 let the presenter build a view model and observe the
 * current cam for this screen.
 */
public interface DetailsView extends PurchaseView {

    LifecycleOwner getLifecycleOwner();

    void showLoading();

    void onAttached();

    Application getApplication2();

    void hideLoading();

    void showItem(CamData item);

    void showRelatedList(List<CamData> itemList);

    void showCam(CamItem boxItem);

    void bindCam(CamItem item);

    void prepareVideo();

    void showRelatedItem(CamData relatedItem);
}
