/*
 * Builds a Leanback browse screen of camera rows and opens search, details or player screens from
 * the cards. onActivityCreated injects dependencies, hands this fragment to the presenter as its
 * view, starts the view-model fetch and collects its UI states through CamFlowCollector, which
 * passes each response to the presenter or to the local lists. The overridden view methods then
 * build, replace or remove rows in the rows adapter. Saved cameras arrive through a LiveData
 * observer and drive the favorites, watchlist and trending rows, whose positions depend on
 * watchlistCount, favoritesCount and the featured and trending settings. Opening a cam takes two
 * steps: a prepare method stores an Intent in a field, and launchFromCard or launchIntent starts
 * it.
 */
package com.cysatro.earthcamtv.browsecategories.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SearchOrbView
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import com.cysatro.earthcamtv.browsecategories.CamItem
import com.cysatro.earthcamtv.browsecategories.activities.BrowseActivity
import com.cysatro.earthcamtv.browsecategories.activities.BrowseErrorActivity
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity
import com.cysatro.earthcamtv.browsecategories.activities.MySearchActivity
import com.cysatro.earthcamtv.browsecategories.activities.PlaybackActivity
import com.cysatro.earthcamtv.daggerdependencyinjection.App
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase
import com.cysatro.earthcamtv.androie.R
import browse.CategoryName
import browse.CategoryHeaderItem
import browse.CamBrowserView
import browse.CategoryView
import browse.CamApiResponse
import browse.CamDatabaseOps
import browse.Cc8CamData
import browse.IconHeaderItem
import browse.CamCardView as CategoryCameraCard
import app.support.CamItemUtils
import app.support.UiHelper
import app.prefs.PurchasePrefs
import app.prefs.AppSettings
import app.camdata.CamData
import api.WeatherData
import app.cards.CardPresenter
import app.browse.BrowseViewModel
import viewmodel.CamListViewModel
import app.security.KeyStoreSecurity
import app.analytics.Analytics
import app.main.IconHeaderPresenter

class BrowseFragment : BrowseSupportFragment(), CamBrowserView {

    /**
     * Built by the prepare methods and launched later by launchFromCard or
     * launchIntent. Null until one of them runs.
     */
    private var intent: Intent? = null
    /**
     * Set in onActivityCreated. Read by isIapPurchased and by the player intents to compute the
     * timeout flag.
     */
    private lateinit var purchasePrefs: PurchasePrefs
    /**
     * Size of the watchlist row as last built or synced. Zero means no watchlist row is shown, and
     * several row-position decisions branch on it.
     */
    private var watchlistCount = 0
    /**
     * Size of the favorites row as last built or synced, with zero meaning no favorites row. It is
     * read the same way as watchlistCount.
     */
    private var favoritesCount = 0
    /**
     * Assigned by showCamList. bindCategoryRows, bindAllCamsRow and onSearchClick read it, so any
     * of them running first throws UninitializedPropertyAccessException.
     */
    private lateinit var categoryCamItems: ArrayList<CamItem>
    /**
     * bindTrendingRow adds every trending list it binds to this list.
     */
    private val trendingCamItems = ArrayList<CamItem>()
    /**
     * Set when a card click starts opening a cam, so further clicks are dropped until onResume or
     * showCamUnavailable clears it.
     */
    private var itemClicked = false
    /**
     * Sent as the "timelapse" extra by every prepare method. It is replaced whenever
     * showCamsInCategory builds a row whose first item is a timelapse.
     */
    private var timelapseCamItems = ArrayList<CamItem>()
    /**
     * Counts calls to appendCamItems. requestNextPage and the time-lapse scroll check read it to
     * limit how many extra pages are requested.
     */
    private var loadStep = 0
    /**
     * Created by observeSavedCams. onResume and onCamerasLoaded both use this instance.
     */
    private lateinit var viewModel: CamListViewModel
    /**
     * The application object, set in onActivityCreated. The prepare methods use its application
     * context when no activity is attached.
     */
    private var app: App? = null
    /**
     * The latest snapshot of saved cameras from the LiveData, null until the first emission. The
     * favorites and watchlist builders filter it by their flags.
     */
    private var camerasInDB: List<CamItem>? = null

    @Inject
    lateinit var presenter: CategoryView
    private lateinit var categories: Array<CategoryName>
    private lateinit var usersSharedPref: AppSettings
    private lateinit var keyStoreSecurity : KeyStoreSecurity

    /**
     * The ListRow currently used as the trending row, or null when none is shown.
     * refreshTrendingRow removes or rebuilds it based on this value.
     */
    private var trendingRow: ListRow? = null
    private var changeTrending = false
    /**
     * Written on each selection. It is null when the focused card is not a CamItem.
     */
    private var selectedCamItem: CamItem? = null
    private var selectedRow: Row? = null
    private var youtubeCamItems: ArrayList<CamItem>? = null
    private var otherCamItems: ArrayList<CamItem>? = null
    /**
     * The favorites order last applied. onResume compares it with the stored setting to decide
     * whether to re-observe saved cams.
     */
    private var favoritesOrder: String? = ""

    /**
     * Filled by applyWhatsNew and read again by bindWhatsNewRow.
     */
    private lateinit var newCamItems: List<CamItem>
    /**
     * Cams converted from cc8 data by buildCategories. Entries build up across calls and are never
     * removed here.
     */
    private var ecCamItems: MutableList<CamItem> = ArrayList()
    /**
     * Null until buildCategories runs. bindCc8CategoryRows returns immediately while it is null.
     */
    private var cc8Categories: Array<CategoryName>? = null
    /**
     * Keyed by the raw metadata string, so each distinct value yields exactly one CategoryName.
     */
    private var categoryMap = HashMap<String, CategoryName>()


    /**
     * Index of browse cams by id, filled by showCamList. onCamerasLoaded uses it to pair each
     * saved cam with its browse version. A later item with a duplicate id overwrites the earlier
     * one.
     */
    private val camItemsById = HashMap<String, CamItem>()

    @Inject
    lateinit var browseViewModel: BrowseViewModel

    @Inject
    lateinit var appDataBase: AppDataBase

    /**
     * Each call creates a new CamListViewModel and observes its saved-cam LiveData with this
     * fragment as lifecycle owner. Every emission goes to onCamerasLoaded. If app is still null,
     * the !! throws, and the exception is only logged.
     */
    override fun observeSavedCams() {
        try {
            viewModel = CamListViewModel(app!!)
            viewModel.all?.observe(this) { camerasData ->
                onCamerasLoaded(camerasData)
            }
        } catch (ex : Exception) {
            Analytics.getInstance().log("Fragment detached, can't access the view_model")
        }
    }

    /**
     * Row 0 is taken to be the trending row once featured or trending is enabled. For each of its
     * cards, the saved record with the same id is observed. When one exists, it replaces the card
     * in the same slot, so the card shows the saved copy's flags.
     */
    fun bindTrendingRowObservers(viewModel: CamListViewModel) {

        refreshTrendingRow()
        if (adapter != null) {
            // The casts assume row 0 is a ListRow backed by an ArrayObjectAdapter, and they throw
            // otherwise.
            val adapterRow = adapter[0] as ListRow
            val rowAdapter = adapterRow.adapter as ArrayObjectAdapter

            if (isTrendingShown() || isFeaturedShown) {
                for (item in 0 until rowAdapter.size()) {
                    val browseItem = rowAdapter[item] as CamItem
                    // Captured for each iteration so that each observer replaces its own slot
                    // rather than the last index.
                    val index = item
                    // Replace the card with the matching camera from the internal database
                    viewModel.getCamById(browseItem.id)
                        .observe(this) { savedCam ->
                            if (savedCam != null) {
                                rowAdapter.replace(index, savedCam)
                            }
                        }
                }
            }
        }
    }

    private val isIapPurchased: Boolean
        get() = purchasePrefs.isYearlyPurchased

    override fun isTrendingShown(): Boolean {
        return usersSharedPref.isTrending
    }

    private val isFavoritesEmpty: Boolean
        get() = usersSharedPref.isFavoritesEmpty

    /**
     * Used for paging, when showCamsInCategory gets an empty title. New cams go to the end of the
     * last row, so a last row with 80 cards receives the next 100 at positions 80 to 179.
     */
    fun appendCamItems(allCams: ArrayList<CamItem>) {
        // Appends the cams to the end of the last row
        val rowsAdapter = presenter.getAdapter()
        val rowLoc = rowsAdapter.size() - 1
        val listRow = rowsAdapter[rowLoc] as ListRow
        val rowAdapter = listRow.adapter as ArrayObjectAdapter
        if (CamItemUtils.isPresent(listRow.adapter)) {
            rowAdapter.addAll(listRow.adapter.size(), allCams)
            rowAdapter.notifyArrayItemRangeChanged(listRow.adapter.size(), allCams.size)
        }

        // Incremented even when nothing was appended, so a page that fails the presence check
        // still counts toward the page limit.
        loadStep++
    }

    /**
     * The page size depends on how many pages have already been appended: step 0 asks for 100
     * cams, step 1 asks for 200, and later steps request nothing.
     */
    private fun requestNextPage() {
        var camCount: Int
        when (loadStep) {
            0 -> camCount = 100
            1 -> camCount = 200
            else -> return
        }

        presenter.loadCategory(camCount)
    }

    fun refreshTrendingRow() {
        // Three cases. Without a trending row, the playlist is requested only when access exists. A
        // filled trending row is dropped once access is lost. Otherwise a trending change flagged
        // by the host rebuilds the row, which requires the host to be a BrowseActivity.
        if (trendingRow == null) {
            if (hasAccess()) {
                presenter.loadPlaylist()
            }
        } else if (trendingRow!!.adapter.size() > 0 && !hasAccess()) {
            (adapter as ArrayObjectAdapter).remove(trendingRow)
            trendingRow = null
            // With both rows, watchlist comes first at 0 and favorites at 1. With only one of
            // them, that row goes to 0.
            if (watchlistCount > 0 && favoritesCount > 0) {
                presenter.setWatchlistRowIndex(0)
                presenter.setFavoritesRowIndex(1)
            } else if (watchlistCount > 0) {
                presenter.setWatchlistRowIndex(0)
            } else if (favoritesCount > 0) {
                presenter.setFavoritesRowIndex(0)
            }
        } else if ((activity as BrowseActivity).isTrendingChanged) {
            (activity as BrowseActivity).isTrendingChanged = false
            (adapter as ArrayObjectAdapter).remove(trendingRow)
            trendingRow = null
            presenter.loadPlaylist()
        }

    }

    /**
     * True only when a trending row is shown above both a watchlist row and a favorites row.
     * addRowAtPosition then inserts new rows at slot 3.
     */
    val isWatchlistFirst: Boolean
        get() = hasAccess() && hasWatchlistItems() && hasFavoriteItems()

    override val isFeaturedShown: Boolean
        get() = usersSharedPref.isFeatured

    /**
     * True only when both the featured and the trending settings are on.
     */
    override fun isFeaturedAndTrendingShown(): Boolean {
        var isShown = false
        if (usersSharedPref.isFeatured && usersSharedPref.isTrending) {
            isShown = true
        }
        return isShown
    }


    /**
     * Runs on each return to this screen. It restores the background, rechecks the trending row
     * and clears itemClicked so a cam can be opened again.
     */
    override fun onResume() {
        super.onResume();
        Analytics.getInstance().logTag("current_fragment_lifecycle","OnResume: "+BrowseFragment::class.java.name);
        presenter.showBackground()
        refreshTrendingRow()
        itemClicked = false

        //We observe the liveData only if favorites order is changed by user in settings
        if (favoritesOrder != usersSharedPref.favoritesOrder){
            // The old observers are removed first, so the new view model's LiveData is the only
            // source calling onCamerasLoaded.
            viewModel.all?.removeObservers(this)
            observeSavedCams()

            favoritesOrder = usersSharedPref.favoritesOrder
        }
    }


    /**
     * Decides how launchFromCard starts the stored intent. It requires a prepare method to have
     * run first, because the !! on intent and on its component throw otherwise.
     */
    fun isPlaybackIntent(): Boolean {
        val component = (intent!!.component!!.className)
        return (component.contains("PlaybackActivity") || component.contains("YouTube"))
    }

    fun hasFavoritesAndWatchlist(): Boolean {
        return hasFavoriteItems() && hasWatchlistItems()
    }

    fun hasFavoriteItems(): Boolean {
        return favoritesCount > 0
    }

    fun hasWatchlistItems(): Boolean {
        return watchlistCount > 0
    }

    fun hasAnyRows(): Boolean {
        return hasFavoriteItems() || hasWatchlistItems()
    }

    /**
     * True when either the featured or the trending setting is on, which is when a trending row is
     * requested and takes position 0.
     */
    fun hasAccess(): Boolean {
        return usersSharedPref.isFeatured || usersSharedPref.isTrending
    }

    override fun getHostActivity(): Activity? {
        return activity
    }

    /**
     * Adds one row per cc8 category after the current rows. Nothing is added while the categories
     * or the converted cams are empty.
     */
    override fun bindCc8CategoryRows(rowsAdapter: ArrayObjectAdapter?, cardPresenter: CardPresenter) {
        val categoryArray = cc8Categories ?: return
        if (!CamItemUtils.hasAnyItems(
                listOf(
                    *categoryArray
                )
            )
            || !CamItemUtils.hasAnyItems(ecCamItems)
        ) {
            return
        }

        // Header ids start at the presenter's current row index and advance only when a row is
        // actually added, so an empty category uses no id.
        var rowIndex = presenter.indexOfRow(rowsAdapter)
        for (category in categoryArray) {

            val categoryAdapter =
                ArrayObjectAdapter(cardPresenter)
            val currentCategory = category
            var categoryName: String?
            categoryName = currentCategory.name


            //Get all cams with same category
            val camItems = ArrayList<CamItem>()
            for (item in ecCamItems) {
                // A substring check on the categories string, so a category named "Beach" also
                // picks up items tagged "Beach_Town".
                if (item.categories.contains(categoryName)) {
                    camItems.add(item)
                }
            }

            categoryAdapter.addAll(0, camItems)
            val sortedArrayAdapter =
                CamItemUtils.sortAndRefreshRow(categoryAdapter, cardPresenter)

            val header = HeaderItem(rowIndex.toLong(), currentCategory.fullName)
            if (sortedArrayAdapter!!.size() > 0) {
                rowsAdapter?.add(ListRow(header, sortedArrayAdapter))
                rowIndex++
            }
        }
    }

    /**
     * With a null list, the trending cams are read from the host intent's
     * "listOfSerialTrendingCams" extra, and the row is treated as restored from the back stack. On
     * API 33 and later the typed getParcelableArrayListExtra is used, and earlier versions use the
     * deprecated untyped call.
     */
    override fun bindTrendingRow(rowsAdapter: ArrayObjectAdapter?, cardPresenter: CardPresenter?, list: List<CamItem>?) {
        val activityRef: Activity? = getHostActivity()
        var isRestoreFromStack = false
        var trendingCams = list;

        if (activityRef != null) {
            val intent: Intent = activityRef.intent

            if (trendingCams == null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    trendingCams =
                        intent.getParcelableArrayListExtra("listOfSerialTrendingCams",
                            CamItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    trendingCams = intent.getParcelableArrayListExtra("listOfSerialTrendingCams")
                }
                isRestoreFromStack = true
            }
        }

        if (trendingCams != null && trendingCams.isNotEmpty()) {

            val rowAdapter =
                ArrayObjectAdapter(cardPresenter)

            trendingCamItems.addAll(trendingCams)
            // The presenter fills rowAdapter with the trending cams before the row is created
            // around it.
            presenter.appendRow(trendingCams,rowAdapter)

            val header = HeaderItem(0, "Trending & Featured")

            trendingRow = ListRow(header, rowAdapter)

            if (rowsAdapter!=null){
                // A restored row is always inserted at 0. Otherwise an existing trending row at 0
                // is replaced in place, or a new one is inserted, and the rows below it move down.
                if(isRestoreFromStack){
                    rowsAdapter.add(0, trendingRow)
                }
                else{
                    val currentRow = rowsAdapter[0] as ListRow
                    if (currentRow.headerItem.name == "Trending & Featured"){
                        rowsAdapter.replace(0, trendingRow)
                    }
                    else{
                        rowsAdapter.add(0, trendingRow)
                        // The shift is tracked in the presenter. With both a watchlist and
                        // favorites, trending is at 0, watchlist at 1 and favorites at 2. With
                        // favorites alone, favorites is at 1.
                        var favoritesIndex = 1
                        if(watchlistCount > 0){
                            presenter.setWatchlistRowIndex(1)
                            favoritesIndex = 2
                        }
                        //favorites Row
                        if (favoritesCount>0){
                            presenter.setFavoritesRowIndex(favoritesIndex)
                        }
                    }
                }


            }

        }
    }

    /**
     * Shows a toast naming a time-lapse or a live stream, based on the cam type. It uses the
     * activity, falls back to the context, and only logs when both are null.
     */
    override fun showCamUnavailable(camItem: CamItem) {
        if (CamItemUtils.isPresent(camItem)) {
            val message = if (CamItemUtils.isTimelapseItem(camItem)) {
                "Time-Lapse clip not available, try again later"
            } else {
                "Live Stream not available, try again later"
            }

            if (activity != null) {
                UiHelper.companion.showToast(activity!!,message)
            } else if (context != null) {
                UiHelper.companion.showToast(context!!,message)
            } else {
                Analytics.getInstance().log("Activity and Context are both null")
            }
        } else {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
        }

        // Clearing the flag lets the user pick another card after a failed open.
        itemClicked = false
    }

    fun insertFavoriteRow(
        rowIndex: Int,
        favoritesAdapter: ArrayObjectAdapter,
        rowsAdapter: ArrayObjectAdapter
    ) {
        // An empty favorites adapter inserts nothing, so a favorites row is only ever added with
        // at least one card.
        if (favoritesAdapter.size() >= 1) {
            val header = HeaderItem(rowIndex.toLong(), getString(R.string.favorites_lbl))
            // Without a watchlist, the favorites row goes at 0 when no trending row sits above it,
            // otherwise at 1, and the favorites row index is set to match. With a watchlist it goes
            // at rowIndex and the index is left alone.
            if (watchlistCount == 0) { //Add a row on position 1 or 0 if no row ( trending /iap)
                if (!hasAccess()) {
                    rowsAdapter.add(0, ListRow(header, favoritesAdapter))
                    presenter.setFavoritesRowIndex(0)
                } else {
                    rowsAdapter.add(1, ListRow(header, favoritesAdapter))
                    presenter.setFavoritesRowIndex(1)
                }


            } else {
                rowsAdapter.add(rowIndex, ListRow(header, favoritesAdapter))
            }
        }
    }

    /**
     * rowIndex -1 is mapped to 0 before lookup. The row is only replaced when the slot holds a
     * watchlist, trending or favorites header. Any other row there makes the method return without
     * changes.
     */
    fun updateFavoriteRow(
        rowIndex: Int,
        favoritesAdapter: ArrayObjectAdapter,
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        //Update Favorites row if LiveData Changed for Favorites
        if (favoritesAdapter.size() > 0) {
            val header = HeaderItem(rowIndex.toLong(), getString(R.string.favorites_lbl))
            val safeIndex = if (rowIndex == -1) 0 else rowIndex
            if (!((rowsAdapter[safeIndex] as ListRow).headerItem.name == "My Watchlist" ||
                        (rowsAdapter[safeIndex] as ListRow).headerItem.name.contains("Trending") ||
                        (rowsAdapter[safeIndex] as ListRow).headerItem.name.contains("Favorites"))
            ) {
                return
            }

            // Only the exact value "Chronological Order" sorts by time here. Every other setting
            // value uses sortAndRefreshRow.
            if(usersSharedPref.favoritesOrder == "Chronological Order"){
                Log.e("Fav Order", "Chrono")
                rowsAdapter.replace(safeIndex, ListRow(header, CamItemUtils.sortRowByTime(favoritesAdapter, cardPresenter)))
            }
            else{
                Log.e("Fav Order", "Alpha")
                rowsAdapter.replace(safeIndex,
                    ListRow(header, CamItemUtils.sortAndRefreshRow(favoritesAdapter, cardPresenter)))
            }

        } else if (favoritesAdapter.size() == 0) {  //Remove favorites row if no items are in favorites adapter
            // An empty favorites list removes the row at rowIndex itself, not at the index mapped
            // from -1.
            rowsAdapter.remove(rowsAdapter[rowIndex])

        } else if (rowsAdapter[rowIndex] != null) {
            rowsAdapter.remove(rowIndex)
        }
    }

    /**
     * A non-empty watchlist replaces the row at rowIndex. An empty one removes the watchlist row,
     * resets watchlistCount and moves the favorites index up.
     */
    fun updateWatchlistRow(
        rowIndex: Int,
        watchlistAdapter: ArrayObjectAdapter,
        rowsAdapter: ArrayObjectAdapter
    ) {
        if (watchlistAdapter.size() > 0) {
            val header = HeaderItem(rowIndex.toLong(), getString(R.string.my_watchlist_lbl))
            rowsAdapter.replace(rowIndex, ListRow(header, watchlistAdapter))
        } else if (watchlistAdapter.size() == 0) {
            //Remove watchlist row if no items are in watchlist adapter
            if ((rowsAdapter[rowIndex] as ListRow).headerItem.name == "My Watchlist") {
                rowsAdapter.remove(rowsAdapter[rowIndex])
            } else {
                // When the slot at rowIndex does not carry the watchlist header, the row just
                // above it is the one removed.
                rowsAdapter.remove(rowsAdapter[rowIndex - 1])
            }
            watchlistCount = 0
            // The favorites row index is set in order. With neither featured nor trending set, the
            // later setFavoritesRowIndex(0) wins.
            if (camerasInDB!!.isNotEmpty()) {
                presenter.setFavoritesRowIndex(1)
            }
            if(!usersSharedPref.isFeatured && !usersSharedPref.isTrending){
                presenter.setFavoritesRowIndex(0)
            }

        } else if (rowsAdapter[rowIndex] != null) {
            rowsAdapter.remove(rowIndex)
        }
    }

    /**
     * Installs the finished rows adapter and hides the progress bar that onActivityCreated showed
     * with no delay.
     */
    override fun showRows(rowsAdapter: ArrayObjectAdapter) {
        adapter = rowsAdapter
        progressBarManager.hide()
    }

    override fun setupViews() {
        setupBrowseUi()
        setupSearchOrb()
        // A missing host activity makes the !! throw. The badge and brand color are then skipped,
        // and both failures are logged.
        try {
            setBadgeDrawable(ContextCompat.getDrawable(getHostActivity()!!, R.drawable.ectv_dropdown))
            setBrandColor(ContextCompat.getColor(getHostActivity()!!, R.color.fastlane_background))
        } catch (e: NullPointerException) {
            Analytics.getInstance().log("Failed to load ECTV logo in the View all cameras screen")
            Analytics.getInstance().log("Failed to set the brand color in the View all cameras screen")
        }
    }

    override fun loadTimelapseRow(
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        // Delegates to the presenter with a count of 0, where requestNextPage passes 100 or 200.
        presenter.loadCategory(0)
    }

    /**
     * Adds one row per category from showCategoryList, each holding the showCamList cams whose
     * categories string contains the category name. The rows are sorted, and empty categories are
     * skipped without using an id.
     */
    override fun bindCategoryRows(
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        var rowIndex = presenter.indexOfRow(rowsAdapter)
        for (category in categories) {
            val categoryAdapter =
                ArrayObjectAdapter(cardPresenter)
            val currentCategory = category
            val categoryName: String = currentCategory.name

            //Get all cams with same category
            val camItems = ArrayList<CamItem>()
            for (item in categoryCamItems) {
                if (item.categories.contains(categoryName)) {
                    camItems.add(item)
                }
            }

            categoryAdapter.addAll(0, camItems)
            val sortedArrayAdapter =
                CamItemUtils.sortAndRefreshRow(categoryAdapter, cardPresenter)

            // A CategoryHeaderItem tagged "category" is used here, where the cc8 rows use plain
            // HeaderItems.
            val header = CategoryHeaderItem(rowIndex, currentCategory.fullName, "category")
            if (sortedArrayAdapter!!.size() > 0) {
                rowsAdapter.add(ListRow(header, sortedArrayAdapter))
                rowIndex++
            }
        }
    }

    override fun bindWhatsNewRow(
        arrayObjectAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        // Shows the list saved by applyWhatsNew again. The arguments are not used.
        presenter.showCamsWithTitle(newCamItems, "What's New")
    }

    /**
     * Falls back to the application context when no activity is attached. Every prepare method
     * uses this same pattern.
     */
    override fun preparePlaybackIntent(camItem: CamItem) {
        var activity = if (CamItemUtils.isPresent(getActivity())) {
            getActivity()
        } else {
            app!!.applicationContext
        }

        // Only builds the intent. Launching happens in launchFromCard or launchIntent.
        intent = Intent(activity, PlaybackActivity::class.java)
        intent!!.putExtra("Camera", camItem)
        intent!!.putParcelableArrayListExtra("timelapse", timelapseCamItems)
        intent!!.putExtra("fromCategories", true)
    }

    override fun preparePlayerIntent(ectvItem: CamData, camItem: CamItem) {
        var activity = if (CamItemUtils.isPresent(getActivity())) {
            getActivity()
        } else {
            app!!.applicationContext
        }

        // Cams typed "youtube" open YouTubePlayerActivity, and all other cams open
        // PlaybackActivity.
        if (camItem.itemType != null && camItem.itemType == "youtube") {
            intent = Intent(activity, YouTubePlayerActivity::class.java)
        } else {
            intent = Intent(activity, PlaybackActivity::class.java)
        }

        intent!!.putExtra("Details", ectvItem)

        intent!!.putExtra("Camera", camItem)
        intent!!.putParcelableArrayListExtra("timelapse", timelapseCamItems)
        intent!!.putExtra("fromCategories", true)

        // True only when the user has neither a yearly purchase nor an active promo. For example,
        // no purchase with an active promo gives false.
        var enabledPlaybackFlag: Boolean =
            (!purchasePrefs.isYearlyPurchased && !purchasePrefs.isPromoActive)
        intent!!.putExtra("IntentShowTimeOutKey", enabledPlaybackFlag)
    }

    override fun prepareDetailsIntent(camItem: CamItem) {
        var activity = if (CamItemUtils.isPresent(getActivity())) {
            getActivity()
        } else {
            app!!.applicationContext
        }

        // A cc8 cam that is already a favorite goes straight to the player with
        // gotoFavoritesPlayer. Every other cam opens the details screen.
        if (camItem.itemType == "cc8_cam" && camItem.inFavorites == 1) {
            intent = Intent(activity, PlaybackActivity::class.java)
            intent!!.putExtra("gotoFavoritesPlayer", true)
        } else {
            intent = Intent(activity, DetailsActivity::class.java)
        }
        intent!!.putExtra("Camera", camItem)
        intent!!.putParcelableArrayListExtra("timelapse", timelapseCamItems)
        intent!!.putExtra("fromCategories", true)
    }

    override fun prepareCamDetailsIntent(ectvItem: CamData, camItem: CamItem) {
        var activity = if (CamItemUtils.isPresent(getActivity())) {
            getActivity()
        } else {
            app!!.applicationContext
        }

        intent = Intent(activity, DetailsActivity::class.java).putExtra("Details", ectvItem)
        intent!!.putExtra("Camera", camItem)
        intent!!.putParcelableArrayListExtra("timelapse", timelapseCamItems)
        intent!!.putExtra("fromCategories", true)
    }

    override fun prepareWeatherDetailsIntent(
        ectvItem: CamData,
        camItem: CamItem,
        ecWeather: WeatherData
    ) {
        // Falls back from the activity to the context and then to the application context.
        var activity = if (activity != null) {
            activity
        } else if (context != null) {
            context
        } else {
            app!!.applicationContext
        }

        intent = Intent(activity, DetailsActivity::class.java).putExtra("Details", ectvItem)
        intent!!.putExtra("Camera", camItem)
        intent!!.putExtra("weather", ecWeather)
        intent!!.putParcelableArrayListExtra("timelapse", timelapseCamItems)
        intent!!.putExtra("fromCategories", true)
    }

    override fun prepareWeatherPlayerIntent(
        ectvItem: CamData,
        camItem: CamItem,
        ecWeatherData: WeatherData
    ) {
        val activity = if (activity != null) {
            activity
        } else if (context != null) {
            context
        } else {
            app!!.applicationContext
        }

        // A missing type is copied from the CamData first, so the youtube check below also sees
        // types known only to the data item.
        if (camItem.itemType == null) {
            camItem.setItemType(ectvItem.itemType)
        }

        if (camItem.itemType == "youtube") {
            intent = Intent(activity, YouTubePlayerActivity::class.java)
        } else if (camItem.camState == 0) {
            // For state 0, prepareWeatherDetailsIntent builds a details intent, and the extras below are then
            // added to that intent as well.
            prepareWeatherDetailsIntent(ectvItem, camItem, ecWeatherData)
        } else {
            intent = Intent(activity, PlaybackActivity::class.java)
        }

        intent!!.putExtra("Details", ectvItem)
        intent!!.putExtra("Camera", camItem)
        intent!!.putExtra("weather", ecWeatherData)
        intent!!.putParcelableArrayListExtra("timelapse", timelapseCamItems)

        var enabledPlaybackFlag: Boolean =
            (!purchasePrefs.isYearlyPurchased && !purchasePrefs.isPromoActive)
        intent!!.putExtra("IntentShowTimeOutKey", enabledPlaybackFlag)
        // Set on every branch, including the details intent built for camState 0.
        intent!!.putExtra("gotoFavoritesPlayer", true)
        intent!!.putExtra("fromCategories", true)
    }

    /**
     * Builds the favorites row from saved cams flagged inFavorites == 1 and records its size in
     * favoritesCount. With no saved cams, neither the row nor the count changes.
     */
    override fun bindFavoritesRow(
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        val rowIndex = presenter.indexOfRow(rowsAdapter)
        if (camerasInDB != null && camerasInDB!!.isNotEmpty()) {
            val favoritesAdapter =
                ArrayObjectAdapter(cardPresenter)

            for (i in camerasInDB!!.indices) {
                if (camerasInDB!![i].inFavorites == 1) {
                    favoritesAdapter.add(camerasInDB!![i])
                }
            }

            if (favoritesAdapter.size() > 0) {
                val header = HeaderItem(rowIndex.toLong(), getString(R.string.favorites_lbl))

                // Only the exact value "Alphabetical Order" uses sortAndRefreshRow here. Every
                // other setting value sorts by time.
                if(usersSharedPref.favoritesOrder == "Alphabetical Order"){
                    rowsAdapter.add(ListRow(header, CamItemUtils.sortAndRefreshRow(favoritesAdapter, cardPresenter)))

                }else{
                    rowsAdapter.add(ListRow(header, CamItemUtils.sortRowByTime(favoritesAdapter, cardPresenter)))
                }
            }

            favoritesCount = favoritesAdapter.size()
        }
    }

    /**
     * The count from the previous pass decides between updating and inserting. For example, 0
     * before and 3 now inserts the row, and 3 before and 0 now lets updateWatchlistRow remove it.
     * The new size is stored afterwards for the next pass.
     */
    override fun syncWatchlistRow(
        rowIndex: Int,
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        if (camerasInDB != null && camerasInDB!!.isNotEmpty()) {
            val watchlistAdapter =
                ArrayObjectAdapter(cardPresenter)

            for (i in camerasInDB!!.indices) {
                if (camerasInDB!![i].inWatchlist == 1) {
                    watchlistAdapter.add(camerasInDB!![i])
                }
            }

            if (watchlistCount > 0) { //Update watchlist row
                updateWatchlistRow(rowIndex, watchlistAdapter, rowsAdapter)
            } else { //Insert watchlist row
                insertWatchlistRow(rowIndex, watchlistAdapter, rowsAdapter, cardPresenter)
            }

            watchlistCount = watchlistAdapter.size()
        } else {
            // An empty or missing snapshot removes a watchlist row that is still shown and resets
            // the count.
            if (watchlistCount > 0) {
                if ((rowsAdapter[rowIndex] as ListRow).headerItem.name == "My Watchlist") {
                    rowsAdapter.remove(rowsAdapter[rowIndex])
                } else {
                    rowsAdapter.remove(rowsAdapter[rowIndex - 1])
                }
                watchlistCount = 0
            }
        }
    }

    /**
     * Works like syncWatchlistRow for favorites, but when the snapshot is empty, the row at
     * rowIndex itself is removed.
     */
    override fun syncFavoritesRow(
        rowIndex: Int,
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        if (camerasInDB != null && camerasInDB!!.isNotEmpty()) {
            val favoritesAdapter =
                ArrayObjectAdapter(cardPresenter)

            for (i in camerasInDB!!.indices) {
                if (camerasInDB!![i].inFavorites == 1) {
                    favoritesAdapter.add(camerasInDB!![i])
                }
            }

            if (favoritesCount > 0) { //Update favorites row
                updateFavoriteRow(rowIndex, favoritesAdapter, rowsAdapter, cardPresenter)
            } else { //Insert favorites row
                insertFavoriteRow(rowIndex, favoritesAdapter, rowsAdapter)
            }

            favoritesCount = favoritesAdapter.size()
        } else {
            if (favoritesCount > 0) {
                rowsAdapter.remove(rowsAdapter[rowIndex])
                favoritesCount = 0
            }
        }
    }

    /**
     * Adds a row from presenter-built cams, choosing the header by title. If no cams could be
     * built but allCams has items, those are bound and placed through addRowAtPosition.
     */
    override fun showCamsInCategory(
        list: List<CamData>?,
        rowsAdapter: ArrayObjectAdapter?,
        cardPresenter: CardPresenter?,
        title: String?,
        allCams: List<CamItem>?
    ) {

        // Bind the row and get the current index
        val rowIndex = presenter.indexOfRow(rowsAdapter)

        // Create a new ArrayObjectAdapter for the row
        val rowAdapter =
            ArrayObjectAdapter(cardPresenter)

        // Convert CamData items
        val camItems = presenter.buildCamRows(list, rowAdapter)

        // Check if there are any valid cam items
        if (CamItemUtils.hasAnyItems(camItems)) {
            when {
                // The title test ignores case. The cams are kept in youtubeCamItems, and the
                // header gets the YouTube icon.
                title.equals("youtube", ignoreCase = true) -> {
                    // YouTube specific header
                    val header = IconHeaderItem(rowIndex, title, R.drawable.yt_icon_mono_dark)
                    youtubeCamItems = camItems
                    rowsAdapter?.add(ListRow(header, rowAdapter))
                }
                //DailyMotion & YT Videos
                title!!.contains("Top Videos") -> {
                    val header = HeaderItem(rowIndex.toLong(), title)
                    rowsAdapter?.add(ListRow(header, rowAdapter))
                }
                // An empty title is not given a row. Its cams are treated as another page for the
                // last row.
                title == "" -> {
                    appendCamItems(camItems)

                }
                //Add Categories
                else -> {
                    // The first item's type decides the row kind for the whole row. A timelapse
                    // row also replaces the list that is sent with every intent.
                    val camItem = camItems[0]!!

                    if (camItem.itemType.equals("timelapse", ignoreCase = true)) {
                        // Timelapse items
                        val header = HeaderItem(rowIndex.toLong(), title)
                        timelapseCamItems = camItems

                        rowsAdapter?.add(ListRow(header, rowAdapter))
                    } else {
                        val header = HeaderItem(rowIndex.toLong(), title)
                        otherCamItems = camItems

                        rowsAdapter?.add(ListRow(header, rowAdapter))
                    }
                }
            }
        }

        // If no valid cam items and allCams are available, bind cams to the row
        else if (CamItemUtils.hasAnyItems(allCams)) {
            // Bind cams to the row
            presenter.appendRow(allCams, rowAdapter)

            // Create and add the header for the row
            val header = HeaderItem(rowIndex.toLong(), title)
            rowsAdapter?.let { addRowAtPosition(it, ListRow(header, rowAdapter)) }
        }
    }

    /**
     * Like bindFavoritesRow, but for inWatchlist == 1. The row is left unsorted here, while
     * insertWatchlistRow sorts it.
     */
    override fun bindWatchlistRow(
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        val rowIndex = presenter.indexOfRow(rowsAdapter)
        if (camerasInDB != null && camerasInDB!!.isNotEmpty()) {
            val watchlistAdapter =
                ArrayObjectAdapter(cardPresenter)

            for (i in camerasInDB!!.indices) {
                if (camerasInDB!![i].inWatchlist == 1) {
                    watchlistAdapter.add(camerasInDB!![i])
                }
            }

            if (watchlistAdapter.size() > 0) {
                val header = HeaderItem(rowIndex.toLong(), getString(R.string.my_watchlist_lbl))
                rowsAdapter.add(ListRow(header, watchlistAdapter))
            }

            watchlistCount = watchlistAdapter.size()
        }
    }

    override fun loadMyCamsRow(
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        presenter.loadMyCams()
    }

    override fun loadYoutubeRow(
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {
        presenter.loadYoutubeCams()
    }

    /**
     * The list is copied into categoryCamItems, and camItemsById is rebuilt from the same items.
     */
    override fun showCamList(camItems: List<CamItem>) {
        categoryCamItems = ArrayList(camItems)
        for (item in camItems) {
            camItemsById[item.id] = item
        }
    }

    override fun showCategoryList(categories: Array<CategoryName>) {
        this.categories = categories
    }

    /**
     * Places a row under the fixed top rows. Access with both watchlist and favorites gives slot
     * 3. Access with one of them, or both without access, gives 2. Neither gives 0. Access with
     * neither, or one without access, gives 1. An empty rows adapter always takes the row at 0.
     */
    fun addRowAtPosition(rowsAdapter: ArrayObjectAdapter, row: ListRow) {
        var rowLoc = 0
        if (isWatchlistFirst) {
            rowLoc = 3
        } else if (hasAccess() && hasAnyRows() ||
            hasFavoritesAndWatchlist()
        ) {
            rowLoc = 2
        } else if (!hasAnyRows() && !hasAccess()) {
            rowLoc = 0
        } else {
            rowLoc = 1
        }

        if (rowsAdapter.size() <= 0) {
            rowsAdapter.add(0, row)
        } else {
            rowsAdapter.add(rowLoc, row)
        }
    }

    fun insertWatchlistRow(
        rowIndex: Int,
        watchlistAdapter: ArrayObjectAdapter,
        rowsAdapter: ArrayObjectAdapter,
        cardPresenter: CardPresenter
    ) {

        // Nothing is inserted for an empty watchlist, and the favorites index is then left alone.
        if (watchlistAdapter.size() > 0) {
            //sortAdapter row
            val sortedArrayAdapter =
                CamItemUtils.sortAndRefreshRow(watchlistAdapter,
                    cardPresenter)
            val header =
                HeaderItem(rowIndex.toLong(), getString(R.string.my_watchlist_lbl))

            rowsAdapter.add(rowIndex, ListRow(header, sortedArrayAdapter))

            // Without featured or trending the favorites row index is set to 1, otherwise to 2.
            if (!usersSharedPref.isFeatured && !usersSharedPref.isTrending) {
                presenter.setFavoritesRowIndex(1)
            } else {
                presenter.setFavoritesRowIndex(2)
            }
        }
    }

    /**
     * When the state, title or thumbnail differs, all three are copied from the browse item. Any
     * "Trending Featured" text is cut from the saved categories, so "Beach Trending Featured"
     * becomes "Beach ". The cam is saved only when one of these changed it.
     */
    fun mergeCamItem(savedCamItem: CamItem, browseItem: CamItem) {
        var isUpdate = false
        val database = AppDataBase.getInstance(context)

        if (savedCamItem.camState != browseItem.camState || savedCamItem.title != browseItem.title || savedCamItem.thumbnail != browseItem.thumbnail) {
            savedCamItem.setCamState(browseItem.camState)
            savedCamItem.setTitle(browseItem.title)
            savedCamItem.setThumbnail(browseItem.thumbnail)
            isUpdate = true
        }
        if (savedCamItem.categories.contains("Trending") && CamItemUtils.isPresent(savedCamItem.categories)) {
            savedCamItem.setCategories(savedCamItem.categories.replace("Trending Featured", ""))
            isUpdate = true
        }
        if (isUpdate) {
            CamDatabaseOps.saveCam(savedCamItem, database)
        }
    }

    /**
     * Wires search clicks, card clicks and card selection to this fragment's handlers.
     */
    override fun setupListeners() {
        setOnSearchClickedListener { view: View ->
            onSearchClick(
                view
            )
        }
        setOnItemViewClickedListener(ItemClickedListener())
        setOnItemViewSelectedListener(ItemSelectedListener())
    }

    /**
     * Lists every category cam except those that removeMyEarthCams drops, sorted, as one row after
     * the current rows.
     */
    override fun bindAllCamsRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter) {
        val rowIndex = presenter.indexOfRow(rowsAdapter)
        val camsAdapter = ArrayObjectAdapter(cardPresenter)
        presenter.appendRow(categoryCamItems, camsAdapter)
        val sortedArrayAdapter = CamItemUtils.sortAndRefreshRow(
            CamItemUtils.removeMyEarthCams(camsAdapter, cardPresenter),
            cardPresenter
        )
        val header = HeaderItem(rowIndex.toLong(), "CysaTro A to Z")
        rowsAdapter.add(ListRow(header, sortedArrayAdapter))
    }

    /**
     * Shows the headers column, draws every header with IconHeaderPresenter, and lets back return
     * from the rows to the headers.
     */
    fun setupBrowseUi() {
        setHeadersState(HEADERS_ENABLED)
        setHeaderPresenterSelector(ItemPresenterSelector())
        setHeadersTransitionOnBackEnabled(true)
    }

    /**
     * The orb's built-in color animation is turned off, so its color comes only from
     * onSearchFocusChanged.
     */
    fun setupSearchOrb() {
        try {
            setSearchAffordanceColor(ContextCompat.getColor(getContext()!!, R.color.ectv_white)) //Set search orb color
            val searchOrbView = titleViewAdapter.searchAffordanceView as SearchOrbView
            searchOrbView.enableOrbColorAnimation(false)
            searchOrbView.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                onSearchFocusChanged(v, hasFocus)
            }
        } catch (ex: IllegalStateException) {
            Analytics.getInstance().log("Failed to set Focus color of searchOrb")
        }
    }

    /**
     * Opens search with the category cams and passes on the host's "soundtracks" extra.
     */
    private fun onSearchClick(view: View?) {
        val intent = Intent(activity, MySearchActivity::class.java)
        intent.putParcelableArrayListExtra("camItemsKey", categoryCamItems)
        intent.putParcelableArrayListExtra("soundtracks", activity!!.intent.getParcelableArrayListExtra<app.main.Category>("soundtracks"))
        startActivity(intent)
    }

    /**
     * The orb uses the accent color while it has focus and white otherwise.
     */
    private fun onSearchFocusChanged(view: View?, hasFocus: Boolean) {
        val color: Int = if (hasFocus) {
            ContextCompat.getColor(getContext()!!, R.color.colorAccent)
        } else {
            ContextCompat.getColor(getContext()!!, R.color.ectv_white)
        }

        setSearchAffordanceColor(color)
    }

    override fun launchFromCard(itemViewHolder: Presenter.ViewHolder) {
        val camCard = itemViewHolder.view as CategoryCameraCard
        // The card's progress bar is shown and is hidden again after either launch path.
        camCard.progressBar.visibility = View.VISIBLE
        // Intents to PlaybackActivity or a YouTube class launch directly. Others use a
        // shared-element transition on the card image. The intent must already be built, as
        // prepareCamDetailsIntent does before this call.
        if (isPlaybackIntent()) {
            launchIntent()
            camCard.progressBar.visibility = View.GONE
        } else {
            try {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity!!,
                    camCard.imageView,
                    "hero"
                )
                    .toBundle()
                activity!!.startActivity(intent!!, options)
                camCard.progressBar.visibility = View.GONE
            } catch (e: NullPointerException) {
                Analytics.getInstance().log("NullPointer happened")
                launchIntent()
                camCard.progressBar.visibility = View.GONE
            }
        }
    }

    class ItemPresenterSelector : PresenterSelector() {

        /**
         * Every header row gets a new IconHeaderPresenter, whatever the item.
         */
        override fun getPresenter(o: Any): Presenter {
            // Here initialize and return a new instance of Presenter for each row
            return IconHeaderPresenter()
        }
    }

    inner class ItemClickedListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder, item: Any,
            rowViewHolder: RowPresenter.ViewHolder, row: Row
        ) {
            // Drops repeat clicks while a cam is opening. onResume and showCamUnavailable reset the flag.
            if (itemClicked) return

            if (item is String) {
                // A string card whose text contains the error label opens BrowseErrorActivity. Any
                // other string is only shown as a toast.
                val text = item as CharSequence
                if (text.contains(getString(R.string.error_fragment))) {
                    val intent = Intent(activity, BrowseErrorActivity::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                }
            } else if (item is CamItem) {
                selectedRow = row
                presenter.setCurrentRow(row)
                Analytics.getInstance().log("BrowseAct = Cam Item Selected: " + item.title)
                itemClicked = true
                // Outside the Favorites row, trending or featured cams are returned to the caller.
                // Because && binds tighter than ||, a watchlist cam also qualifies when the
                // purchase exists and favorites is empty. The cam id is sent as the result, and
                // this screen finishes.
                if (selectedRow!!.headerItem.name.equals("Favorites", ignoreCase = true) == false) {
                    if (item.categories.contains("Trending") ||
                        item.isTrendingOrFeatured ||
                        item.inWatchlist == 1 &&
                        isIapPurchased &&
                        isFavoritesEmpty
                    ) {
                        val intent = Intent()
                        intent.putExtra("featuredtrendingidcam", item.id)
                        activity!!.setResult(Activity.RESULT_OK, intent)
                        activity!!.finish()
                        return
                    }
                }
                val camCard = itemViewHolder.view as CategoryCameraCard
                camCard.progressBar.visibility = View.VISIBLE
                // Other CamItems show the card's progress bar and leave loading details to the
                // presenter.
                presenter.loadCamDetails(item, itemViewHolder)
            } else if (item is CamData) {
                selectedRow = row
                Analytics.getInstance().log("BrowseAct = ECTV Item Selected: " + item.title)
                itemClicked = true
                // A CamData card is converted and opened directly through the details intent,
                // without the presenter.
                val camItem = CamItemUtils.toCamItem(item)
                prepareCamDetailsIntent(item, camItem)
                launchFromCard(itemViewHolder)
            }
        }
    }

    inner class ItemSelectedListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?, o: Any?,
            rowViewHolder: RowPresenter.ViewHolder?, row: Row?
        ) {
            // The casts assume every row is a ListRow backed by an ArrayObjectAdapter.
            val listRow = row as ListRow
            val rowAdapter = listRow.adapter as ArrayObjectAdapter


            try {
                // Only NullPointerException is caught here.
                // A card of another type (CamData, String) selects no CamItem.
                selectedCamItem = o as? CamItem
                if (itemViewHolder != null) {
                    // With a view holder and a non-CamItem card, the !! throws before the
                    // time-lapse check, so paging is skipped for that selection.
                    val camCard = itemViewHolder.view as CategoryCameraCard
                    (activity as BrowseActivity?)!!.bind(selectedCamItem!!, camCard)
                }
                if (listRow.headerItem.name == "Time-lapse") {
                    //infiniteScroll if time-lapse row
                    val indexOfCurrentItem = rowAdapter.indexOf(o)
                    if (indexOfCurrentItem != -1) {
                        // Paging starts 21 cards before the end. In a 100-card row, selecting
                        // index 79 requests 100 more at step 0. After that page, selecting index
                        // 179 of 200 requests 200 more. After two appends, no more pages are
                        // requested.
                        if (rowAdapter.size() - 21 == indexOfCurrentItem && loadStep <= 1) {
                            requestNextPage()
                        }
                    }
                }
            } catch (n: NullPointerException) {
            }
        }
    }


    private fun onCamerasLoaded(camerasData: List<CamItem>?) {
        // A null emission throws here. The list is copied, so later changes to camerasInDB do not
        // touch the LiveData value.
        val cameras: MutableList<CamItem> = ArrayList(camerasData!!)
        camerasInDB = cameras

        for (item in cameras) {
            val browseItem = camItemsById[item.id]
            // Merging needs both the same id and the same dbId.
            if (browseItem != null && browseItem.dbId == item.dbId) {
                mergeCamItem(item, browseItem)
            }
            if (item.inFavorites == 1) {
                Log.e("In Favorite", item.title + " - " + item.description)
            }
        }

        // Existing rows are rebuilt from the new snapshot. With no rows yet, buildRows builds
        // them.
        if (presenter.isLoaded()) {
            presenter.syncFavoritesRow()
            presenter.syncWatchlistRow()
            refreshTrendingRow()
        } else {
            presenter.buildRows()
        }

        // Runs after the rows exist, so the trending cards can be replaced with their saved
        // copies.
        bindTrendingRowObservers(viewModel)
    }


    private fun applyFeaturedCams(response: CamApiResponse) {
        val newCamData = response.data
        // Only the featured list from this response is passed to the presenter.
        presenter.setCams(newCamData.featured)
    }

    private fun applyWhatsNew(response: CamApiResponse) {
        val ecn = response.data.ecn
        val myEc = response.data.myEc
        val youtube = response.data.youtube

        // The cams are combined in a fixed order: ecn cams first, then converted myEc items, then
        // converted YouTube items.
        val all = ArrayList<CamItem>()
        all.addAll(ecn.camItems)
        all.addAll(CamItemUtils.toCamItems(myEc.ectvItems))
        all.addAll(CamItemUtils.toCamItems(youtube.ectvItems))

        // Kept so bindWhatsNewRow can show the same list again. bindWhatsNewRow running before this
        // throws on the uninitialized property.
        newCamItems = all

        presenter.showCamsWithTitle(all, "What's New")
    }

    private fun applyCategoryCams(response: CamApiResponse) {
        // The categories are handed over before setupScreen is called.
        presenter.setCategories(response.data.categories)
        presenter.setupScreen()
    }

    private fun buildCategories(listOfCc8: List<Cc8CamData>) {
        if (CamItemUtils.hasAnyItems(listOfCc8)) {
            for (camData in listOfCc8) {
                val camItem = Cc8CamData.converter.convert(camData)
                ecCamItems.add(camItem)
                // One category per distinct metadata value
                if(!categoryMap.containsKey(camData.metadata)) {
                    val category = CategoryName()
                    // Spaces become underscores in the name used for matching, and fullName keeps
                    // the original text. For example, "New York" gives name "New_York".
                    category.name = camData.metadata.replace(" ", "_")
                    category.fullName = camData.metadata
                    categoryMap[camData.metadata] = category
                }
            }
        }

        // The array is rebuilt from every category collected so far, including those from earlier
        // calls. Its order follows the HashMap's iteration order.
        cc8Categories = ArrayList(categoryMap.values).toTypedArray()

    }

    /**
     * Starts the stored intent from the first available source: the activity, then the host
     * activity, then the context. With none available, nothing starts.
     */
    fun launchIntent() {
        if (CamItemUtils.isPresent(getActivity())) {
            requireActivity().startActivity(intent!!)
        } else if (CamItemUtils.isPresent(getHostActivity())) {
            getHostActivity()?.startActivity(intent!!)
        } else if (CamItemUtils.isPresent(getContext())) {
            getContext()!!.startActivity(intent!!)
        }
    }

    private inner class CamFlowCollector(
        private val fragment: BrowseFragment
    ) : FlowCollector<BrowseViewModel.UiState> {

        /**
         * A Success state applies each non-null response in a fixed order: featured, categories,
         * cc8 cams, then all cams. An Error state shows a "Failed" toast, and any other state is
         * ignored.
         */
        override suspend fun emit(value: BrowseViewModel.UiState) {
            when (value) {

                is BrowseViewModel.UiState.Success -> {
                    value.newCamResponse?.let {
                        fragment.applyFeaturedCams(it)
                    }
                    value.categoriesResponse?.let {
                        fragment.applyCategoryCams(it)
                    }
                    value.listOfCc8?.let {
                        fragment.buildCategories(it)
                    }
                    value.allCamResponse?.let {
                        fragment.applyWhatsNew(it)
                    }
                }

                is BrowseViewModel.UiState.Error -> {
                    Toast.makeText(
                        fragment.activity,
                        "Failed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Only sets a solid category color. The title, metrics and image are not used.
     */
    override fun showBackground(title: String?, backgroundManager: BackgroundManager?, metrics: DisplayMetrics?, cachedImage: Drawable?) {
        backgroundManager!!.setColor(ContextCompat.getColor(getContext()!!, R.color.ectv_categories_color))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The progress bar shows with no delay and stays until showRows hides it.
        progressBarManager.setInitialDelay(0L)
        progressBarManager.enableProgressBar()
        progressBarManager.show()
        app = activity!!.application as App
        // Injection must happen before presenter, browseViewModel or appDataBase are touched
        // below.
        app!!.component.inject(this)

        // The preferences and key store are created before the presenter is attached and the fetch
        // starts, because the view callbacks read them.
        purchasePrefs = PurchasePrefs(activity!!.applicationContext)
        usersSharedPref = AppSettings(activity!!.applicationContext)
        keyStoreSecurity = KeyStoreSecurity(activity!!.applicationContext)

        presenter.attachView(this)
        // Recording the current order here makes the first onResume skip re-observing.
        favoritesOrder = usersSharedPref.favoritesOrder
        // Load data using the view model
        browseViewModel.fetchData(purchasePrefs, keyStoreSecurity)
        // Collection suspends while the lifecycle is below STARTED, so states are only applied
        // while the screen is at least started.
        lifecycleScope.launchWhenStarted {
            browseViewModel.state.collect(
                CamFlowCollector(this@BrowseFragment)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 123 with result 247 reads the "ChangeTrending" flag into changeTrending. Request
        // 143 with result 247 finishes the host activity.
        if (requestCode == 123 && resultCode == 247) {
            if (data != null) {
                changeTrending = data.getBooleanExtra("ChangeTrending", false)
            }
        } else if (requestCode == 143 && resultCode == 247) {
            getHostActivity()?.finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        Analytics.getInstance().logTag("current_fragment_lifecycle","OnDestroy: "+BrowseFragment::class.java.name);
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object
}
