/*
 * Lists the calls CamListPresenterImpl makes on its screen, on top of those PurchaseView declares:
 * list display, loading state, camera playback and details, configuration and error reporting.
 */
package app.camlist;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import java.util.List;

import app.billing.PurchaseView;
import app.camdata.CamData;
import app.main.AppConfig;
import api.WeatherData;

import okhttp3.Request;

public interface CamListView extends PurchaseView {

    void hideProgress();

    void initViews();

    /**
     * Receives the displayed entries wrapped between the remote-control header and the category
     * footer.
     */
    void showItems(List<Object> items);

    void showCamItem(CamItem camItem);

    void showSelectedItem(Object item);

    Context getContext();

    void setLoading(boolean loading);

    void initListeners();

    void showThrowable(Throwable throwable);

    void showCameraInfo(CamData camData);

    void playCamera(CamData camData, WeatherData weatherData);

    /**
     * Scopes the observer that onCameraListLoaded registers on the view model's cam items.
     */
    LifecycleOwner getLifecycleOwner();

    void showCameraDetails(CamData camData, WeatherData weatherData);

    void showCameraList(List<CamData> camList);

    void showConfig(AppConfig appConfig);

    void showRequestError(Request request, Throwable e);

}
