/*
 * Declares what the camera list presenter does. It moves the selection through the displayed
 * camera list and starts the config, playlist, camera-list and camera loads. It receives their
 * results back from DataService through callbacks such as onConfigLoaded, onCameraListLoaded,
 * onCameraReady, onCameraLoadFailed and onRequestError. attachView supplies the screen that every
 * display call goes to.
 */
package app.camlist;

import app.main.AppConfig;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import api.ApiPayload;
import api.WeatherData;

import app.camdata.CamData;

import viewmodel.CamListViewModel;

import java.util.List;

import okhttp3.Request;

public interface CamListPresenter {

    void nextItem();

    void previousItem();

    void setCurrentCamera(CamData camData);

    CamData getCurrentCamera();

    void showError(Throwable throwable);

    void reloadCameras();

    void advanceByDirection();

    void onCameraLoadFailed(CamData cam);

    void selectCamera(CamItem camera);

    void setFilterFlags(boolean featured, boolean watchlist, boolean trending);

    CamData mergeCamItemInfo(CamData cam, List<CamItem> cameraList);

    void attachView(CamListView view);

    /**
     * In CamListPresenterImpl this starts the featured playlist load and stores the view model
     * whose items later rebuild the list.
     */
    void setPlayerState(CamListViewModel camListViewModel, boolean autoPlay);

    void refreshConfig();

    void showCameraList(List<CamData> camDataList);

    void showRemoteAndCategories();

    void setAutoPlay(boolean autoPlay);

    void onItemClicked(int position);

    void onCameraReady(CamData cam, WeatherData weather);

    void onRequestError(Request request, Throwable e);

    void setPendingSelection(String camId);

    int getSelectedIndex();

    void onConfigLoaded(AppConfig config);

    void selectItem(Object item);

    void onCameraListLoaded(ApiPayload payload);

    void setSelectedIndex(int index);

}
