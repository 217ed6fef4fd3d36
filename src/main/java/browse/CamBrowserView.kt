/*
 * Contract between the browse presenter and its screen. The presenter passes its
 * ArrayObjectAdapter and CardPresenter to the bind, load and sync methods to fill rows, and reads
 * the boolean flags to decide which rows to build. Intent builders take the chosen CamItem, alone
 * or paired with its CamData, and the weather variants also take WeatherData. Many parameters are
 * nullable, so implementations must handle null adapters, presenters and lists.
 */
package browse

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import api.WeatherData
import app.camdata.CamData
import app.cards.CardPresenter
import com.cysatro.earthcamtv.browsecategories.CamItem

/**
 * The browse screen (BrowseFragment) as its presenter sees it: row builders, intent builders and
 * the flags that pick the rows.
 */
interface CamBrowserView {

    /**
     * Declared as a property, unlike isTrendingShown. An implementation may back it with a field
     * or a getter.
     */
    val isFeaturedShown: Boolean

    /**
     * Both activity accessors return nullable types, so callers must check for null before use.
     */
    fun getActivity(): Activity?

    fun observeSavedCams()

    fun isTrendingShown(): Boolean

    fun isFeaturedAndTrendingShown(): Boolean

    fun getHostActivity(): Activity?

    fun bindCc8CategoryRows(rowsAdapter: ArrayObjectAdapter?, cardPresenter: CardPresenter)

    fun bindTrendingRow(rowsAdapter: ArrayObjectAdapter?, cardPresenter: CardPresenter?, list: List<CamItem>?)

    fun showCamUnavailable(camItem: CamItem)

    fun showRows(rowsAdapter: ArrayObjectAdapter)

    fun setupViews()

    fun loadTimelapseRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun bindCategoryRows(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun bindWhatsNewRow(arrayObjectAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun preparePlaybackIntent(camItem: CamItem)

    fun preparePlayerIntent(ectvItem: CamData, camItem: CamItem)

    fun prepareDetailsIntent(camItem: CamItem)

    fun prepareCamDetailsIntent(ectvItem: CamData, camItem: CamItem)

    fun prepareWeatherDetailsIntent(ectvItem: CamData, camItem: CamItem, ecWeather: WeatherData)

    fun prepareWeatherPlayerIntent(ectvItem: CamData, camItem: CamItem, ecWeatherData: WeatherData)

    fun bindFavoritesRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    /**
     * rowIndex is a position in rowsAdapter, so it must be inside the adapter's current range for
     * the row it refers to.
     */
    fun syncWatchlistRow(rowIndex: Int, rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun syncFavoritesRow(rowIndex: Int, rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    /**
     * Every parameter is nullable, including the title and the full camera list.
     */
    fun showCamsInCategory(list: List<CamData>?, rowsAdapter: ArrayObjectAdapter?, cardPresenter: CardPresenter?, title: String?, allCams: List<CamItem>?)

    fun bindWatchlistRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun loadMyCamsRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun loadYoutubeRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun showCamList(camItems: List<CamItem>)

    fun showCategoryList(categories: Array<CategoryName>)

    fun setupListeners()

    fun bindAllCamsRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun launchFromCard(itemViewHolder: Presenter.ViewHolder)

    /**
     * All four parameters are nullable, so the implementation must cope with a missing manager,
     * metrics or cached image.
     */
    fun showBackground(title: String?, backgroundManager: BackgroundManager?, metrics: DisplayMetrics?, cachedImage: Drawable?)
}
