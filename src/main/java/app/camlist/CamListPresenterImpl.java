/*
 * Drives a camera list. It requests the featured and trending playlist through DataService and
 * merges those cameras with watchlist items from CamListViewModel into displayItems. It then
 * pushes a copy wrapped in a header and a footer to CamListView. The navigation methods move
 * selectedIndex through displayItems with wraparound and call selectIndex, which starts a weather
 * request for a loaded CamData or a details request for a CamItem. DataService answers through
 * onCameraReady, onCameraLoadFailed or advanceByDirection, which show the camera or skip on.
 * attachView must run before any method that touches view.
 */
package app.camlist;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.mainmvp.MainActivity;

import api.ApiPayload;
import api.WeatherData;

import app.camdata.CamData;
import app.camdata.CamBundle;
import app.camdata.EmptyCamItem;
import app.camdata.NamedCamItem;

import app.main.AppConfig;

import app.prefs.PurchasePrefs;

import browse.Cc8CamData;

import app.support.CamItemUtils;

import viewmodel.CamListViewModel;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

public class CamListPresenterImpl implements CamListPresenter {

    public final DataService dataService;
    public CamListView view;
    /**
     * Cameras from the playlist's featured section; the first is flagged through setSelected when
     * loaded.
     */
    public List<CamData> featuredItems;
    /**
     * Cameras from the playlist's trending section; the first is flagged through setActive when
     * loaded.
     */
    public List<CamData> trendingItems;
    /**
     * Navigable entries, each a CamData or a CamItem; the header and footer that the view shows
     * around them are not part of this list.
     */
    public List<Object> displayItems;
    public WeatherData currentWeather;
    /**
     * -1 until something is selected; selectCurrent turns it into 0.
     */
    public int selectedIndex = -1;
    public CamData currentCamera;
    /**
     * Camera id to select after the next buildDisplayList; it is used once, then reset.
     */
    public String pendingSelection = "";
    public boolean includeFeatured;
    public boolean includeWatchlist;
    public boolean includeTrending;
    public CamListViewModel camListViewModel;
    public boolean autoPlay;
    public CamBundle pendingCamera;
    /**
     * Receives true from onCameraReady each time a camera's weather arrives.
     */
    public BooleanCallback playbackCallback;

    public CamListPresenterImpl(DataService dataService) {
        this.dataService = dataService;
        // Registration comes first because NetworkDataService reports every result through this
        // presenter.
        this.dataService.setPresenter(this);
    }

    /**
     * Runs on each emission of the view model's cam items. It rebuilds displayItems from the
     * stored playlists, adds watchlist items, shows the wrapped list and then selects an entry.
     * Starting from a new list keeps repeated emissions from piling up entries.
     */
    private void buildDisplayList(List list) {
        displayItems = new ArrayList<>();
        if (includeFeatured) {
            if (CamItemUtils.isPresent(trendingItems)) {
                displayItems = copyTrending();
            }
        }
        if (includeTrending) {
            if (CamItemUtils.isPresent(featuredItems)) {
                displayItems.addAll((List) featuredItems);
            }
        }
        ArrayList<Object> itemList = new ArrayList<>();
        // Watchlist items are added only while the promo is active or yearly access is held.
        PurchasePrefs prefs = new PurchasePrefs(view.getContext());
        addHeaderAndFooter(list, itemList, prefs.isPromoActive() || prefs.hasYearlyAccess());
        view.showItems(itemList);
        // A pending id wins over the saved index and is cleared, so a later emission falls back to
        // selectCurrent.
        if (!pendingSelection.equals("")) {
            selectByName(pendingSelection);
            pendingSelection = "";
        } else {
            selectCurrent();
        }
    }

    /**
     * Example: two display cameras give [remote label, cam1, cam2, category title]. With
     * hasSourcePackage and includeWatchlist set, the watchlist items land between cam2 and the
     * title.
     */
    public void addHeaderAndFooter(List<CamItem> list, ArrayList<Object> itemList, boolean hasSourcePackage) {
        if (hasSourcePackage) {
            // Appends watchlist items to displayItems itself, so they also become navigable.
            if (includeWatchlist){
                for (CamItem item : list) {
                // Only items whose in-watchlist value is exactly 1 are added.
                if (item.getInWatchlist() == 1)
                    displayItems.add(item);
                }
            }
            itemList.add(new EmptyCamItem(view.getContext().getString(R.string.remote_control_lbl)));
            itemList.addAll(displayItems);
            itemList.add(new NamedCamItem(view.getContext().getString(R.string.category_title)));
        } else {
            itemList.add(new EmptyCamItem(view.getContext().getString(R.string.remote_control_lbl)));
            itemList.addAll(displayItems);
            itemList.add(new NamedCamItem(view.getContext().getString(R.string.category_title)));
        }
    }

    /**
     * A CamData matches on getItemId and ends the search. A CamItem matches on getId without
     * ending it, so each later CamItem match selects again and the last one stays selected.
     */
    public void selectByName(String itemName) {
        if (CamItemUtils.hasAnyItems(displayItems)) {
            for (int i = 0; i < displayItems.size(); i++) {
                if (displayItems.get(i) instanceof CamData) {
                    CamData cam = (CamData) displayItems.get(i);
                    if (CamItemUtils.isPresent(cam)) {
                        if (cam.getItemId().equals(itemName)) {
                            currentCamera = cam;
                            selectedIndex = i;
                            selectIndex(i);
                            break;
                        }
                    }
                } else if (displayItems.get(i) instanceof CamItem) {
                    CamItem cam = (CamItem) displayItems.get(i);
                    if (CamItemUtils.isPresent(cam)) {
                        if (cam.getId().equals(itemName)) {
                            selectedIndex = i;
                            selectIndex(i);
                        }
                    }
                }
            }
        }
    }

    public void selectCurrent() {
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        selectIndex(selectedIndex);
    }

    public final ArrayList<Object> copyFeatured() {
        return new ArrayList<Object>(featuredItems);
    }

    public final ArrayList<Object> copyTrending() {
        return new ArrayList<Object>(trendingItems);
    }

    /**
     * Flags the head of the new featured list through setSelected; markTrendingFirst uses
     * setActive instead.
     */
    public final void markFeaturedFirst() {
        if (featuredItems.size() > 0) {
            featuredItems.get(0).setSelected(true);
        }
    }

    public final void markTrendingFirst() {
        if (trendingItems.size() > 0) {
            trendingItems.get(0).setActive(true);
        }
    }

    /**
     * A CamData already holds camera data, so only its weather is requested and it becomes the
     * current camera at once; a CamItem needs a details request first. An index past the end wraps
     * to 0, for example 5 in a list of 5 entries. On an empty list only the loading indicator is
     * turned on.
     */
    public void selectIndex(int index) {
        view.setLoading(true);
        if (CamItemUtils.hasAnyItems(displayItems)) {
            if (index >= displayItems.size()) {
                index = 0;
                selectedIndex = 0;
            }
            if (displayItems.get(index) instanceof CamData) {
                dataService.loadWeather((CamData) displayItems.get(index));
                setCurrentCamera((CamData) displayItems.get(index));
            } else if (displayItems.get(index) instanceof CamItem) {
                dataService.loadCameraDetails((CamItem) displayItems.get(index));
            }
        }
    }

    /**
     * With a single entry it only re-shows that entry and does not request it again after it came
     * back empty. Otherwise selectIndex wraps an index past the end to 0.
     */
    public void moveForward() {
        selectedIndex++;
        if (CamItemUtils.hasAnyItems(displayItems) && displayItems.size() == 1) {
            view.showSelectedItem(displayItems.get(0));
        } else {
            selectIndex(selectedIndex);
        }
    }

    public void moveBackward() {
        selectedIndex--;
        // Before the first entry comes the last, as selectIndex wraps past the end to 0.
        if (selectedIndex < 0 && CamItemUtils.hasAnyItems(displayItems)) {
            selectedIndex = displayItems.size() - 1;
        }
        if (CamItemUtils.hasAnyItems(displayItems) && displayItems.size() == 1) {
            view.showSelectedItem(displayItems.get(0));
        } else {
            selectIndex(selectedIndex);
        }
    }

    @Override
    public void selectCamera(CamItem camItem) {
        view.showCamItem(camItem);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Loads the given object the same way selectIndex does, but leaves selectedIndex untouched.
     */
    @Override
    public void selectItem(Object item) {
        view.setLoading(true);
        if (item instanceof CamData) {
            dataService.loadWeather((CamData) item);
            setCurrentCamera((CamData) item);
        } else if (item instanceof CamItem) {
            dataService.loadCameraDetails((CamItem) item);
        }
    }

    @Override
    public void reloadCameras() {
        dataService.loadCameraList();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        view.showConfig(config);
    }

    // Copies the tracked camera's values onto the matching camera; non-matching entries reset them.
    @Override
    public CamData mergeCamItemInfo(CamData cam, List<CamItem> trackedCameras) {
        if (cam != null) {
            if (CamItemUtils.isPresent(trackedCameras)) {
                for (CamItem item : trackedCameras) {
                    // Example: tracked [A, B] and cam id B. A resets the three fields, then B
                    // copies its favorites value to position, its sort id to notes and its
                    // watchlist value to rank. When nothing matches, the reset from the last entry
                    // stands.
                    if (CamItemUtils.isPresent(item.getId()) && item.getId().equals(cam.getItemId())) {
                        cam.setPosition(item.getInFavorites());
                        cam.setNotes(item.getSortId());
                        cam.setRank(item.getInWatchlist());
                        break;
                    }
                    cam.setRank(0);
                    cam.setPosition(0);
                    cam.setNotes("");
                }
                // An empty list skips the loop, so the reset happens here instead.
                if (trackedCameras.size() == 0) {
                    cam.setRank(0);
                    cam.setPosition(0);
                    cam.setNotes("");
                }
            }
        }
        return cam;
    }

    @Override
    public CamData getCurrentCamera() {
        // This getter also refreshes the view's details for the current camera with the last
        // weather.
        if (currentCamera != null) {
            view.showCameraDetails(currentCamera, currentWeather);
        }
        return currentCamera;
    }

    public void nextItem() {
        // The filtered result replaces displayItems, so every later index refers to it.
        displayItems = CamItemUtils.filterDisplayItems(displayItems);
        if (CamItemUtils.hasAnyItems(displayItems)) {
            // Example with 3 entries: 0→1, 1→2, 2→0; an index of -1 or past the end also restarts
            // at 0.
            if (selectedIndex <= (displayItems.size() - 2) && selectedIndex >= 0) {
                ++selectedIndex;
            } else {
                selectedIndex = 0;
            }
            view.hideProgress();
            // Recorded so advanceByDirection keeps moving forward if this entry comes back empty.
            MainActivity.movedForward = true;
            selectIndex(selectedIndex);
        }
    }

    public void setCurrentCamera(CamData data) {
        currentCamera = data;
    }

    @Override
    public void setSelectedIndex(int index) {
        if (index >= 0) {
            selectedIndex = index;
        } else {
            selectedIndex = 0;
        }
    }

    @Override
    public void setFilterFlags(boolean featured, boolean watchlist, boolean trending) {
        // includeFeatured decides whether trendingItems is copied into displayItems and
        // includeTrending whether featuredItems is appended. includeWatchlist lets
        // addHeaderAndFooter add watchlist items.
        includeFeatured = featured;
        includeWatchlist = watchlist;
        includeTrending = trending;
    }

    @Override
    public void showError(Throwable error) {
        view.showThrowable(error);
    }

    @Override
    public void attachView(CamListView view) {
        // The view must be set before any other call that uses it; initViews runs before
        // initListeners.
        this.view = view;
        this.view.initViews();
        this.view.initListeners();
    }

    @Override
    public void advanceByDirection() {
        // movedForward true means the last move was forward.
        if (MainActivity.movedForward) {
            moveForward();
        } else {
            moveBackward();
        }
    }

    @Override
    public void onCameraLoadFailed(CamData data) {
        // A failure drops the previous weather, so later detail shows carry none.
        // data.getItemType() must be non-null here.
        pendingCamera = null;
        currentWeather = null;
        view.setLoading(false);
        if (data.getItemType().equals("youtube")) {
            view.playCamera(data, null);
        } else if (currentCamera != null) {
            dataService.setCamera(currentCamera);
            view.showCameraInfo(currentCamera);
        } else {
            dataService.setCamera(data);
            view.showCameraInfo(data);
        }
    }

    @Override
    public void previousItem() {
        displayItems = CamItemUtils.filterDisplayItems(displayItems);
        if (displayItems != null) {
            // Example with 3 entries: 2→1, 1→0, 0→2; an index past the end or below 0 restarts at
            // 0.
            if (selectedIndex <= (displayItems.size() - 1) && selectedIndex >= 1) {
                --selectedIndex;
            } else if (selectedIndex == 0) {
                selectedIndex = (displayItems.size() - 1);
            } else {
                selectedIndex = 0;
            }
            view.hideProgress();
            // Recorded so advanceByDirection skips backwards past an empty entry.
            MainActivity.movedForward = false;
            selectIndex(selectedIndex);
        }
    }

    @Override
    public void setPlayerState(CamListViewModel camListViewModel, boolean autoPlay) {
        // onCameraListLoaded reads camListViewModel, so it must be set before the featured response is
        // handled.
        this.dataService.loadFeatured();
        this.camListViewModel = camListViewModel;
        this.autoPlay = autoPlay;
    }

    @Override
    public void refreshConfig() {
        this.dataService.loadConfig();
    }

    @Override
    public void setPendingSelection(String camId) {
        this.pendingSelection = camId;
    }

    @Override
    public void onCameraListLoaded(ApiPayload response) {
        // A section that is missing or empty leaves the list from the previous load in place.
        if (CamItemUtils.isPresent(response.getData().getFeatured())) {
            if (response.getData().getFeatured().getCams().size() > 0) {
                featuredItems = response.getData().getFeatured().getCams();
                markFeaturedFirst();
            }
        }
        if (CamItemUtils.isPresent(response.getData().getTrending())) {
            if (response.getData().getTrending().getCams().size() > 0) {
                trendingItems = response.getData().getTrending().getCams();
                markTrendingFirst();
            }
        }
        if (includeFeatured) {
            if (CamItemUtils.isPresent(trendingItems)) {
                displayItems = copyTrending();
            }
        }
        if (includeTrending) {
            if (CamItemUtils.isPresent(featuredItems)) {
                if (displayItems != null) {
                    displayItems.addAll((List) featuredItems);
                } else {
                    displayItems = copyFeatured();
                }
            }
        }
        // Removing this owner's observers first leaves a single observer after repeated loads, so
        // buildDisplayList runs once per emission.
        camListViewModel.getCamItems().removeObservers(view.getLifecycleOwner());
        camListViewModel.getCamItems().observe(view.getLifecycleOwner(), items -> buildDisplayList((List<CamItem>) items));
    }

    @Override
    public void showCameraList(List<CamData> camDataList) {
        view.showCameraList(camDataList);
    }

    @Override
    public void showRemoteAndCategories() {
        // Re-shows the same header and footer as addHeaderAndFooter, without adding watchlist
        // items; nothing is shown while displayItems is empty.
        if (CamItemUtils.isPresent(displayItems)) {
            if (displayItems.size() > 0) {
                ArrayList<Object> itemList = new ArrayList<>();
                itemList.add(new EmptyCamItem(view.getContext().getString(R.string.remote_control_lbl)));
                itemList.addAll(displayItems);
                itemList.add(new NamedCamItem(view.getContext().getString(R.string.category_title)));
                view.showItems(itemList);
            }
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void onItemClicked(int position) {
        if (CamItemUtils.hasAnyItems(displayItems)) {
            // position indexes displayItems directly and falls back to 0 past the end; only
            // CamItem entries react.
            if (position >= displayItems.size()) {
                position = 0;
                selectedIndex = 0;
            }
            if (displayItems.get(position) instanceof CamItem) {
                CamItem item = (CamItem) displayItems.get(position);
                if (CamItemUtils.isPresent(item.getType())) {
                    // A cc8_cam item is converted locally instead of requested and shown through
                    // onCameraLoadFailed, that is, without weather.
                    if (item.getType().equals("cc8_cam")) {
                        CamData cc8Cam = Cc8CamData.converter.toCamData((CamItem) displayItems.get(position));
                        setCurrentCamera(cc8Cam);
                        onCameraLoadFailed(cc8Cam);
                    } else {
                        view.setLoading(true);
                        dataService.loadCameraDetails(item);
                    }
                } else {
                    view.setLoading(true);
                    dataService.loadCameraDetails(item);
                }
            }
        }
    }

    @Override
    public void onCameraReady(CamData cam, WeatherData weather) {
        this.currentWeather = weather;
        view.setLoading(false);
        // playbackCallback hears true before the view shows the camera.
        if (this.playbackCallback != null)
            this.playbackCallback.onResult(true);
        // There is no else, so a youtube camera is played and then its details are shown as well.
        if (cam.getItemType().equals("youtube")) {
            view.playCamera(cam, weather);
        }
        // currentCamera, set before the weather request was made, takes precedence over cam.
        if (currentCamera != null) {
            dataService.setCamera(currentCamera);
            view.showCameraDetails(currentCamera, currentWeather);
        } else {
            dataService.setCamera(cam);
            view.showCameraDetails(cam, weather);
        }
    }

    @Override
    public void onRequestError(Request request, Throwable e) {
        view.showRequestError(request, e);
    }
}
