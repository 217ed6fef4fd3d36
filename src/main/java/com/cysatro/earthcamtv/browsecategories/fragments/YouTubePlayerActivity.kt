/*
 * Plays one camera's YouTube live stream in an embedded player, with overlays for camera name,
 * location, weather, view count and the camera's local time. onCreate reads the camera from the
 * intent. The player's ready callback then loads the video, fetches weather, listens for timeout
 * broadcasts and starts a free-user timer. Later camera changes come from the injected presenter
 * through onItemChanged, which loads the video and asks for weather; the presenter answers through
 * onDetailsLoaded, which fills the overlays. In favorites mode, a favorites list from a view model
 * is sorted, and remote keys or player errors step through it with wraparound.
 */
package com.cysatro.earthcamtv.browsecategories.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import app.animation.AnimationHelper
import app.camdata.CamData
import app.main.CustomDialog
import app.main.DialogCallback
import app.playback.PlaybackFragment
import app.prefs.AppSettings
import app.prefs.PurchasePrefs
import app.support.AnalyticsLogger
import app.support.CamItemUtils
import app.support.ServiceFactory
import app.support.UiHelper

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.cysatro.earthcamtv.androie.R
import com.cysatro.earthcamtv.browsecategories.CamItem
import com.cysatro.earthcamtv.browsecategories.TimeoutService
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity
import com.cysatro.earthcamtv.browsecategories.activities.ECTVAllAccessActivity
import com.cysatro.earthcamtv.daggerdependencyinjection.App
import com.cysatro.earthcamtv.mainmvp.MainActivity
import com.cysatro.earthcamtv.utilities.audio.AudioService
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import api.WeatherResponse
import api.WeatherData

import viewmodel.CamListViewModel

import player.PlayerInfo
import player.PlayerView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

/**
 * The activity acts as the presenter's PlayerView; the presenter is attached in onCreate and
 * drives camera switches through loadCamera and the callbacks below.
 */
class YouTubePlayerActivity : AppCompatActivity(), PlayerView {

    lateinit var activity: Activity
    lateinit var ectvItem: CamData
    lateinit var camItem: CamItem
    lateinit var ecWeatherData: WeatherData
    private var fromCategories: Boolean = false
    /**
     * Replaced on each view model emission by sortAndSelectFavorites; currentPosition indexes into
     * it.
     */
    private var listOfFavoriteCamItems: ArrayList<CamItem> = arrayListOf()
    private var currentPosition = 0
    @Inject
    lateinit var presenter: PlayerInfo
    private var isFavoritesPlayer = false
    /**
     * Direction codes passed to presenter.loadCamera and compared against favoritesDirection to
     * choose which way an automatic skip goes.
     */
    private val directionForward = 1
    private val reverseDirection = 0
    private var favoritesDirection = directionForward
    /**
     * Holds only the debounced next/previous favorite runnables, so onDestroy can clear everything
     * on it without touching mainHandler's clock, logo and timeout tasks.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    private var nextFavoriteRunnable: Runnable? = null
    private var previousFavoriteRunnable: Runnable? = null

    /**
     * A missing "timeout" extra counts as true, so any "ECTVPlaybackTimeout" broadcast without the
     * extra pauses playback too; the receiver is registered only once the player is ready, so
     * ytPlayer is set when it fires.
     */
    private val timeoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("timeout", true)) {
                pauseAndShowDialog()
            }
        }
    }
    private lateinit var cameraText: TextView
    private lateinit var locationTV: TextView
    private lateinit var temperatureTV: TextView
    private lateinit var viewsTV: TextView
    lateinit var timeTV: TextView
    private lateinit var timeRunnable: Runnable
    /**
     * Set while the subscriber dialog is up so onResume does not restart playback behind it; the
     * dialog's dismiss listener clears it.
     */
    private var dialogShowing = false

    lateinit var usersSharedPref: AppSettings
    lateinit var purchasePrefs: PurchasePrefs
    lateinit var ytPlayer: YouTubePlayer
    val mainHandler = Handler(Looper.getMainLooper())
    lateinit var timeoutRunnable: Runnable
    private lateinit var logoRunnable: Runnable

    /**
     * Wraps forward: with 3 items at position 2, the position becomes -1 and then 0. With an empty
     * list the position also ends at 0, but the activity backs out before indexing.
     */
    override fun playNextFavorite() {
        if (currentPosition >= listOfFavoriteCamItems.size - 1) currentPosition = -1
        currentPosition++
        if (listOfFavoriteCamItems.size == 0) {
            onBackPressed()
        } else {
            val camItem = listOfFavoriteCamItems[currentPosition]
            Log.e("FAVPOS", "" + currentPosition)
            presenter.loadCamera(camItem, directionForward)
        }
    }

    /**
     * Each call posts another logo and overlay pass 6 s later; earlier posts are not removed, so
     * repeated calls run the pass several times.
     */
    fun showDetails(camData: CamData?) {
        cameraText.text = camData?.title
        setLocationText(camData)
        viewsTV.text = "${camData?.let { CamItemUtils.formatNumber(it.views) }} views"
        startClock(camData?.timezone)
        mainHandler.postDelayed(logoRunnable, 6000)
    }

    /**
     * The Fahrenheit null check gates both units, and any unit setting other than "°F" shows
     * Celsius: with Fahrenheit 68 and Celsius 20 and a "°C" setting, the text is "20°C".
     */
    fun applyWeatherAndDetails(camData: CamData?, ecWeather: WeatherData) {
        // A camera without a temperature shows none and passes on its own weather.
        temperatureTV.text = ""
        ecWeatherData = ecWeather
        if (ecWeather.temperature != null) {
            if (ecWeather.temperature.fahrenheit != null) {
                val temp =
                    if (usersSharedPref.temperatureUnit == "°F") ecWeather.temperature.fahrenheit
                    else ecWeather.temperature.celsius
                temperatureTV.text = "${temp}${usersSharedPref.temperatureUnit}"
            }
        }
        showDetails(camData)
    }

    /**
     * A null camData throws here. The items are stored before loadVideo because loadVideo reads
     * ectvItem's id.
     */
    override fun onItemChanged(camItem: CamItem, camData: CamData?) {
        setCurrentItems(camData!!, camItem)
        loadVideo()
        presenter.loadWeather(camData)
    }

    fun setCurrentItems(camData: CamData, camItem: CamItem) {
        this.ectvItem = camData
        this.camItem = camItem
    }

    override fun getHostActivity(): Activity {
        return this
    }

    /**
     * Same test as the free-user timer in the ready callback: no yearly access and no active
     * promo.
     */
    override fun isFreeUser(): Boolean {
        return !purchasePrefs.hasYearlyAccess() && !purchasePrefs.isPromoActive
    }

    /**
     * The state is used when present, otherwise the country: city "Paris" with empty state gives
     * "Paris, France". If the city and the fallback part are both empty strings, the result is ",
     * " and is cleared.
     */
    fun setLocationText(ec: CamData?) {
        val locationText =
            if (ec != null) {
                if (ec.state != null && ec.state != "") {
                    "${ec.city}, ${ec.state}"
                } else {
                    "${ec.city}, ${ec.country}"
                }
            } else ""
        locationTV.text = if (locationText != ", ") locationText else ""
    }

    /**
     * Builds a 12-hour "h:mm a" formatter unless the setting is "24hourTimeFormat". A blank or
     * null zone hides the clock view instead.
     */
    fun startClock(timeZone: String?) {
        if (timeZone != null && timeZone != "") {
            var formatter = SimpleDateFormat("h:mm a", Locale.getDefault())
            if (usersSharedPref.timeHourFormat == "24hourTimeFormat")
                formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            // Ends the previous camera's tick loop before timeRunnable is replaced, since only the
            // current runnable can be removed afterwards.
            stopClock()

            timeRunnable = object : Runnable {
                override fun run() {
                    try {
                        // TimeZone.getTimeZone falls back to GMT for an unknown id, so a bad zone
                        // shows GMT time rather than failing.
                        formatter.timeZone = TimeZone.getTimeZone(timeZone)
                        val formattedTime: String = formatter.format(Date())
                        timeTV.text = formattedTime
                        // Re-posting itself inside the try makes the clock tick every 10 s; an
                        // exception skips the re-post, and the loop stops.
                        mainHandler.postDelayed(this, 10000)
                    } catch (e: Exception) {
                    }
                }
            }
            // The loop starts only when the activity is already resumed; this method does not post
            // it in any other state.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                mainHandler.post(timeRunnable)
        } else {
            timeTV.text = ""
            timeTV.visibility = View.GONE
        }
    }

    fun stopClock() {
        if (::timeRunnable.isInitialized)
            mainHandler.removeCallbacks(timeRunnable)
    }

    private fun loadVideo() {
        // fall back to a default video when no item is set
        val videoId = if (::ectvItem.isInitialized) ectvItem.itemId else "5Ayy6vFjxkc"
        // Before the player is ready nothing happens; the ready callback calls this again, so the
        // first video still loads. Playback starts at 0 s.
        if (::ytPlayer.isInitialized) {
            ytPlayer.loadVideo(videoId, 0f)
            ytPlayer.play()
        }
    }

    /**
     * Reached only from the free-user timeout paths, both of which are set up after ytPlayer is
     * assigned.
     */
    private fun pauseAndShowDialog() {
        ytPlayer.pause()
        showSubscriberDialog(activity)
        dialogShowing = true
    }

    fun setViewVisible(view: View, isVisible: Boolean) {
        if (isVisible) {
            AnimationHelper().fadeIn(view)
        } else {
            // Hiding is immediate while showing is animated, so a view can vanish mid fade-in.
            view.visibility = View.GONE
        }
    }

    /**
     * Uses the same "Details" and "Camera" keys that onCreate reads.
     */
    fun putDetailExtras(intent: Intent) {
        intent.putExtra("Details", ectvItem)
        intent.putExtra("Camera", camItem)
        intent.putExtra("fromPlayback", true)
    }

    fun putWeatherExtra(intent: Intent) {
        // The old weather is removed first, so a reused intent never carries an earlier camera's
        // weather when none has loaded yet.
        intent.removeExtra("weather")
        if (::ecWeatherData.isInitialized)
            intent.putExtra("weather", ecWeatherData)
    }

    /**
     * Both the current camera's favorite flag and favorites mode are needed; the debounced
     * runnables check the same two conditions again when they run.
     */
    fun canNavigateFavorites(): Boolean {
        return camItem.inFavorites == 1 && isFavoritesPlayer
    }

    fun isKeyUp(event: KeyEvent?): Boolean {
        // A null event throws.
        return event!!.action == KeyEvent.ACTION_UP
    }

    fun isNextKey(keyCode: Int, event: KeyEvent?): Boolean {
        // Since && binds tighter than ||, this is fast-forward, or right on platform index 0, on
        // key release: right on another platform index does nothing.
        return (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || CamItemUtils.getPlatformIndex(baseContext) == 0
                && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                && isKeyUp(event)
    }

    fun isPreviousKey(keyCode: Int, event: KeyEvent?): Boolean {
        return (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                || CamItemUtils.getPlatformIndex(baseContext) == 0
                && keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                && isKeyUp(event)
    }

    /**
     * Returns a real ArrayList, which is what lets sortAndSelectFavorites cast the result to
     * ArrayList.
     */
    fun <T> toList(arr: Array<out T>): List<T> {
        val result = ArrayList<T>()
        for (item in arr) result.add(item)
        return result
    }

    /**
     * The dialog is not cancelable, so only its buttons close it; its dismiss listener clears
     * dialogShowing.
     */
    fun showSubscriberDialog(activity: Activity) {
        val dialog: CustomDialog = CustomDialog.Builder()
            .setContext(activity)
            .setDescription("Learn more about subscriber features")
            .setTitle("Continue viewing this camera with an All Access Pass")
            .setYesButtonText("Ok")
            .setNoButtonText("Cancel")
            .setLayoutResId(R.layout.custom_dialog_alert)
            .build()
        //custom interface for dialog return values
        dialog.setCustomInterface(object : DialogCallback {
            // Opens the All Access screen with request code 1 and leaves the dialog in place.
            override fun onYesClicked() {
                val returnIntent = Intent(
                    this@YouTubePlayerActivity.applicationContext,
                    ECTVAllAccessActivity::class.java
                )
                this@YouTubePlayerActivity.startActivityForResult(
                    returnIntent,
                    1
                )
            }

            // Cancelling dismisses the dialog and backs out of the player, which in favorites mode
            // also stops the soundtrack.
            override fun onNoClicked() {
                dialog.dismiss()
                activity.onBackPressed()
            }
        })
        dialog.setOnDismissListener {
            it.dismiss()
            dialogShowing = false
        }
        dialog.setCancelable(false)
        // If showing fails, a breadcrumb is logged and the activity finishes, so a paused player
        // is not left without a dialog.
        try {
            dialog.show()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Fragment Token fail")
            if (!isFinishing) this.finish()
        }
    }

    /**
     * Requests weather by the camera's metar value; both the failure path and an unsuccessful
     * response still fill the overlays through showDetails.
     */
    private fun fetchWeather(ectv: CamData?) {
        val api = ServiceFactory.createApi()
        FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Weather")
        api.getWeather(ectv?.metar).enqueue(object : Callback<WeatherResponse> {
            override fun onFailure(call: Call<WeatherResponse>, t: Throwable) {
                FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Weather Failed: " + t.message)
                showDetails(ectv)
            }

            override fun onResponse(call: Call<WeatherResponse>, response: Response<WeatherResponse>) {
                // An unsuccessful response shows the details without weather, as a failure does. A
                // successful one with a null body throws.
                if (response.isSuccessful) {
                    val ecWeather = response.body()!!.weather
                    applyWeatherAndDetails(ectv, ecWeather)
                } else showDetails(ectv)
            }
        })
    }

    /**
     * In favorites mode the soundtrack keeps playing through onPause, so it is stopped here on
     * exit.
     */
    override fun onBackPressed() {
        if (isFavoritesPlayer)
            AudioService.launcher.stop(activity)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        (activity.getApplication() as App).peekComponent().inject(this)
        FirebaseCrashlytics.getInstance().setCustomKey("current_activity_lifecycle", "OnCreate: ${this.localClassName}")
        presenter.attachView(this)

        purchasePrefs = PurchasePrefs(this)
        // The player view is created in code and added to the yt_layout container, not inflated
        // from the layout.
        setContentView(R.layout.activity_you_tube_player)
        val youTubePlayerView = YouTubePlayerView(this)
        val playerLayout = findViewById<LinearLayout>(R.id.yt_layout)
        val logo = findViewById<ImageView>(R.id.ectv_logo)
        cameraText = findViewById(R.id.camera_name_tv)
        locationTV = findViewById(R.id.location_tv)
        timeTV = findViewById(R.id.textViewTime)
        temperatureTV = findViewById(R.id.textViewWeather)
        viewsTV = findViewById(R.id.views_tv)
        usersSharedPref = AppSettings(applicationContext)

        playerLayout.addView(youTubePlayerView)


        // On API 33 and later the typed getParcelableExtra is used. Both paths throw if "Details"
        // or "Camera" is missing, so both items are set after this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ectvItem = intent.getParcelableExtra("Details", CamData::class.java)!!
            camItem = intent.getParcelableExtra("Camera", CamItem::class.java)!!
        } else {
            @Suppress("DEPRECATION") ectvItem = intent.getParcelableExtra("Details")!!
            @Suppress("DEPRECATION") camItem = intent.getParcelableExtra("Camera")!!
        }
        fromCategories = intent.getBooleanExtra("fromCategories", false)

        isFavoritesPlayer = intent.getBooleanExtra("gotoFavoritesPlayer", false)
        // Outside favorites mode any soundtrack from an earlier screen is stopped; favorites mode
        // keeps or starts it.
        if (!isFavoritesPlayer) {
            AudioService.launcher.stop(applicationContext)
        }

        // Fixed for this activity's life; player errors and offline favorites skip in this
        // direction.
        favoritesDirection =
            intent.getIntExtra(
                "currentDirectionOfFavoritesPlayer",
                directionForward
            )
        // The favorite and favorites-mode checks run again when the runnable fires, because the
        // current camera may have changed during the 1 s delay.
        nextFavoriteRunnable = Runnable {
            Log.e("NextFav", "1")
            if (camItem.inFavorites == 1 && isFavoritesPlayer) {
                playNextFavorite()
            }
        }
        previousFavoriteRunnable = Runnable {
            Log.e("NextFav", "0")
            if (camItem.inFavorites == 1 && isFavoritesPlayer) {
                playPreviousFavorite()
            }
        }

        // Each emission of the observed list re-sorts it and re-finds the current camera, so
        // changes to favorites while playing are picked up.
        if (isFavoritesPlayer) {
            val ectvViewModel = CamListViewModel(application)
            if (usersSharedPref.favoritesOrder == "Alphabetical Order") {
                ectvViewModel.alphabeticalFavorites.observe(this) { camItems ->
                    sortAndSelectFavorites(
                        camItems,
                        CamItem.nameComparator
                    )
                }
            } else {
                ectvViewModel.favoritesByDate.observe(this) { camItems ->
                    sortAndSelectFavorites(
                        camItems,
                        CamItem.idComparator
                    )
                }
            }
        }

        if (!::camItem.isInitialized)
            camItem = CamItemUtils.toCamItem(ectvItem)

        // Registers the player view for the activity's lifecycle events.
        lifecycle.addObserver(youTubePlayerView)

        // Runs 6 s after each details update: the logo fades in and every overlay is shown or
        // hidden according to the display settings.
        logoRunnable = Runnable {
            val animationHelper = AnimationHelper()
            animationHelper.fadeIn(logo)
            // Only yearly purchasers in favorites mode can have the logo hidden again after it
            // fades in.
            if (isFavoritesPlayer && purchasePrefs.isYearlyPurchased) {
                if (usersSharedPref.isHideEverything || !usersSharedPref.isShowCysaTroLogo) {
                    AnimationHelper().hideLiveAfterDelay(logo)
                }
            }
            if (usersSharedPref.isHideEverything) {
                setOverlayVisible(cameraText, false)
                setOverlayVisible(locationTV, false)
                setOverlayVisible(temperatureTV, false)
                setOverlayVisible(timeTV, false)
                setOverlayVisible(viewsTV, false)
            } else {
                setOverlayVisible(cameraText, usersSharedPref.isShowCameraName)
                setOverlayVisible(locationTV, usersSharedPref.isShowLocationName)
                setOverlayVisible(temperatureTV, usersSharedPref.isShowWeather)
                setOverlayVisible(timeTV, usersSharedPref.isShowLocalTime)
                setOverlayVisible(viewsTV, usersSharedPref.isShowViews)
            }
        }
        timeoutRunnable = Runnable {
            pauseAndShowDialog()
        }

        // Setup that needs the player object runs only here, after the library reports the player
        // ready.
        youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                ytPlayer = youTubePlayer
                loadVideo()
                fetchWeather(ectvItem)
                LocalBroadcastManager
                    .getInstance(getHostActivity().applicationContext)
                    .registerReceiver(timeoutReceiver, IntentFilter("ECTVPlaybackTimeout"))

                // Free users are limited either by the TimeoutService, started once in favorites
                // mode and reporting through the broadcast receiver, or by a local 180 s timer on
                // mainHandler.
                if (!purchasePrefs.hasYearlyAccess() && !purchasePrefs.isPromoActive) { // timer on free users
                    if (isFavoritesPlayer) {
                        if (!PlaybackFragment.isServiceRunning(baseContext, TimeoutService::class.java)) {
                            TimeoutService.companion.start(getHostActivity())
                        }
                    } else
                        mainHandler.postDelayed(timeoutRunnable, CamItemUtils.secondsToMs(180))
                }
            }

            // In favorites mode a failing video is skipped in the launch direction; outside it the
            // error is left to the library.
            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                super.onError(youTubePlayer, error)
                if (isFavoritesPlayer) {
                    if (favoritesDirection == directionForward)
                        playNextFavorite()
                    else
                        playPreviousFavorite()
                }
            }
        })
    }

    override fun onDestroy() {
        // timeoutRunnable and the clock run on mainHandler, which outlives the activity, so they
        // are removed here.
        mainHandler.removeCallbacks(timeoutRunnable)
        stopClock()
        // and a pending favorites switch
        delayHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Down returns to the details screen only when the player was opened from categories, passing
     * the current camera and any loaded weather.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fromCategories) {
                val returnIntent = Intent(this, DetailsActivity::class.java)
                putDetailExtras(returnIntent)
                putWeatherExtra(returnIntent)
                // CLEAR_TOP reuses a details screen already on the back stack instead of stacking
                // another one.
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(returnIntent)
                overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out)
            }
        } else if (isNextKey(keyCode, event)) {
            // Both runnables are cleared before posting, so only the last press within 1 s acts:
            // right and then left in quick succession plays the previous favorite only.
            if (canNavigateFavorites()) {
                delayHandler.removeCallbacks(previousFavoriteRunnable!!)
                delayHandler.removeCallbacks(nextFavoriteRunnable!!)
                delayHandler.postDelayed(nextFavoriteRunnable!!, 1000L)
            }
        } else if (isPreviousKey(keyCode, event)) {
            if (canNavigateFavorites()) {
                delayHandler.removeCallbacks(previousFavoriteRunnable!!)
                delayHandler.removeCallbacks(nextFavoriteRunnable!!)
                delayHandler.postDelayed(previousFavoriteRunnable!!, 1000L)
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        // Favorites mode keeps the soundtrack playing while paused; otherwise it is stopped.
        if (!isFavoritesPlayer)
            AudioService.launcher.stop(activity)
        super.onPause()
        try {
            // onPause can run when no receiver is registered; the local manager then ignores the
            // call, and the catch lets onPause finish on any other failure.
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(timeoutReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.trackScreen(this, "YouTube Live Screen")
        // Playback restarts on return unless the subscriber dialog is up.
        if (!dialogShowing && ::ytPlayer.isInitialized) {
            ytPlayer.play()
        }
        // onPause dropped the timeout receiver that the ready callback registered
        if (::ytPlayer.isInitialized)
            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(timeoutReceiver, IntentFilter("ECTVPlaybackTimeout"))

        // Starts the soundtrack from the saved URL in favorites mode if the audio service is not
        // already in the foreground.
        if (!MainActivity.isServiceForeground(activity, AudioService::class.java) && isFavoritesPlayer) {
            val music = usersSharedPref.soundTrackUrl
            AudioService.launcher.start(music, activity)
        }
    }

    /**
     * PlayerView Overridden functions *
     */
    override fun onDetailsLoaded(details: CamData?, weather: WeatherData) {
        applyWeatherAndDetails(details, weather)
    }

    /**
     * Presenter callback without weather: only the text details and clock are refreshed.
     */
    override fun onDetailsUpdated(details: CamData?) {
        showDetails(details)
    }

    /**
     * Wraps backward: with 3 items at position 0, the position becomes 3 and then 2. With an empty
     * list the activity backs out before indexing.
     */
    fun playPreviousFavorite() {
        if (currentPosition == 0) currentPosition = listOfFavoriteCamItems.size
        currentPosition--
        if (listOfFavoriteCamItems.size == 0) {
            activity.onBackPressed()
        } else {
            val camItem = listOfFavoriteCamItems[currentPosition]
            presenter.loadCamera(camItem, reverseDirection)
        }
    }

    /**
     * Sorts a copy, then points currentPosition at the playing camera by id; if it is not in the
     * list, the old position is kept.
     */
    fun sortAndSelectFavorites(camItems: List<CamItem>, comparator: Comparator<in CamItem>) {
        val sortedCamItemArray = camItems.toTypedArray()
        sortedCamItemArray.sortWith(comparator)
        listOfFavoriteCamItems = toList(sortedCamItemArray) as ArrayList<CamItem>
        for ((i, item) in listOfFavoriteCamItems.withIndex()) {
            if (item.id == camItem.id) {
                currentPosition = i
                break
            }
        }
        // An offline camera (camState 0) or one with no stream is skipped at once: with [A, B, C]
        // sorted, B playing and offline, forward moves to C.
        if (ectvItem.camState == 0 || ectvItem.stream == null) {
            if (favoritesDirection == directionForward)
                playNextFavorite()
            else
                playPreviousFavorite()
        }
    }

    fun setOverlayVisible(overlay: View, visible: Boolean) {
        // In the favorites player a TextView shows only if it has text and its setting allows it.
        // Otherwise the visible flag is ignored: any TextView with text shows, "0 views" is
        // hidden, and other views are left as they are.
        if (isFavoritesPlayer) {
            if (overlay is TextView)
                setViewVisible(overlay, !UiHelper.companion.isTextEmpty(overlay) && visible)
            else
                setViewVisible(overlay, visible)
        } else {
            if (overlay is TextView) {
                setViewVisible(overlay, !UiHelper.companion.isTextEmpty(overlay))
                // Checked after the fade-in starts, so a "0 views" label ends up GONE in this
                // mode.
                if (overlay.text == "0 views")
                    overlay.visibility = View.GONE
            }
        }
    }
}
