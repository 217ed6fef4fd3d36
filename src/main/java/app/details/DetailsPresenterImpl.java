/*
 * Links the details view, a DetailsRepository and the local cam database. The constructor
 * registers itself with the repository. Load requests pass straight to it, and its callbacks
 * return here and go on to the view. bindItem stores the cam, observes it by id through
 * CamListViewModel and builds the screen's rows. The favorite, like and watchlist methods set
 * flags on that item, then save, update, insert or delete it through CamDatabaseOps. attachView
 * must come before bindItem, and bindItem and setDatabase before any list method.
 */
package app.details;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.lifecycle.ViewModelProvider;

import api.ApiPayload;
import app.billing.SubscriptionInfo;
import app.camdata.CamData;
import viewmodel.CamListViewModel;
import browse.CamDatabaseOps;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import java.util.List;

public class DetailsPresenterImpl implements DetailsPresenter {

    public DetailsView view;
    public DetailsRepository repository;
    public CamItem item;
    public AppDataBase database;

    public DetailsPresenterImpl(DetailsRepository repository) {
        this.repository = repository;
        // Registering here means the repository has a presenter before any fetch can be queued.
        repository.attachPresenter(this);
    }

    @Override
    public void attachView(DetailsView view) {
        this.view = view;
        // onAttached runs after the field is set, so the view can call back into the presenter at
        // once.
        view.onAttached();
    }

    @Override
    public void onDetailsLoaded(ApiPayload apiPayload) {
        // Only the first item is shown; null data or an empty list leaves the view unchanged.
        if(apiPayload.getData() != null  && apiPayload.getData().getItems().size() > 0){
            view.showLiveStreamRow(apiPayload.getData().getItems().get(0));
        }
    }

    @Override
    public void removeFromWatchlist() {
        item.setInWatchlist(0);

        // A cam that is still a favorite keeps its row and only its status is updated; otherwise
        // the row is deleted.
        if(item.getInFavorites() == 1){
            CamDatabaseOps.updateCamStatus(item, database);
        } else {
            CamDatabaseOps.deleteCam(item, database);
        }
    }

    @Override
    public void loadDetails(String id) {
        repository.fetchDetails(id);
    }

    @Override
    public void addToFavorites(String id) {
        repository.addFavorite(id);
    }

    @Override
    public void loadDetailsForRow(String id, ArrayObjectAdapter rowsAdapter, ClassPresenterSelector presenterSelector) {
        repository.fetchDetailsForRow(id, rowsAdapter, presenterSelector);
    }

    @Override
    public void fetchDetailsByType(String type, String id) {
        repository.fetchDetailsByType(type, id);
    }

    @Override
    public void bindItem(CamItem item) {
        this.item = item;

        // getApplication and getLifecycleOwner come from the view, so attachView must have run
        // first.
        ViewModelProvider.AndroidViewModelFactory factory  = new ViewModelProvider.AndroidViewModelFactory(view.getApplication());

        CamListViewModel model = factory.create(CamListViewModel.class);
        // Each change to the stored cam with this id calls onItemChanged.
        model.getCamById(this.item.getId())
                .observe(view.getLifecycleOwner(), this::onItemChanged);

        // The overview row is added and the related rows are loaded in the same call, with the
        // overview presenter set up in between.
        view.addOverviewRow();
        view.setupOverviewPresenter(this.item);
        view.loadRelatedRows();
        view.showRows();
    }

    @Override
    public void setDatabase(AppDataBase database) {
        this.database = database;
    }

    @Override
    public void removeFromFavorites() {
        item.setInFavorites(0);
        // Clears the sort id that sendLike sets to a timestamp.
        item.setSortId("");

        // A cam still in the watchlist is saved with its cleared flags; otherwise it is deleted.
        if(item.getInWatchlist() == 1){
            CamDatabaseOps.saveCam(item, database);
        } else {

            CamDatabaseOps.deleteCam(item, database);
        }
    }

    @Override
    public void showRelated(List<CamData> camDataList) {
        view.showRelatedList(camDataList);

    }

    @Override
    public void removeFavoriteById(String id) {
        repository.removeFavorite(id);
    }

    @Override
    public void sendLike(SubscriptionInfo subscription, String id) {
        // Marks the cam as a favorite and stamps it with the current time in milliseconds, as a
        // decimal string, for sorting.
        item.setInFavorites(1);

        long tsLong = System.currentTimeMillis();

        item.setSortId("" + tsLong);


        repository.sendLike(subscription, id);

        // A watchlisted cam already has a row, so it is saved; otherwise it is inserted.
        if (item.getInWatchlist()==1) {
            CamDatabaseOps.saveCam(item, database);
        } else {
            CamDatabaseOps.insertCam(item, database);
        }
    }

    @Override
    public void loadVideo(String id) {
        repository.fetchVideo(id);
    }

    @Override
    public void onRelatedLoaded(ApiPayload apiPayload) {

        // Plays the first returned item; null data or an empty list does nothing.
        if(apiPayload.getData() != null  && apiPayload.getData().getItems().size() > 0){
            view.startPlayback(apiPayload.getData().getItems().get(0));
        }
    }

    private void onItemChanged(CamItem cam) {
        // A null cam keeps the previous item, but the overview row is still refreshed with it.
        if (cam != null) {
            item = cam;
        }
        view.refreshOverviewRow(item);
    }

    @Override
    public void addToWatchlist() {

        // Marks the cam as in the watchlist. A favorite already has a row, so only its
        // status is updated; otherwise the cam is inserted.
        item.setInWatchlist(1);

        if(item.getInFavorites() == 1){
            CamDatabaseOps.updateCamStatus(item, database);
        } else {

            CamDatabaseOps.insertCam(item, database);
        }
    }
}
