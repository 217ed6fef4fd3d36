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

    val isRowEmpty: Boolean

    fun getActivity(): Activity?

    fun clearRows()

    fun isPlaybackFlag(): Boolean

    fun isSignedIn(): Boolean

    fun getHostActivity(): Activity?

    fun handleFeaturedResponse(rowsAdapter: ArrayObjectAdapter?, cardPresenter: CardPresenter)

    fun bindCamsInRow(rowsAdapter: ArrayObjectAdapter?, cardPresenter: CardPresenter?, list: List<CamItem>?)

    fun playCam(camItem: CamItem)

    fun bindCategoryHeader(rowsAdapter: ArrayObjectAdapter)

    fun setupViews()

    fun bindYoutubeRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun bindTimelapseRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun bindHistoryRow(arrayObjectAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun openDetails(camItem: CamItem)

    fun addCamToRow(ectvItem: CamData, camItem: CamItem)

    fun openCam(camItem: CamItem)

    fun showCamDetails(ectvItem: CamData, camItem: CamItem)

    fun showTimelapse(ectvItem: CamData, camItem: CamItem, ecWeather: WeatherData)

    fun showCamSheet(ectvItem: CamData, camItem: CamItem, ecWeatherData: WeatherData)

    fun bindMyEcRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun bindCategoryCard(rowIndex: Int, rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun onFavoritesChanged(rowIndex: Int, rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun showCamsInCategory(list: List<CamData>?, rowsAdapter: ArrayObjectAdapter?, cardPresenter: CardPresenter?, s: String?, allCams: List<CamItem>?)

    fun bindWatchlistRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun bindCamRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun bindCategoryCards(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun showCamList(camItems: List<CamItem>)

    fun showCategoryList(categories: Array<CategoryName>)

    fun scrollToTop()

    fun bindGlobalRow(rowsAdapter: ArrayObjectAdapter, cardPresenter: CardPresenter)

    fun setItemClickListener(itemViewHolder: Presenter.ViewHolder)

    fun setupCardPresenter(s: String?, backgroundManager: BackgroundManager?, metrics: DisplayMetrics?, cachedImage: Drawable?)
}
