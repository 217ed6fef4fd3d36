/*
 * Shows the details screen for one camera, or an upgrade page when no camera was passed in.
 * onAttached reads the camera, details, weather and timelapse extras from the DetailsActivity
 * intent and builds the shared rowsAdapter over a ClassPresenterSelector. onActivityCreated then
 * either binds the item to detailsPresenter or builds the upgrade page, and the overridden
 * DetailsView and DetailsCallback methods add rows and presenters to that selector and adapter.
 * Action clicks on the overview row are routed by numeric id to playback, favorites or watchlist
 * changes. Card clicks fill playbackIntent and transitionBundle, which startPlayback consumes, so
 * they must run first.
 */
package com.cysatro.earthcamtv.browsecategories.categorycameradetails;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.app.DetailsSupportFragmentBackgroundController;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.amazon.device.iap.PurchasingService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity;
import com.cysatro.earthcamtv.browsecategories.activities.PlaybackActivity;
import com.cysatro.earthcamtv.browsecategories.fragments.YouTubePlayerActivity;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.camdata.CamBundle;
import app.camdata.CamData;
import app.camdata.WeatherData;


import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;

import app.support.AnalyticsLogger;
import app.support.CamItemUtils;
import app.support.ImageTargets;
import app.support.UiHelper;

import app.details.ActionPresenterSelector;
import app.details.DefaultActionPresenterSelector;
import app.details.DetailsCallback;
import app.details.DetailsOverviewPresenter;
import app.details.CamDetailsOverviewPresenter;
import app.details.DetailsPresenter;
import app.details.DetailsView;

import app.cards.AllAccessPageDetailsPresenter;
import app.cards.AllAccessRowTextPresenter;
import app.cards.CardPresenter;
import app.cards.DetailPresenter;

import app.billing.PurchaseListener;
import app.billing.PurchaseManager;
import app.billing.SubscriptionInfo;
import app.billing.SubscriptionSku;

import browse.CamCardView;
import browse.CamDatabaseOps;

import playbilling.SubscriptionHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoDetailsFragment extends DetailsSupportFragment implements OnItemViewClickedListener, DetailsView, DetailsCallback {
    private static final String TAG = "VideoDetailsFragment";


    /**
     * Created in onAttached with this fragment. It draws either a parallax cover from a loaded URL
     * or the bundled upgrade bitmap.
     */
    public DetailsSupportFragmentBackgroundController backgroundController;
    public WeatherData weatherData;
    public api.WeatherData ecWeather;
    public CamData camData;
    public CamItem camItem;
    public CamBundle camBundle;
    public DetailsPresenter detailsPresenter;
    /**
     * Shared by the overview row built in addOverviewRow and in refreshOverviewRow, and told which
     * action was last clicked in onDetailsActionClicked.
     */
    public ActionPresenterSelector actionPresenterSelector = new ActionPresenterSelector();
    public ClassPresenterSelector presenterSelector;
    public CamDetailsOverviewPresenter overviewPresenter;
    public ArrayObjectAdapter rowsAdapter;
    /**
     * True when this screen was opened from playback. The id 2 action then goes back instead of
     * starting a new player, and the direct launchers reset it to false.
     */
    public boolean fromPlayback = false;
    public boolean fromCategories = false;
    /**
     * Set by setEnabled and by showMessage(boolean, String). onResume checks it and leaves the
     * screen when it is true.
     */
    public boolean exitOnResume = false;
    /**
     * Read from the "fromhome" extra. For users who are not subscribed it turns the non-timelapse
     * preview action into id 8 "Watch Live Stream".
     */
    public boolean fromHome = false;
    public Toast toast;
    public DetailsActivity activity;
    public Action lastAction;
    public Bundle transitionBundle;
    /**
     * Built in onItemClicked and completed with details in startPlayback. It stays null until a
     * card has been clicked.
     */
    public Intent playbackIntent;
    /**
     * Guards onItemClicked so that only one card click is handled until the next onResume clears
     * it.
     */
    public boolean playbackStarted = false;
    /**
     * Assigned only in registerPurchaseListener on the "amazon" platform, and null otherwise.
     */
    public PurchaseManager purchaseManager;
    public SubscriptionInfo subscriptionInfo;

    public PurchasePrefs purchasePrefs;

    public AppDataBase database;

    public App app;

    /**
     * The "timelapse" list from the starting intent, passed on unchanged to every playback intent
     * built from a card click.
     */
    public ArrayList<CamItem> timelapseItems;


    /**
     * The flag is ignored. Entitlement is read from purchasePrefs at each decision instead.
     */
    @Override
    public void setPlatinumEntitled(boolean _isPlatinumEntitled) {

    }


    @Override
    public void addOverviewRow() {
        // The rows adapter starts empty here, so this overview row lands at position 0. refreshOverviewRow
        // later swaps it in place with replace(0, ...).
        DetailsOverviewRow detailsRow = new DetailsOverviewRow(camBundle);

        // Both sides use the same 274 dp value, so the thumbnail is requested as a square box of
        // that size in pixels.
        int width = CamItemUtils.dpToPx(getActivity().getApplicationContext(), 274);
        int height = CamItemUtils.dpToPx(getActivity().getApplicationContext(), 274);
        // A local placeholder is set before the asynchronous Glide load, so the row has an image
        // until the target delivers one or falls back to thumb_nail_6.
        detailsRow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.default_background));
        RequestBuilder target = Glide.with(getActivity())
                .asDrawable()
                .load(camItem.getThumbnail())
                .apply(new RequestOptions()
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Integer.MIN_VALUE))
                .override(width, height)
                .error(R.drawable.thumb_nail_6);

        // The load finishes after this method returns. The target gets both the row and the
        // adapter so the result can be applied to the row already added.
        target.into(ImageTargets.detailsRowTarget(detailsRow,rowsAdapter));


        ArrayObjectAdapter detailsActionsAdapter = new ArrayObjectAdapter();

        // Preview is offered only when the intent carried CamData. The favorite and watchlist
        // actions follow in that order, each depending on the item's own flags.
        if (camBundle.getCamData() != null) {
            addPreviewAction(detailsActionsAdapter);
        }
        addFavoriteAction(detailsActionsAdapter, camItem);
        addWatchlistAction(detailsActionsAdapter,camItem);
        detailsActionsAdapter.setPresenterSelector(actionPresenterSelector);
        detailsRow.setActionsAdapter(detailsActionsAdapter);
        rowsAdapter.add(detailsRow);

    }

    @Override
    public void loadRelatedRows() {

        String title = getString(R.string.related_movies);
        // Timelapse items need the intent's CamData to supply the camera id. Without it no related
        // timelapse row is requested.
        if (CamItemUtils.isTimelapseItem(camItem) && camData != null) {
            detailsPresenter.loadDetailsForRow(camData.getCameraId(),rowsAdapter,presenterSelector);
        }

        // YouTube items skip the video lookup by item id.
        if(!CamItemUtils.isYouTubeItem(camItem)){
            detailsPresenter.loadVideo(camItem.getId());
        }
        // The arrow state is driven by how many presenter classes are registered so far. Calling
        // this again after rows are added gives a larger count.
        overviewPresenter.updateArrow(presenterSelector.getPresenters().length);
    }


    private void onPurchaseActionClicked(Action action) {

        // Id 7 is the "Upgrade Now" action from addUpgradeRow. The inapppurchasing_platform string
        // picks Play billing when it equals "Android", ignoring case, and the Amazon service
        // otherwise.
        if (action.getId() == 7L) {
            if (getActivity().getString(R.string.inapppurchasing_platform).equalsIgnoreCase("Android")) {
                SubscriptionHelper subscriptionHelper = new SubscriptionHelper(getActivity(), this);
                subscriptionHelper.startConnection();
                subscriptionHelper.launchPurchase("ectv_all_access_pass");
            } else {
                String requestId = PurchasingService.purchase(SubscriptionSku.MY_PREMIUM_SUB.getSku()).toString();
                Log.d("REQUESTID", "onAllAccessBuy: requestId (" + requestId + ")");
            }

            // The Crashlytics key and the analytics events are recorded after the purchase
            // request, on both platforms.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("upgrade_button","Upgrade Clicked");
            Bundle bundle = new Bundle();
            bundle.putString("all_access","clicked");
            FirebaseAnalytics.getInstance(getActivity()).logEvent("upgrade_clicked",bundle);

            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Amazon Buy Box", "All Access");

        }
        if (action.getId() == 666L) {
            String requestId = PurchasingService.purchase(SubscriptionSku.MY_OLD_PURCHASE.getSku()).toString();
            Log.d("REQUESTID", "onOldSkuBuy: requestId (" + requestId + ")");
        }


    }


    private void onDetailsActionClicked(Action action) {
        // Action ids are longs, but every id used here is a small number, so narrowing to int
        // keeps the value.
        int actionId = (int) action.getId();

        lastAction = action;
        actionPresenterSelector.setCurrentAction(action);

        // A user counts as subscribed with either yearly access or an active promo. The same test
        // appears in addPreviewAction and onItemClicked, so the label shown and the behavior stay
        // aligned.
        boolean subscribed = purchasePrefs.hasYearlyAccess() || purchasePrefs.isPromoActive();

        if (subscribed) {
            // Subscribed users get launchCamera, which starts a player directly with no timeout
            // flag. Users who are not subscribed get launchPlayer, whose PlaybackActivity path
            // sets the timeout flag.
            if (actionId == 2) {
                if (fromPlayback) {
                    getActivity().onBackPressed();
                    getActivity().finish();
                } else {
                    launchCamera(getActivity());
                }
            }
        } else {
            if (actionId == 2) {

                if (fromPlayback) {
                    getActivity().onBackPressed();
                } else {
                    launchPlayer(getActivity());
                }
            }
        }


        if (actionId == 5) {
            // Only the Amazon platform creates purchaseManager. On other platforms sendLike
            // receives a null subscription info.
            if(purchaseManager != null){
                subscriptionInfo = purchaseManager.getUserInfo();
            } else {
                subscriptionInfo = null;
            }

            detailsPresenter.sendLike(subscriptionInfo, this.camItem.getId());
        }

        if (actionId == 6) {
            detailsPresenter.removeFromFavorites();
        }
        if (actionId == 1) {
            detailsPresenter.addToWatchlist();
            // With shuffle on, the stored cameras are reshuffled after each watchlist change so
            // the new state is taken into the order.
            AppSettings appSettings = new AppSettings(getApplication());
            if (appSettings.isShuffle()) {
                CamDatabaseOps
                        .shuffleCams(database);
            }

            // Analytics need a titled CamData. The title is used as the bundle key, with the
            // action as its value.
            if(camData != null && camData.getTitle() != null){
                com.google.firebase.crashlytics.FirebaseCrashlytics
                        .getInstance()
                        .setCustomKey("watchlist_button","Add to Watchlist Clicked");
                Bundle bundle = new Bundle();
                bundle.putString(camData.getTitle(),"added to watchlist");
                FirebaseAnalytics
                        .getInstance(getActivity())
                        .logEvent("added_to_watchlist_clicked",bundle);
            }
        }

        if (actionId == 4) {
            AppSettings appSettings = new AppSettings(getApplication());
            detailsPresenter.removeFromWatchlist();
            if (appSettings.isShuffle()) {
                CamDatabaseOps
                        .shuffleCams(database);
            }

            if(camData != null && camData.getTitle() != null){
                com.google.firebase.crashlytics.FirebaseCrashlytics
                        .getInstance()
                        .setCustomKey("watchlist_button","Delete from Watchlist Clicked");
                Bundle bundle = new Bundle();
                bundle.putString(camData.getTitle(),"deleted from watchlist");
                FirebaseAnalytics
                        .getInstance(getActivity())
                        .logEvent("deleted_from_watchlist_clicked",bundle);
            }
        }
    }

    /**
     * A flag of 1 adds the remove action (id 4) and 0 adds the add action (id 1). Any other value
     * adds no watchlist action, so the row simply has one button fewer.
     */
    public final void addWatchlistAction(ArrayObjectAdapter detailsActionsAdapter,CamItem cam){
        if (cam.getInWatchlist() == 1 ) {

            detailsActionsAdapter.add(
                    new Action(
                            4L,
                            "Watchlist",null,
                            this.getActivity().getDrawable(R.drawable.ic_remove_circle_white)
                    ));
        } else if(cam.getInWatchlist() == 0){
            detailsActionsAdapter.add(
                    new Action(
                            1L,
                            "Watchlist",null,
                            this.getActivity().getDrawable(R.drawable.add_watchlist_empty)
                    ));

        }
    }

    /**
     * Same scheme as the watchlist: a flag of 1 gives id 6 "Remove from favorites", 0 gives id 5
     * "Add To Favorites", and other values add nothing.
     */
    public final void addFavoriteAction(ArrayObjectAdapter detailsActionsAdapter,CamItem cam){
        if (cam.getInFavorites() == 1 ) {
            detailsActionsAdapter.add(
                    new Action(
                            6L,
                            "Remove from favorites",null,
                            this.getActivity().getDrawable(R.drawable.baseline_favorite_24)
                    ));
        } else if(cam.getInFavorites() == 0){
            detailsActionsAdapter.add(
                    new Action(
                            5L,
                            "Add To Favorites",null,
                            this.getActivity().getDrawable(R.drawable.baseline_favorite_border_24)
                    ));

        }
    }

    public final void addPreviewAction(ArrayObjectAdapter detailsActionsAdapter) {
        //This is where we check the camera content type, set the text accordingly
        boolean subscribed = purchasePrefs.hasYearlyAccess() || purchasePrefs.isPromoActive();
        // Labels by case: subscribed timelapse is "Watch Time-lapse", subscribed other is "Watch
        // Live Stream", unsubscribed timelapse is "Timelapse Preview", unsubscribed other is
        // "Watch Preview", or id 8 "Watch Live Stream" when opened from home. A null item type
        // counts as non-timelapse.
        if (subscribed) {
            if (camItem.getItemType() != null && camItem.getItemType().equals("timelapse")) {
                String previewString = "Watch Time-lapse";
                detailsActionsAdapter.add(
                        new Action(
                                2L,
                                previewString,null,
                                this.getActivity().getDrawable(R.drawable.ic_preview_icon)
                        ));
            } else{
                String previewString = "Watch Live Stream";
                detailsActionsAdapter.add(
                        new Action(
                                2L,
                                previewString,null,
                                this.getActivity().getDrawable(R.drawable.ic_preview_icon)
                        ));
            }

        } else {

            if(camItem.getItemType() != null && camItem.getItemType().equals("timelapse")){
                String previewString = "Timelapse Preview";
                detailsActionsAdapter.add(
                        new Action(
                                2L,
                                previewString,null,
                                this.getActivity().getDrawable(R.drawable.ic_preview_icon)
                        ));
            }else{
                if(!fromHome) {
                    String previewString = "Watch Preview";
                    detailsActionsAdapter.add(
                            new Action(
                                    2L,
                                    previewString,null,
                                    this.getActivity().getDrawable(R.drawable.ic_preview_icon)
                            ));
                }
                else{
                    String previewString = "Watch Live Stream";
                    detailsActionsAdapter.add(
                            new Action(
                                    8L,
                                    previewString,null,
                                    this.getActivity().getDrawable(R.drawable.ic_preview_icon)
                            ));
                }

            }
        }

    }


    /**
     * The upgrade row is added and its presenter registered before setAdapter. The text row is
     * appended afterward, and ArrayObjectAdapter notifies its observers on add, so that row still
     * appears.
     */
    public final void setupAllAccessPage() {
        addUpgradeRow();
        addAllAccessDetailsPresenter();
        setAdapter(rowsAdapter);
        backgroundController.enableParallax();
        try {
            final Resources res = app.getApplicationContext().getResources();
            // The full-size cover is decoded from resources, which can exhaust the heap. The catch
            // below then falls back to a solid category color.
            Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.all_access_bg);
            backgroundController.setCoverBitmap(bitmap);
        } catch (OutOfMemoryError oom) {

            if(getContext() != null && getContext().getResources() != null){
                backgroundController.setSolidColor(
                        getContext().getResources().getColor(R.color.ectv_categories_color)
                );
            }
            // Crashlytics gets the error message when there is one, and a fixed text otherwise, so
            // the log entry is never empty.
            if(oom.getMessage() != null){
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(oom.getMessage());
            }else{
                String logError = "OOM Memory error, even the exception is null";
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                        .log(logError);
            }
            oom.printStackTrace();
        }
        addRandomRow();
    }

    public final void addUpgradeRow() {

        // On this page camItem is null, so the row's bundle carries whatever CamData the intent
        // held, often none.
        DetailsOverviewRow detailsRow = new DetailsOverviewRow(camBundle);
        ArrayObjectAdapter detailsActionsAdapter = new ArrayObjectAdapter();
        Action buyAction = new Action(7L, "Upgrade Now");
        Action oldAction = new Action(666L, "Emulate old purchase");
        detailsActionsAdapter.add(buyAction);
        // Uses the default action selector rather than actionPresenterSelector, because these are
        // purchase buttons and not camera actions.
        detailsActionsAdapter.setPresenterSelector(new DefaultActionPresenterSelector());
        detailsRow.setActionsAdapter(detailsActionsAdapter);
        rowsAdapter.add(detailsRow);

    }

    /**
     * Registered for DetailsOverviewRow, the same key setupOverviewPresenter uses. The last one registered wins,
     * which is why this is only set up when there is no camera item.
     */
    public final void addAllAccessDetailsPresenter() {
        DetailsOverviewPresenter allAccessPresenter = new DetailsOverviewPresenter(new AllAccessPageDetailsPresenter());

        allAccessPresenter.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.fastlane_background));
        // Clicks on this row go to onPurchaseActionClicked instead of onDetailsActionClicked.
        allAccessPresenter.setListener(action -> onPurchaseActionClicked(action));
        presenterSelector.addClassPresenter(DetailsOverviewRow.class, allAccessPresenter);

    }

    public final void addRandomRow() {

        // A single text item fills the row below the upgrade overview. Shadow and selection
        // effects are turned off so it stays static.
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(new AllAccessRowTextPresenter());
        rowAdapter.add("Random row");
        ListRowPresenter rowPresenter = new ListRowPresenter();
        rowPresenter.setShadowEnabled(false);
        rowPresenter.setSelectEffectEnabled(false);
        presenterSelector.addClassPresenter(ListRow.class, rowPresenter);
        rowsAdapter.add(new ListRow(rowAdapter));
    }


    public final void loadBackgroundImage(String backgroundImageUrl) {
        // The request falls back to default_background on error. The target receives the adapter
        // and the controller so it can set the cover once the bitmap arrives.
        RequestBuilder target = Glide.with(getActivity())
                .asBitmap()
                .load(backgroundImageUrl)
                .apply(new RequestOptions()
                        .override(Integer.MIN_VALUE))
                .error(R.drawable.default_background);

        target.into(ImageTargets.backgroundTarget(rowsAdapter,backgroundController));

    }


    public final void showItemBackground(CamItem item) {
        backgroundController.enableParallax();
        loadBackgroundImage(item.getThumbnail());

    }

    public final void showCamDataBackground(CamData details) {
        backgroundController.enableParallax();
        // The largest thumbnail is preferred when the details carry one, and the regular thumbnail
        // is used otherwise.
        if (details.getThumbnailMax() != null) {
            loadBackgroundImage(details.getThumbnailMax());
        } else {
            loadBackgroundImage(details.getThumbnail());
        }
    }


    @Override
    public void onAttached() {
        // detailsPresenter is never assigned in this class, so it must already be set when this
        // runs, or setDatabase fails.
        database = AppDataBase.getInstance(getActivity());
        detailsPresenter.setDatabase(database);
        activity = (DetailsActivity) getActivity();
        backgroundController = new DetailsSupportFragmentBackgroundController(this);
        // Each extra may be absent. A missing "Camera" leaves camItem null, which later sends
        // onActivityCreated to the upgrade page.
        camItem = activity.getIntent().getParcelableExtra("Camera");
        fromHome = activity.getIntent().getBooleanExtra("fromhome",false);
        camData = activity.getIntent().getParcelableExtra("Details");
        fromPlayback = activity.getIntent().getBooleanExtra("fromPlayback", false);
        fromCategories = activity.getIntent().getBooleanExtra("fromCategories",false);
        weatherData = activity.getIntent().getParcelableExtra("weather_data");
        ecWeather = activity.getIntent().getParcelableExtra("weather");
        timelapseItems = activity.getIntent().getParcelableArrayListExtra("timelapse");
        // The bundle pairs details and item even when either is null. Weather is always set,
        // possibly to null, while the detail weather is set only when it was passed in.
        camBundle = new CamBundle(camData, camItem);
        camBundle.setWeather(weatherData);

        if (ecWeather != null) {
            camBundle.setDetail(ecWeather);
        }

        // The selector must exist before the adapter that uses it. Presenters are registered on it
        // later, as each row class is first added.
        presenterSelector = new ClassPresenterSelector();
        rowsAdapter = new ArrayObjectAdapter(presenterSelector);

    }


    /**
     * Rebuilds the overview row and replaces position 0, so a row must already sit there, as added
     * by addOverviewRow. Preview is offered if either the bundle or the item itself carries details.
     */
    @Override
    public void refreshOverviewRow(CamItem item) {
        DetailsOverviewRow detailsRow = new DetailsOverviewRow(camBundle);
        // The same 274 dp square as addOverviewRow, so a refreshed row keeps the thumbnail size.
        int width = CamItemUtils.dpToPx(getActivity().getApplicationContext(), 274);
        int height = CamItemUtils.dpToPx(getActivity().getApplicationContext(), 274);


        try {
            // Loading even the local placeholder can hit the heap limit. The error is logged and
            // the row is left without an image until Glide delivers one.
            detailsRow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.thumb_nail_6));
        } catch (OutOfMemoryError oom) {
            String error = "Out of memory error when getting offline thumbnail in camera information screen";
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(error);
        };
        RequestBuilder target = Glide.with(getActivity())
                .asDrawable()
                .load(item.getThumbnail())
                .apply(new RequestOptions()
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Integer.MIN_VALUE))
                .override(width, height)
                .error(R.drawable.thumb_nail_6);

        target.into(ImageTargets.detailsRowTarget(detailsRow,rowsAdapter));



        ArrayObjectAdapter detailsActionsAdapter = new ArrayObjectAdapter();

        // Unlike addOverviewRow, this also accepts details held by the item.
        if (camBundle.getCamData() != null || item.getDescription() != null) {
            addPreviewAction(detailsActionsAdapter);
        }

        addFavoriteAction(detailsActionsAdapter, item);
        addWatchlistAction(detailsActionsAdapter, item);
        detailsActionsAdapter.setPresenterSelector(actionPresenterSelector);
        detailsRow.setActionsAdapter(detailsActionsAdapter);
        rowsAdapter.replace(0, detailsRow);
    }


    public final void launchCamera(Activity activity) {
        // Item type "cc8_cam" always goes to PlaybackActivity. Otherwise a CamData typed "youtube"
        // picks the YouTube player, and anything else, including missing CamData, uses
        // PlaybackActivity.
        if ("cc8_cam".equals(camItem.getItemType())) {
            launchPlaybackDirect(activity);
        } else if (camData != null
                && camData.getItemType() != null
                && camData.getItemType().equals("youtube")) {
            launchYouTubePlayerDirect(activity);
        } else {
            launchPlaybackDirect(activity);
        }
    }

    public final void launchPlayer(Activity activity) {
        // The choice here uses the item's type. launchCamera instead consults the CamData type.
        if ("youtube".equals(camItem.getItemType())) {
            launchYouTubePlayer(activity);
        } else {
            launchPlaybackActivity(activity);
        }
    }

    public final void launchPlaybackDirect(Activity activity) {
        Intent intent = new Intent(activity, PlaybackActivity.class);
        intent.putExtra("Camera", camItem);
        intent.putExtra("Details", camData);
        intent.putExtra("Camera", camItem);
        intent.putExtra("fromCategories", fromCategories);
        fromPlayback = false;
        // The details activity is finished before the player starts, so backing out of the player
        // does not return to this screen.
        activity.finish();
        startActivity(intent);
    }

    public final void launchYouTubePlayerDirect(Activity activity) {
        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
        intent.putExtra("Details", camData);
        intent.putExtra("Camera", camItem);
        intent.putExtra("fromCategories", fromCategories);
        fromPlayback = false;
        activity.finish();
        startActivity(intent);
    }


    public final void launchYouTubePlayer(Activity activity) {
        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
        intent.putExtra("Details", camData);
        intent.putExtra("Camera", camItem);
        intent.putExtra("fromCategories",fromCategories);
        activity.finish();
        // Request code 1 is the one onActivityResult checks before refreshing the overview row.
        startActivityForResult(intent, 1);
    }

    public final void launchPlaybackActivity(Activity activity) {
        Intent intent = new Intent(activity, PlaybackActivity.class);
        intent.putExtra("Camera", camItem);
        // Unlike launchPlaybackDirect, this path marks the intent so the player applies its
        // time-out, which is the route for users who are not subscribed.
        intent.putExtra("IntentShowTimeOutKey", true);
        intent.putExtra("Details", camData);
        intent.putExtra("fromCategories",fromCategories);
        activity.finish();
        startActivityForResult(intent, 1);
    }


    @Override
    public void setupOverviewPresenter(CamItem item) {

        // Timelapse and myec items get their own overview layouts. Any other type, a null type or
        // a null item uses the default ectv layout.
        if (item != null && item.getItemType() != null) {
            if (item.getItemType().equals("timelapse")) {
                overviewPresenter = new CamDetailsOverviewPresenter(
                        new DetailPresenter(),
                        R.layout.time_lapse_lb_fullwidth_details_overview);

            } else if (item.getItemType().equals("myec")) {
                overviewPresenter = new CamDetailsOverviewPresenter(
                        new DetailPresenter(),
                        R.layout.myec_lb_fullwidth_details_overview);
            } else {
                overviewPresenter = new CamDetailsOverviewPresenter(new DetailPresenter(), R.layout.ectv_lb_fullwidth_details_overview);
            }
        } else {
            overviewPresenter = new CamDetailsOverviewPresenter(new DetailPresenter(), R.layout.ectv_lb_fullwidth_details_overview);
        }


        FullWidthDetailsOverviewSharedElementHelper sharedElementHelper = new FullWidthDetailsOverviewSharedElementHelper();
        // "hero" matches the transition name given to the card image in onItemClicked, so the
        // clicked thumbnail can animate into the overview.
        sharedElementHelper.setSharedElementEnterTransition(getActivity(), "hero");
        overviewPresenter.setListener(sharedElementHelper);
        overviewPresenter.setParticipatingEntranceTransition(true);
        overviewPresenter.setOnActionClickedListener(action -> onDetailsActionClicked(action));
        // Registered under DetailsOverviewRow, so it renders the rows built by addOverviewRow and
        // refreshOverviewRow.
        presenterSelector.addClassPresenter(DetailsOverviewRow.class, overviewPresenter);
    }


    @Override
    public void startPlayback(CamData details) {
        // Relies on playbackIntent and transitionBundle from onItemClicked. Called before any card
        // click, playbackIntent is still null.
        playbackIntent.putExtra("Details", details);
        getActivity().startActivity(playbackIntent, transitionBundle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        exitOnResume = enabled;
    }

    @Override
    public void setAllAccessEntitled(boolean _isPlatinumEnabled) {

    }

    @Override
    public void showRelatedList(List<CamData> list) {

        // The timelapse row is added first, from the sun cameras in the list, and the general
        // cameras follow as "Top Videos". An empty filter result adds no row.
        addRecentTimelapseRow(list);
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(new CardPresenter());
        List<CamItem> camItems = CamItemUtils.toCamItems(CamItemUtils.filterGeneralCams(list));
        rowAdapter.addAll(0,camItems);
        if (rowAdapter.size() > 0) {
            HeaderItem header = new HeaderItem(0, "Top Videos");
            rowsAdapter.add(new ListRow(header, rowAdapter));
            // Registering ListRowPresenter again for ListRow replaces the earlier entry, so the
            // presenter count used for the arrow does not grow with each row.
            presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());
            overviewPresenter.updateArrow(presenterSelector.getPresenters().length);
        } else {
            new HeaderItem(0, "No Cameras");
        }
    }

    @Override
    public void showLiveStreamRow(CamData details) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(new CardPresenter());
        // The row is filled from the details passed in, but the video lookup below uses the
        // intent's CamData, which must then be non-null.
        rowAdapter.add(CamItemUtils.toCamItem(details));
        HeaderItem header = rowAdapter.size() > 0
                ? new HeaderItem(0, "Watch Live Stream")
                : new HeaderItem(0, "No Related Videos");
        rowsAdapter.add(new ListRow(header, rowAdapter));
        presenterSelector.addClassPresenter(ListRow.class,new ListRowPresenter());
        detailsPresenter.loadVideo(camData.getCameraId());
        overviewPresenter.updateArrow(presenterSelector.getPresenters().length);

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * With userCanceled true the screen closes on the next resume, after the toast is shown.
     */
    @Override
    public void showMessage(boolean userCanceled,String message) {

        // The toast is shown through the application context, so it does not depend on this
        // fragment's view.
        exitOnResume = userCanceled;
        UiHelper
                .companion
                .showToast(getApplication(),message);

    }

    public final void addRecentTimelapseRow(List<CamData> list) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(new CardPresenter());
        // Only the sun cameras from the list are converted, and addAll at index 0 places them in
        // the list's order.
        List<CamItem> camItems = CamItemUtils.toCamItems(CamItemUtils.filterSunCams(list));
        rowAdapter.addAll(0,camItems);
        if (rowAdapter.size() > 0) {
            HeaderItem header = new HeaderItem(0, "Recent Time-Lapse Videos");
            rowsAdapter.add(new ListRow(header, rowAdapter));
            presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());
            overviewPresenter.updateArrow(presenterSelector.getPresenters().length);
        } else {
            new HeaderItem(0, "No Cameras");
        }

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns the view's lifecycle, which exists only between view creation and destruction.
        return getViewLifecycleOwner();
    }

    @Override
    public Application getApplication() {
        // The App captured in onCreate. Calls made before onCreate get null.
        return app;
    }

    @Override
    public void showRows() {
        // The adapter is attached before the background, so rows added earlier show up at once.
        // Card clicks reach onItemClicked only after this runs.
        setAdapter(rowsAdapter);
        if (camData != null) {
            showCamDataBackground(camData);
        } else {
            showItemBackground(camItem);
        }

        setOnItemViewClickedListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is attached before bindItem so the presenter can call back into this fragment
        // right away.
        detailsPresenter.attachView(this);
        if (camItem != null) {
            AnalyticsLogger
                    .trackScreenWithClass(this.getActivity(), "Camera Details Screen",
                            "Camera: " + camItem.getTitle());
            detailsPresenter.bindItem(camItem);
        } else {
            setupAllAccessPage();
            AnalyticsLogger
                    .trackScreen(this.getActivity(), "All Access Page Screen");
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {

        if (!playbackStarted && item instanceof CamItem) {
            Log.d(TAG, "Item: " + item.toString());
            playbackIntent = new Intent(getActivity(), PlaybackActivity.class);
            CamItem cam = (CamItem) item;
            playbackIntent.putExtra("Camera", cam);
            // The time-out flag is the inverse of the subscription test. For example, a promo user
            // gets false and an expired user gets true.
            boolean subscribed = purchasePrefs.hasYearlyAccess() || purchasePrefs.isPromoActive();
            if (!subscribed) {
                playbackIntent.putExtra("IntentShowTimeOutKey", true);
            } else {
                playbackIntent.putExtra("IntentShowTimeOutKey", false);
            }

            // The starting timelapse list is forwarded unchanged, even when the clicked card is
            // not a timelapse.
            playbackIntent.putParcelableArrayListExtra("timelapse",timelapseItems);
            // The cast assumes each clicked card is a CamCardView. Its image view becomes the
            // "hero" element for startPlayback's transition.
            transitionBundle= ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(),
                    ((CamCardView) itemViewHolder.view).getImageView(), "hero").toBundle();

            // Set before the presenter call, so further card clicks are ignored even if the
            // details request is slow or fails, until onResume resets it.
            playbackStarted = true;
            // The next step is chosen by card type; a null type takes the same path as an unknown
            // one. For "timelapse", getDetailText() must not be null.
            if(cam.getItemType() != null){
                switch (cam.getItemType()){
                    case "youtube":
                        detailsPresenter.removeFavoriteById(cam.getId());
                        break;
                    case "myec":
                        detailsPresenter.addToFavorites(cam.getId());
                        break;
                    case "timelapse":
                        if(cam.getDetailText().equals("general")){
                            detailsPresenter.fetchDetailsByType(cam.getDetailText(),cam.getId());
                        } else{
                            detailsPresenter.loadDetails(cam.getId());
                        }
                        break;
                    default:
                        detailsPresenter.loadDetailsForRow(cam.getId(), null, null);
                        break;
                }
            }else{
                detailsPresenter.loadDetailsForRow(cam.getId(), null, null);
            }


        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The key is recorded before super.onCreate, so a crash during creation still shows which
        // fragment was starting.
        com.google.firebase.crashlytics.FirebaseCrashlytics
                .getInstance()
                .setCustomKey("current_fragment_lifecycle","OnCreate: " + this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The application is taken from the activity, so this must run while the fragment is
        // attached.
        app = (App) getActivity().getApplication();
        toast = new Toast(app.getApplicationContext());
        // Registration runs before purchasePrefs exists and before injection, so it must not rely
        // on either.
        registerPurchaseListener();
        purchasePrefs = new PurchasePrefs(getActivity());
        app.getComponent().inject(this);
    }


    public final void registerPurchaseListener() {

        String platform = getString(R.string.inapppurchasing_platform);

        // Only the Amazon platform, matched ignoring case, gets a purchase manager and a
        // registered listener. Play billing is set up per request in onResume and
        // onPurchaseActionClicked.
        if (platform.equalsIgnoreCase("amazon")) {
            purchaseManager = new PurchaseManager(this, getActivity());
            PurchaseListener purchaseListener = new PurchaseListener(purchaseManager);
            Log.d("IAPCreate", "onCreate: registering PurchasingListener");
            PurchasingService.registerListener(getActivity(), purchaseListener);
            // as the All Access screen does: the receipts are read from the started storage
            purchaseManager.startStorage();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning from a player or a purchase dialog re-enables card clicks.
        playbackStarted = false;
        com.google.firebase.crashlytics.FirebaseCrashlytics
                .getInstance()
                .setCustomKey("current_fragment_lifecycle","OnResume: " + this.getClass().getName());

        String platform = getString(R.string.inapppurchasing_platform);

        // "android" uses a fresh Play billing helper that connects and queries current purchases.
        // Any other value goes through the Amazon purchasing calls below.
        if (platform.equalsIgnoreCase("android")) {
            SubscriptionHelper subscriptionHelper;
            subscriptionHelper = new SubscriptionHelper(getActivity());
            subscriptionHelper.startConnection();
            subscriptionHelper.queryPurchases();
        } else {
            // Every SKU in SubscriptionSku is gathered so one product data request covers them
            // all.
            Set<String> productSkus = new HashSet<String>();
            for (SubscriptionSku mySku : SubscriptionSku.values()) {
                productSkus.add(mySku.getSku());
            }
            purchaseManager.refresh();
            PurchasingService.getUserData();
            PurchasingService.getProductData(productSkus);
            // With true, the Amazon service returns the full purchase history instead of only
            // changes since the last request.
            PurchasingService.getPurchaseUpdates(true);
            purchaseManager.getUserInfo();


        }

        // Checked after the purchase queries are sent, so a screen flagged by showMessage or
        // setEnabled closes on this resume.
        if (exitOnResume) {
            activity.onBackPressed();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used by the launch helpers refreshes the row. On the upgrade page
        // camItem is null, so nothing is rebuilt.
        if (requestCode == 1) {
            if (camItem != null) {
                refreshOverviewRow(camItem);
            }
        }
    }

    /**
     * Acts only when the product is available. If the user can still subscribe the stored flag
     * is cleared; otherwise the user is marked as subscribed.
     */
    @Override
    public void setButtonsEnabled(boolean productAvailable, boolean canSubscribe) {
        Handler handler = new Handler();

        if (productAvailable) {

            if (canSubscribe) {
                purchasePrefs.setYearlySubscription(false);
                Log.d("SUB", "User can subscribe");
            } else {

                purchasePrefs.setYearlySubscription(true);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                // The subscribed-user message layout is inflated into the activity's custom_toast
                // view when one is present.
                View layout = inflater.inflate(R.layout.ectv_subscribed_user_toast_message,
                        getActivity().findViewById(R.id.custom_toast));

                if (toast.getView() != layout) {
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.setView(layout);
                    // Only the upgrade page, which has no camera item, records the subscription in
                    // AppSettings and replaces the activity intent.
                    if (camItem == null) {
                        Intent data = new Intent();
                        // null on this page: no card was opened from it
                        if (transitionBundle != null) data.putExtras(transitionBundle);
                        AppSettings appSettings = new AppSettings(getApplication());
                        appSettings.setSubscribedUser(true);

                        DetailsActivity mainActivity = (DetailsActivity) getActivity();
                        mainActivity.setIntent(data);
                    }
                    Log.d("SUB", "User cannot subscribe");
                }


            }
        }
    }

}
