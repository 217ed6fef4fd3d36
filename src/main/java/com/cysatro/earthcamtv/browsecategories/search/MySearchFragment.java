/*
 * Runs a leanback search over a list of cam items and opens a details screen for the item picked.
 * onCreate injects a SearchPresenter, fills the static camItems list from the host intent's
 * "camItemsKey" extra, and starts three repository loads in parallel. Their converted items are
 * appended to camItems, and then the progress bar gives way to the search bar. Each query change
 * clears the static rowsAdapter and builds one result row off the main thread by testing every
 * item with the presenter. A click asks the presenter for details, and its SearchView callback
 * fills detailsIntent and starts DetailsActivity with a shared-element transition.
 */
package com.cysatro.earthcamtv.browsecategories.search;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SpeechOrbView;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;

import api.ApiPayload;
import api.WeatherData;
import browse.CamCardView;
import app.camdata.CamData;
import app.cards.CardPresenter;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity;
import com.cysatro.earthcamtv.browsecategories.activities.MySearchActivity;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import searchmvp.SearchPresenter;
import searchmvp.SearchRepository;
import searchmvp.SearchView;

import app.support.CamItemUtils;
import app.support.ServiceFactory;

/**
 * Serves as its own result provider, click listener and selection listener, and as the SearchView
 * that the injected presenter reports back to.
 */
public class MySearchFragment extends SearchSupportFragment
        implements SearchSupportFragment.SearchResultProvider, OnItemViewClickedListener, OnItemViewSelectedListener, SearchView {

    private static final String SEARCH_TAG = "SEARCH_TAG";
    /**
     * Wait, in milliseconds, added by searchDelayed before the built result row is emitted.
     */
    private static final long SEARCH_DELAY_MS = 10L;
    public ProgressBar progressBar;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that constructs
     * the fragment. Within this class it only posts the delayed speech-orb reveal.
     */
    public final Handler handler = new Handler();
    public SearchPresenter presenter;
    public Intent detailsIntent;
    /**
     * selectedViewHolder and selectedCam are set together in onItemClicked. The details callbacks
     * and launchDetails read them later, and launchDetails uses the card's image view as the
     * shared element.
     */
    public Presenter.ViewHolder selectedViewHolder;
    public Object selectedCam;
    /**
     * These fields are static, so every instance shares them and they outlive the fragment.
     * searchQuery carries the latest query from search to buildSearchResultsRow, and
     * getResultsAdapter hands rowsAdapter to leanback.
     */
    public static String searchQuery;
    public static ArrayObjectAdapter rowsAdapter;
    public static ArrayList<CamItem> camItems;
    public static List<CamItem> cameraItems;
    public static List<CamItem> youtubeItems;
    public static ArrayList<CamItem> myCamItems;
    public Activity hostActivity;
    /**
     * Blocks further clicks while a details load is pending. onResume and onCamUnavailable clear
     * it.
     */
    public boolean clickInProgress = false;
    /**
     * Holds the cam load and every search request. All of them are disposed in onDestroy.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public SearchBar searchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseCrashlytics.getInstance().setCustomKey("current_fragment_lifecycle", "OnCreate: " + MySearchFragment.this.getClass().getName());
        // A fresh list replaces the one from any earlier instance. It has to exist before
        // subscribeToCams, whose results are appended to it.
        camItems = new ArrayList<>();
        // Get activity application
        App app = (App) requireActivity().getApplication();
        // peekComponent does not build the component, so this relies on App.onCreate having built
        // it. The inject call sets presenter, which attachView needs on the next line.
        app.peekComponent().inject(this);

        presenter.attachView(this);

        // Load the cam rows from the repository
        subscribeToCams(app);

        // Adapter holding the search result rows
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        // Get the cam items passed in the activity intent
        Intent intent = requireActivity().getIntent();
        // The intent must carry this extra, because addAll throws NullPointerException when given
        // a null list.
        List<CamItem> intentCams = intent.getParcelableArrayListExtra("camItemsKey");

        // Add the intent's cam items to camItems
        camItems.addAll(intentCams);
        setSearchResultProvider(this);
        setOnItemViewClickedListener(this);
        setOnItemViewSelectedListener(this);

        // startSpeechRecognizer is handed to setSpeechRecognitionCallback only on platform index 1 with RECORD_AUDIO granted.
        if (CamItemUtils.getPlatformIndex(requireActivity()) == 1 && hasRecordAudioPermission()) {
            setSpeechRecognitionCallback(MySearchFragment.this::startSpeechRecognizer);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().setCustomKey("current_fragment_lifecycle", "OnCreateView: " + MySearchFragment.this.getClass().getName());
        // The progress bar is built before the layout so that it can be added to the search frame
        // below. It stays visible until the cam load finishes.
        createProgressBar();
        progressBar.setVisibility(View.VISIBLE);
        // The lookups below depend on the lb_ view ids that the leanback layout inflated here
        // provides.
        View v = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

        FrameLayout searchFrame = v.findViewById(R.id.lb_search_frame);
        searchBar = searchFrame.findViewById(R.id.lb_search_bar);
        searchFrame.setBackgroundColor(v.getContext().getResources().getColor(R.color.settings_bg));
        searchFrame.addView(progressBar);
        // The search bar stays hidden until showSearchResults reveals it.
        searchBar.setVisibility(View.GONE);
        SpeechOrbView speechOrb = searchBar.findViewById(R.id.lb_search_bar_speech_orb);
        // On platform index 1 the orb stays hidden and the bar is shifted 64 dp instead.
        if (getActivity() != null && CamItemUtils.getPlatformIndex(getActivity()) == 1) {
            setSearchBarMargin(searchBar);
            speechOrb.setVisibility(View.GONE);
        }
        // On platform index 0 a visible orb is hidden now and shown again 300 ms later.
        if (CamItemUtils.getPlatformIndex(getActivity()) == 0 && speechOrb.getVisibility() == View.VISIBLE) {
            speechOrb.setVisibility(View.GONE);
            handler.postDelayed(() -> showSpeechOrb(speechOrb), 300);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        // Disposing stops the pending load and search callbacks from reaching views after the
        // fragment is destroyed.
        subscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The activity is cached here so that showRowLoadError and launchDetails can still reach
        // it after getActivity() returns null.
        hostActivity = getActivity();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from DetailsActivity lands here, so the click guard is released and another
        // item can be opened.
        clickInProgress = false;
    }

    public final void search(String query) {
        // For example, "beach" is stored in searchQuery and a row of matches follows about 10 ms
        // later. An empty string, null or the literal "nil" instead removes every row, including
        // any "No Results Found" row.
        if (!TextUtils.isEmpty(query) && !query.equals("nil")) {
            searchQuery = query;
            searchDelayed(SEARCH_DELAY_MS);
        } else {
            rowsAdapter.clear();
        }
    }

    public final Single<ListRow> fetchSearchRow() {
        // fromCallable runs nothing until the Single is subscribed, so the matching loop runs on
        // the scheduler that searchDelayed picks.
        return Single.fromCallable(MySearchFragment.this::buildSearchResultsRow);
    }

    private ListRow buildSearchResultsRow() {
        List<CamItem> list = new ArrayList<>();
        // The query is read once, so every item in this pass is tested against the same text even
        // if searchQuery changes midway.
        String query = searchQuery;
        for (CamItem item : camItems) {
            if (matchesQuery(item, query)) {
                list.add(item);
            }
        }
        ArrayObjectAdapter listRowAdapter =
                new ArrayObjectAdapter(new CardPresenter());
        listRowAdapter.addAll(0, list);
        HeaderItem header;
        // Exactly one row is returned either way. Three matches give a "Search Results" row of
        // three cards, and zero matches give an empty row headed "No Results Found".
        if (list.size() > 0) {
            header = new HeaderItem("Search Results");
        } else {
            header = new HeaderItem("No Results Found");
        }
        return new ListRow(header, listRowAdapter);
    }

    public static void addRowToAdapter(ListRow row) {
        // This method is static so searchDelayed can pass it as a method reference. It is called
        // on the main thread.
        rowsAdapter.add(row);
    }

    private void showRowLoadError(Throwable error) {
        // Handles errors for both the cam load and each search. It uses the cached hostActivity as
        // its Context.
        Toast.makeText(
                hostActivity,
                "Failed to load row, try again.",
                Toast.LENGTH_SHORT
        )
                .show();
    }

    // Query text changed
    @Override
    public boolean onQueryTextChange(String s) {
        search(s);
        return true;
    }

    // Query text submitted
    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.i(SEARCH_TAG, String.format("Search Query Text Submit %s", query));
        // A submit matching the last query is skipped, because typing that text already ran the
        // search. Objects.equals also covers a null searchQuery.
        if (!Objects.equals(searchQuery, query)) {
            search(query);
        }
        return true;
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        // This is null until onCreate has created the adapter.
        return rowsAdapter != null ? rowsAdapter : null;
    }

    private void startSpeechRecognizer() {
        try {
            // Request code 0 is the value that onActivityResult checks for.
            startActivityForResult(getRecognizerIntent(), 0);
        } catch (ActivityNotFoundException e) {
            // If the device has no recognizer, the error is logged and no search starts.
            Log.e(SEARCH_TAG, "Cannot find activity for speech recognizer", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The recognizer that startSpeechRecognizer opens hands its words back here; they are
        // searched as a submitted query.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setSearchQuery(data, true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void showSpeechOrb(SpeechOrbView speechOrb) {
        speechOrb.setVisibility(View.VISIBLE);
    }

    public List<CamItem> toCamItems(List<CamData> camData) {
        for (CamData data : camData) {
            // Converted items are appended to the shared camItems.
            camItems.add(CamItemUtils.toCamItem(data));
        }
        // The returned list is the whole accumulated camItems, not just this payload. For example,
        // five intent items plus three converted here give up to eight items after sorting and
        // deduplication.
        return CamItemUtils.sortAndDedupe(camItems);
    }

    public final void showSearchResults(List<CamItem> items) {
        // The load has finished, so the spinner gives way to the search bar. camItems, which the
        // loads have already filled, is sorted and deduplicated once more.
        progressBar.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        camItems = CamItemUtils.sortAndDedupe(camItems);
    }

    public final void setSearchBarMargin(SearchBar searchBar) {
        FrameLayout.LayoutParams params = (
                FrameLayout.LayoutParams) searchBar.getLayoutParams();
        // The cast requires the bar to sit directly in a FrameLayout. 64 dp is converted to pixels
        // for the current density.
        params.setMarginStart(CamItemUtils.dpToPx(requireContext(), 64));
        searchBar.setLayoutParams(params);
    }

    public final boolean matchesQuery(CamItem camItem, String query) {

        // && binds tighter than ||. The keyword test runs only when keywords are non-null, while
        // the name test runs in every case, so an item with null keywords can match by name alone.
        return (camItem.getKeywords() != null && presenter.matchesKeywords(camItem, query)
                || presenter.matchesName(camItem, query));
    }

    public final void createProgressBar() {
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
        // Sized at 256 by 256 pixels, not dp, and centred in the search frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(256, 256);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
    }

    public final void subscribeToCams(App app) {

        SearchRepository repository = new SearchRepository(app, ServiceFactory.getInstance());
        // zip emits only after all three loads succeed. If any one fails, the whole Single errors,
        // showRowLoadError shows its toast, and the search bar stays hidden.
        Single<List<CamItem>> cams = Single.zip(
                repository.loadCameras().subscribeOn(Schedulers.io()),
                repository.loadYoutubeCams().subscribeOn(Schedulers.io()),
                repository.loadMyCams().subscribeOn(Schedulers.io()),
                this::combineResults
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // The result is added to subscriptions so onDestroy can cancel it.
        subscriptions.add(cams.subscribe(this::showSearchResults, this::showRowLoadError));
    }

    private List<CamItem> combineResults(ApiPayload camerasPayload,
                                         ApiPayload youtubePayload,
                                         ApiPayload myCamsPayload) {
        List<CamItem> data = new ArrayList<>();
        // Each fetchCams call returns the accumulated camItems, so youtubeItems includes
        // cameraItems and myCamItems includes both.
        cameraItems = fetchCams(camerasPayload);
        youtubeItems = fetchCams(youtubePayload);
        myCamItems = (ArrayList<CamItem>) fetchCams(myCamsPayload);
        data.addAll(cameraItems);
        data.addAll(youtubeItems);
        data.addAll(myCamItems);
        return data;
    }

    public final List<CamItem> fetchCams(ApiPayload payload) {
        // Only a non-null payload with status "success" yields items. Any other payload returns
        // an empty list, so the other rows still load.
        if (payload != null && payload.getStatus().equals("success")) {
            return toCamItems(payload.getData().getCams());
        }
        return new ArrayList<>();
    }


    public void searchDelayed(long delay) {
        // Old rows are removed before the new request starts. The new row is built on the io
        // thread after the delay and added on the main thread.
        rowsAdapter.clear();
        subscriptions.add(fetchSearchRow()
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MySearchFragment::addRowToAdapter,
                        this::showRowLoadError));
    }

    public final boolean hasRecordAudioPermission() {
        Context context = getActivity();
        // Throws NullPointerException when the fragment has no activity.
        Objects.requireNonNull(context);
        return PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(
                Manifest.permission.RECORD_AUDIO,
                context.getPackageName()
        );
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder ownerViewHolder,
                   Object item,
                   RowPresenter.ViewHolder rowViewHolder,
                   Row row) {
        // Only CamItem results open details, and only one at a time.
        if (!clickInProgress && item instanceof CamItem) {
            detailsIntent = new Intent(getActivity(), DetailsActivity.class);
            selectedCam = item;
            selectedViewHolder = ownerViewHolder;
            clickInProgress = true;
            // The fields stored above are what the SearchView callbacks below use to build and
            // start the intent.
            presenter.loadDetails(item, ownerViewHolder);
        }
    }

    @Override
    public void onCamUnavailable(CamItem camItem) {
        // Releasing the guard lets the user pick another camera after the toast.
        clickInProgress = false;
        Toast.makeText(getContext(), "This camera is unavailable at this time", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDetailsWithWeatherLoaded(CamData camData, WeatherData weatherData) {
        detailsIntent.putExtra("Details", camData);
        // Safe cast: onItemClicked stores selectedCam only after checking it is a CamItem.
        detailsIntent.putExtra("Camera", (CamItem) selectedCam);
        // The detail data, the clicked item and the weather are put under the keys "Details",
        // "Camera" and "weather".
        detailsIntent.putExtra("weather", weatherData);
        launchDetails();
    }

    @Override
    public void onDetailsLoaded(CamData data) {
        // Same as the weather callback, but no "weather" extra is added.
        detailsIntent.putExtra("Details", data);
        detailsIntent.putExtra("Camera", (CamItem) selectedCam);
        launchDetails();
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder ownerViewHolder,
                   Object item,
                   RowPresenter.ViewHolder rowViewHolder,
                   Row row) {
        if (ownerViewHolder != null) {
            // The selected card must be a CamCardView, the host must be MySearchActivity, and the
            // item must be a CamItem, or these casts throw.
            CamCardView card = (CamCardView) ownerViewHolder.view;
            ((MySearchActivity) requireActivity()).setItemAndButton((CamItem) item, card);
        }
    }

    public final void launchDetails() {
        if(getActivity() != null){
            // The clicked card's image view is shared under the transition name "hero".
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), ((CamCardView) selectedViewHolder.view).getImageView(), "hero").toBundle();
            startActivity(detailsIntent, bundle);
        } else if (isVisible()) {
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(hostActivity, ((CamCardView) selectedViewHolder.view).getImageView(), "hero").toBundle();
            startActivity(detailsIntent, bundle);
        }
    }
}
