/*
 * Shows a row of top-level settings tiles in a 12-span grid (rv_settings_buttons). Clicking a tile
 * either opens another screen or slides in a panel (rv_settings) that lists the tile's
 * SettingsItem options. Option clicks come back through onItemSelected, which dispatches on each
 * item's numeric type. The helpers it calls write AppSettings or PurchasePrefs, start or stop
 * AudioService, drive Spotify through SpotifyManager, or launch other activities. Spotify outcomes
 * arrive through the callback interfaces, mostly as Throwables whose localizedMessage is searched
 * for status codes such as "401" or "403". onCreate must create the preference objects and view
 * model before any item is built, and refreshSettingsView rebuilds every tile and option from
 * those preferences.
 */
package com.cysatro.earthcamtv.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationHelper
import app.billing.PurchaseView
import callbacks.PlaybackListener
import callbacks.PlaylistCallback
import callbacks.SpotifyConnectionCallback
import callbacks.SpotifyErrorCallback
import callbacks.SpotifyStateCallback
import callbacks.SpotifyTrackCallback
import callbacks.SpotifyVolumeCallback
import com.cysatro.earthcamtv.SubscriptionManagementWebActivity
import com.cysatro.earthcamtv.androie.R
import com.cysatro.earthcamtv.browsecategories.CamItem
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity
import com.cysatro.earthcamtv.browsecategories.activities.ECTVAllAccessActivity
import com.cysatro.earthcamtv.faq.FAQActivity
import com.cysatro.earthcamtv.mainmvp.MainActivity
import com.cysatro.earthcamtv.media.spotify.SpotifyLogInActivity
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase
import com.cysatro.earthcamtv.quickguide.QuickGuideActivity
import com.cysatro.earthcamtv.utilities.audio.AudioService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationResponse
import app.main.AppExecutors
import app.main.CustomDialog
import app.main.DialogCallback
import app.main.Category
import app.main.ToastUtil
import app.faq.FaqItem
import app.faq.FaqResponse
import browse.CamDatabaseOps
import app.settings.SettingsAdapter
import app.settings.OnSettingItemClickListener
import app.settings.SettingItem
import app.settings.SpacingItemDecoration
import settings.PanelSettingsAdapter
import app.settings2.SettingsItem
import app.settings2.SettingsItemListener
import app.prefs.AppSettings
import app.prefs.PurchasePrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.spotify.SpotifyManager
import app.spotify.SpotifyPrefsHelper
import app.api.SpotifyProfile
import app.api.PlaybackResult
import spotifymodels.SpotifyPlaybackInfo
import spotifymodels.SpotifyPlaylistItem
import spotifymodels.SpotifyPlaylists
import app.support.AnalyticsLogger
import app.support.CamItemUtils
import app.support.ServiceFactory
import app.support.UiHelper
import viewmodel.CamListViewModel

class SettingsActivity : AppCompatActivity(), OnSettingItemClickListener,
    SettingsItemListener, PurchaseView, View.OnKeyListener,
    SpotifyErrorCallback, PlaylistCallback, SpotifyStateCallback, SpotifyTrackCallback,
    SpotifyVolumeCallback,
    PlaybackListener, SpotifyConnectionCallback {
    /**
     * Stores the adapter position of the tile that just gained focus. navigateLeft and
     * navigateRight compare it with 0 and settingItems.size - 1 to decide whether focus wraps, and
     * use it as the child index to focus next.
     */
    override fun onItemFocused(position: Int) {
        Log.e("MIT-> onScroll", position.toString())
        scrollPosition = position

    }
    /**
     * Title of the tile last clicked, set to the display tile's title by setUpRecyclerView.
     * onBackPressed switches on it to choose which tile gets focus back when the panel closes.
     */
    lateinit var currentMainPanel:String

    /**
     * Reloads the Spotify user on every state change; neither value nor reconnected is checked.
     */
    override fun onUserStateChanged(value: Boolean?, reconnected: Boolean) {userService.loadUser(this@SettingsActivity)
    }

    /**
     * Assigned by buildSettingItems. initSettingsData then places the display tile at index 0, the
     * watchlist tile at 1 and the music tile at 2, and onBackPressed's scrollToPosition(1) and (2)
     * depend on that order.
     */
    lateinit var watchlistSettingItem: SettingItem
    private lateinit var musicSettingsItem: SettingItem
    private lateinit var helpSettingItem: SettingItem
    /**
     * Blank-titled tile, appended by initSettingsData only when manageSubscriptionItem is null.
     */
    private lateinit var dummySettingItem: SettingItem
    private lateinit var appDatabase: AppDataBase
    private lateinit var viewModel: CamListViewModel
    private var faqItems: ArrayList<FaqItem>? = null
    /**
     * Titles of watchlist camera rows (type 16) that the user unchecked. disableSetting adds
     * titles, enableSetting removes them, applySettingValue(6) empties the list, and onDestroy
     * writes every remaining title to the database.
     */
    private var uncheckedCameraTitles:MutableList<String> = ArrayList()
    private val activity = this

    /**
     * True while an option panel is open. onKeyDown only applies tile wrap-around while this is
     * false, and closeSettingsPanel resets it.
     */
    var panelVisible:Boolean = false
    /**
     * Read from the "soundtracks" intent extra in onCreate, or empty when absent. playSoundTrack
     * searches it, and each panel adapter receives it.
     */
    lateinit var soundTracks: ArrayList<Category>
    /**
     * Taken from the "ecplaylistkey" intent extra. getPlaylists loads this playlist by id once the
     * user's playlists arrive, but only when the key is non-empty.
     */
    private var ectvPersonalPlayListKey: String = ""


    /**
     * Last value passed to onToggle. scrollToPosition only scrolls and requests focus while this
     * is true.
     */
    private var focusable:Boolean = true
    /**
     * Set by onBackPressed just before finishing. While it is set, onPause leaves a running
     * AudioService playing.
     */
    private var resultSet = false
    /**
     * Set by openFaq and cleared again in onResume. This keeps onPause from stopping music while
     * the FAQ screen is on top.
     */
    private var launchingOwnActivity = false
    /**
     * Filled by getPlaylists. onItemClicked checks isInitialized before passing the list to a
     * panel adapter, because a panel can open before the playlists load.
     */
    private lateinit var spotifyPlaylists: ArrayList<SpotifyPlaylistItem>


    /**
     * Created in initUserService from the "SPOTIFY" preferences. Its subscriptions are cleared in
     * onStop and in several error paths.
     */
    lateinit var userService: SpotifyManager
    lateinit var sharedPrefs: SharedPreferences
    private lateinit var spotifyEditor: SharedPreferences.Editor
    private lateinit var currentlyPlaying: String
    /**
     * Context URI that restoreSpotifyState resolved. onTransferSuccess and onTransferError restart
     * playback from it.
     */
    var currentUri:String = ""


    /**
     * Set whenever the Trending or Featured switch changes. onBackPressed returns it to the caller
     * as the "ChangeTrending" extra.
     */
    private var changeTrending:Boolean = false


    /**
     * Registered for the "PONG" action in onRefresh and unregistered in onDestroy.
     */
    val pongReceiver: BroadcastReceiver = PongReceiver()


    /**
     * Backs the tile adapter. Its size sets the last index used for wrap-around and for the
     * "Information" refocus in onBackPressed.
     */
    private lateinit var settingItems: ArrayList<SettingItem>
    lateinit var mainSettingItem: SettingItem
    var scrollPosition:Int = 0

    lateinit var horizontalLayoutManager: LinearLayoutManager
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var adapter: SettingsAdapter
    lateinit var panelAdapter: PanelSettingsAdapter

    /**
     * Replaced by createManageSubItem during initSettingsData. It has options (so it opens a
     * panel) only when a yearly purchase is recorded.
     */
    var manageSubscriptionItem: SettingItem? = null
    private val panelAnimator:AnimationHelper = AnimationHelper()
    lateinit var usersSharedPref: AppSettings
    lateinit var purchasePrefs: PurchasePrefs


    /**
     * Relies on buildSettingItems having run first, because it reads the lateinit main, watchlist
     * and music tiles. initSettingsDataAndRecycler enforces that order. The remote icon is the
     * Google TV icon when isGoogleBrand is true, the Android remote icon for platform index 0, and
     * ic_remote otherwise.
     */
    fun initSettingsData() {
        var settingsIcon: Drawable? = ContextCompat.getDrawable(activity, R.drawable.ic_remote)
        if (CamItemUtils.isGoogleBrand()) {
            settingsIcon = UiHelper.companion.getDrawableCompat(R.drawable.ic_googletv_remote_settings, activity)
        } else if (CamItemUtils.getPlatformIndex(this) == 0) {
            settingsIcon = ContextCompat.getDrawable(activity, R.drawable.ic_android_remote_c_settings)
        }

        // These three tiles have no options. Their titles match branches in onItemClicked, so
        // clicking them opens the guide or FAQ screen instead of a panel.
        val remoteGuideItem=
            SettingItem.Builder()
                .setIcon(settingsIcon)
                .setSelected(true)
                .setTitle("Remote Control Guide")
            .build()
        val faqItem=
            SettingItem.Builder()
                .setIcon(getDrawable(R.drawable.ic_faq))
                .setSelected(true)
                .setTitle("Frequently Asked Questions")
                .build()
        SettingsItem.Builder.newInstance()
            .setType(45)
            .setEnabled(true)
            .setTitle("Terms Of Service")
            .build()
        SettingsItem.Builder.newInstance()
            .setType(46)
            .setEnabled(true)
            .setTitle("Privacy Policy")
            .build()
        val quickGuideItem=
            SettingItem.Builder()
                .setIcon(getDrawable(R.drawable.ic_quick_guide_icon_02))
                .setSelected(true)
                .setTitle("Quick Start Guide")
                .build()
        // A new list is created on every call, so refreshSettingsView replaces the tiles instead
        // of appending duplicates. Resulting order: display, watchlist, music, subscription (when
        // present), remote guide, FAQ, quick start.
        settingItems = arrayListOf()

        settingItems.add(mainSettingItem)
        settingItems.add(watchlistSettingItem)
        settingItems.add(musicSettingsItem)

        // Replaces the subscription tile built in buildSettingItems with one whose options depend
        // on the current yearly-purchase state.
        this.manageSubscriptionItem = createManageSubItem()

        this.manageSubscriptionItem?.let {
            settingItems.add(it)
        }
        settingItems.add(remoteGuideItem)
        settingItems.add(faqItem)
        settingItems.add(quickGuideItem)
        if (manageSubscriptionItem == null){
            settingItems.add(dummySettingItem)
        }

    }

    /**
     * Builds the top-level tiles together with their option lists. usersSharedPref, purchasePrefs,
     * sharedPrefs and viewModel must already exist, because the item builders read them.
     * buildWatchlistItems also registers a new LiveData observer on each call.
     */
    fun buildSettingItems() {
        val displaySettingsIcon = getDrawable(R.drawable.ic_display_settings)
        val musicSettingsIcon = getDrawable(R.drawable.ic_audio_icon_1)
        val watchListSettingsIcon = getDrawable(R.drawable.ic_settings_icon_watchlist)
        // The watchlist icon is tinted white.
        watchListSettingsIcon!!.setTint(resources.getColor(R.color.white))
        musicSettingsItem =
            SettingItem(
                this.getString(R.string.music_setting_title),
                musicSettingsIcon,
                true,
                buildMusicItems()
            )
        watchlistSettingItem =
            SettingItem(
                this.getString(R.string.watchlist_setting_title),
                watchListSettingsIcon,
                true,
                buildWatchlistItems()
            )
        helpSettingItem =
            SettingItem(
                this.getString(R.string.help_setting_title),
                getDrawable(R.drawable.ic_help),
                true, buildHelpItems()
            )
        manageSubscriptionItem =
            SettingItem.Builder()
                .setTitle(getString(R.string.manage_sub))
                .setSelected(true)
                .setIcon(getDrawable(R.drawable.ic_rocketship_final))
                .build()
        mainSettingItem =
            SettingItem.Builder()
                .setTitle(getString(R.string.display_setting_title))
                .setIcon(displaySettingsIcon)
                .setSelected(true)
                .setOptions(buildDisplaySettings())
                .build()
        dummySettingItem =
            SettingItem.Builder()
                .setTitle("")
                .build()
    }

    /**
     * A message containing "Null" only reloads the user. Any other message without "401" starts
     * Spotify authorization again. A message with "401" shows the reconnect toast and clears
     * subscriptions. Example: "HTTP 403" leads to authorize, and "HTTP 401" leads to the toast.
     */
    override fun onPlaybackFailed(error: Throwable?) {
        if (!error!!.localizedMessage.contains("Null")){
        if (!error.localizedMessage.contains("401"))
            SpotifyLogInActivity.authorize(this)
        else{
            UiHelper.companion.showToast(this,"Spotify playlist cannot be paused\n" +
                    "Turn 'Spotify Music' switch off and on again to reconnect")
            userService.clearSubscriptions()
        }
        }else userService.loadUser(this)

    }

/**
 * Order matters: the layout manager is created first, then the tiles and their options, then the
 * tile list, and setUpRecyclerView binds last, once settingItems is complete.
 */
fun initSettingsDataAndRecycler(){
    horizontalLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    buildSettingItems()
    initSettingsData()
    setUpRecyclerView()
}

    /**
     * Turns the "hide everything" display option off.
     */
    fun showAll(){
        // disableSetting calls this for type 5, so unchecking "Hide All" clears the flag.
        usersSharedPref.isHideEverything= false
    }
    /**
     * Turns the "hide everything" display option on.
     */
    fun hideAll(){
        // enableSetting calls this for type 5; enabling any single display element clears the flag
        // again.
        usersSharedPref.isHideEverything = true


    }

    /**
     * Builds a Spotify alert with an "Ok" button and, only when info is true, a "More Info"
     * button. "Ok" stores info as the ShowSpotMusic flag. "More Info" closes the panel and opens
     * the FAQ screen searched for "Spotify". The isShowing check skips show when the dialog is
     * already visible.
     */
    fun showSpotifyDialog(title: String, description: String?, info:Boolean) {
        val dialog = CustomDialog.Builder()
            .setContext(activity)
            .setTitle(title)
            .setDescription(description)
            .setYesButtonText("Ok")
            .setLayoutResId(R.layout.spotify_dialog_alert)
            .build()
        if (info) {
            dialog.setNoButtonText("More Info")
        }

        // The callback captures dialog, so each button dismisses the same instance it belongs to.
        dialog.setCustomInterface(object : DialogCallback {
            override fun onYesClicked() {
                usersSharedPref.setShowSpotMusic(info)
                dialog.dismiss()
            }

            override fun onNoClicked() {

                dialog.dismiss()

                if(info){
                    closeSettingsPanel()
                    val intent = Intent(activity, FAQActivity::class.java)
                    intent.putExtra("informationSettingsKey", "faqs")
                    intent.putExtra("search", "Spotify")
                    startActivity(intent)
                }
            }
        })
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Playback moved to another device: the panel is closed and rebuilt, old subscriptions are
     * cleared, and the transferred player's URI is loaded. The URI is read with !!, so player must
     * not be null.
     */
    override fun onPlaybackTransferred(player: SpotifyPlaybackInfo?) {



        closeSettingsPanel()
        refreshSettingsView()

            userService.clearSubscriptions()
            userService.loadByQuery(player!!.uri,this)

    }

    /**
     * Passes info = false, so this dialog has no "More Info" button and "Ok" stores false as the
     * ShowSpotMusic flag.
     */
    fun showSpotifyPremiumRequired() {
        showSpotifyDialog(
            "Spotify Premium Account Required",
            "This feature is only available for Spotify Premium Accounts",
            false
        )
    }

    /**
     * Shows the settings panel for the selected main setting,
     * or closes it when it is already visible.
     * Returns whether the panel is now open.
     */
    fun showPanel(panel: View, title:String): Boolean {
        // Acts as a toggle: clicking the tile of an already visible panel closes it, and the false
        // result becomes panelVisible.
        if (panel.visibility == View.VISIBLE) {
            closeSettingsPanel()
            return false
        } else {
            panel.visibility = View.VISIBLE
            updatePanelHeader(title)
            // The generic header is hidden because the panel shows its own icon and title. The
            // tile row loses focusability so D-pad moves stay inside the panel.
            findViewById<TextView>(R.id.setting_header_tv).visibility = View.GONE
            panelAnimator.slideInFromTop(panel)
            findViewById<LinearLayout>(R.id.manage_panel).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.view_panel).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_settings_buttons).isFocusable = false

        }
        return true
    }

    /**
     * Calls showSpotifyDialog twice, so two dialogs are built. The second one's text names the app
     * for platform index 0 and the other app for any other index. Both pass info = true, so each
     * has a "More Info" button.
     */
    fun showSpotifyConnectHelp() {
        showSpotifyDialog(
            "While Playing a Track in Spotify",
            "Return to this menu and choose from up to 10 of your Spotify playlists",
            true
        )
        if(CamItemUtils.getPlatformIndex(this) == 0) {
            showSpotifyDialog(
                "Connect to Spotify Premium",
                "Open your Spotify App on Android TV and press play on any track. " +
                        "This will automatically connect Spotify with CysaTroTV."
                        ,
                true
            )
        }else {
            showSpotifyDialog(
                "Connect to Spotify Premium",
                "Open your Spotify App on Fire TV and press play on any track. " +
                        "This will automatically connect Spotify with CysaTroTV."
                ,
                true
            )
        }
    }

        /**
         * Matching is a case-insensitive test of whether the stored musicMood contains each
         * track id, and the first match wins. A match with music turned off returns quietly. Only
         * no match at all shows the toast and stops the service.
         */
        fun playSoundTrack(tracks:ArrayList<Category>){

            // Example: musicMood "Pop" with track ids "mood" and "pop" matches "pop", because
            // contains ignores case. The first matching track starts AudioService, and only when
            // music is switched on.
            for(soundTrack in tracks){
                if (usersSharedPref.musicMood.contains(soundTrack.id,true)){
                    if (usersSharedPref.isShowMusic){
                        AnalyticsLogger.logAudioEvent(this, "Music On/Off", "On", soundTrack.id)
                        AudioService.launcher.start(soundTrack.url, applicationContext)
                    return}}
                }
            // Reached only when no track id matched the stored mood. The toast is shown and any
            // running service is stopped.
            Toast.makeText(this,"We're sorry, this soundtrack is not available",Toast.LENGTH_SHORT).show()
            AudioService.launcher.stop(applicationContext)
        }


    /**
     * Example: "HTTP 403" shows the connect help when the stored "productType" flag is true, and
     * the premium-required dialog otherwise. "404" shows the connect help and "401" re-authorizes.
     * Any other message without "Null" shows the reconnect toast.
     */
    override fun onPlaybackError(error: Throwable?) {
        val localizedMessage:String? = error?.localizedMessage

        if (localizedMessage!!.contains("403")){
            if(sharedPrefs.getBoolean("productType",false))
                showSpotifyConnectHelp()
                else showSpotifyPremiumRequired()}
        else if(localizedMessage.contains("404"))showSpotifyConnectHelp()
        else if(localizedMessage.contains("401"))
            SpotifyLogInActivity.authorize(this)
        else if(!localizedMessage.contains("Null"))UiHelper.companion.showToast(this,"Spotify playlist cannot be played\n" +
                "Turn 'Spotify Music' switch off and on again to reconnect")

    }

    /**
     * Messages containing "Null" or "Attempt" are not shown; any other message shows a toast.
     */
    override fun onNowPlayingError(error: Throwable?){
      val message = error!!.localizedMessage
      if (!message.contains("Null") && !message.contains("Attempt")) UiHelper.companion.showToast(this,"Error getting now playing")
    }

    override fun onSilentError(error: Throwable?) {

    }

    override fun noInternetConnectionError(error:String?){
    }

    /**
     * Passes a fixed text to noInternetConnectionError.
     */
    override fun onPlaylistDetailsError(error: Throwable?) {
        noInternetConnectionError("Failed to get playlist details")
    }

    /**
     * "403" shows the premium-required dialog, and "401" shows a toast and re-authorizes. Other
     * messages produce the reconnect toast unless they contain "Null" or "lateinit".
     */
    override fun onTokenError(error: Throwable?) {
        val message = error?.localizedMessage!!
        if(message.contains("403"))showSpotifyPremiumRequired()
        else if(message.contains("401")){ UiHelper.companion.showToast(this,"Refreshing Token")
            SpotifyLogInActivity.authorize(this)
        }
        else if(!message.contains("Null") && !message.contains("lateinit"))UiHelper.companion.showToast(this,"Spotify playlist cannot be played\n" +
                "Turn 'Spotify Music' switch off and on again to reconnect")

    }

    /**
     * Subscriber prompt used by showSubscriberMessage. AllAccessDialogListener receives the dialog
     * and this activity and handles both buttons.
     */
    fun showInfoDialog(description: String, title: String) {
        val dialog = CustomDialog.Builder()
            .setContext(activity)
            .setTitle(title)
            .setDescription(description)
            .setYesButtonText("Ok")
            .setNoButtonText("Cancel")
            .setLayoutResId(R.layout.custom_dialog_alert)
            .build()
        dialog.setCustomInterface(AllAccessDialogListener(dialog, this))
        dialog.show()
    }
    /**
     * An enabled item opens its spinner dropdown at once and attaches a selection listener. A
     * disabled type-18 item instead resets the interval to 5 and shows a subscribe prompt tagged
     * with activityRequestCode. onActivityResult then rebuilds the screen when that flow returns
     * RESULT_OK.
     */
    override fun bindSpinner(spinnerItem: SettingsItem, spinner: Spinner?) {
        if(spinnerItem.isEnabled) {
            spinner!!.performClick()
            spinner.onItemSelectedListener =
                SettingsItemSelectListener(spinner, this, spinnerItem)
        }else {
            if (spinnerItem.type == 18) {
                usersSharedPref.setTimeInterval(5)
                UiHelper.companion.buildConfirmDialog(
                    activity, R.layout.custom_dialog_alert, "Get your 'All Access Pass'",
                    "To change camera watch time, subscribe now", "Ok", "Cancel", activityRequestCode
                ).show()
            }
        }
    }

    /**
     * The billing view reports entitlements here, and they are stored in PurchasePrefs.
     * createManageSubItem and the item builders read them on the next rebuild.
     */
    override fun setAllAccessEntitled(state: Boolean) {
        purchasePrefs.setYearlySubscription(state)
    }

    override fun setPlatinumEntitled(state: Boolean) {
        purchasePrefs.setPremiumSubscription(state)
    }

    override fun showMessage(msg: String) {
        UiHelper.companion.showToast(this, msg)
    }

    override fun setButtonsEnabled(productAvailable: Boolean, canSubscribe: Boolean) {

    }

    /**
     * Any RESULT_OK for activityRequestCode closes the panel and rebuilds every tile, so
     * entitlement changes are shown. The when below handles the other request codes separately.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == activityRequestCode && resultCode == RESULT_OK){
            closeSettingsPanel()
            refreshSettingsView()
        }
        when (requestCode) {
            // 143 is the request code openQuickGuide uses. An OK result from the quick guide also
            // finishes this screen.
            143 -> when (resultCode) {
                RESULT_OK -> {
                    finish()
                }
            }

            // Parses the result as a Spotify AuthorizationResponse. Only a TOKEN result is acted
            // on; ERROR and other types are ignored.
            1337 -> {
                val authResponse = AuthorizationClient.getResponse(resultCode, data)
                when (authResponse.type) {
                    AuthorizationResponse.Type.TOKEN -> {
                        spotifyEditor =
                            baseContext.getSharedPreferences("SPOTIFY", Context.MODE_PRIVATE).edit()

                        // The access token is written to the "SPOTIFY" preferences under "token",
                        // and the profile is loaded from them.
                        spotifyEditor.putString("token", authResponse.accessToken)
                        spotifyEditor.apply()
                        val spotifyPrefs =
                            getSharedPreferences("SPOTIFY", Context.MODE_PRIVATE)
                        SpotifyManager(spotifyPrefs).loadProfile(this)
                        // Either closes the open panel or finishes the activity with a result,
                        // depending on panel visibility.
                        onBackPressed()
                        usersSharedPref.setShowSpotAT(true)
                    }
                    AuthorizationResponse.Type.ERROR -> {
                    }
                    else -> {
                    }
                }
            }

        }
    }

    /**
     * Rebuilds tiles and options from current preferences. The item decoration is not re-added
     * here.
     */
    fun refreshSettingsView(){
        initSettingsDataAndRecycler()
    }

    /**
     * Installs the lookup that sizes tiles in the 12-span top-level grid.
     */
    fun setSpanLookup(manager: GridLayoutManager){
        manager.spanSizeLookup = WideFirstSpanSizeLookup()
    }
    /**
     * Only the help panel's 6-span grid gets a lookup, which gives every item 3 spans (two per
     * row). Other titles leave the default lookup.
     */
    fun applyHelpSpanLookup(selectedItem: SettingItem, manager: GridLayoutManager) {
        if(selectedItem.title == this.getString(R.string.help_setting_title))
            manager.spanSizeLookup = ThreeSpanSizeLookup()
    }
    /**
     * onToggle(true) runs first so the tiles can take focus again. With the panel open, focus
     * returns to the tile that opened it and the panel closes. With the panel closed, the trending
     * flag is returned as the result and the activity finishes.
     */
    override fun onBackPressed() {
        onToggle(true)
        val settingsPanel:LinearLayout = findViewById(R.id.settings_panel)
        if (settingsPanel.visibility == View.VISIBLE) {
            when (currentMainPanel){
                "Audio Settings" -> scrollToPosition(2)
                "Information" -> {if(purchasePrefs.hasYearlyAccess() || purchasePrefs.isPromoActive){scrollToPosition(settingItems.size - 2)}else{scrollToPosition(settingItems.size - 1)}}
                getString(R.string.watchlist_setting_title) -> scrollToPosition(1)

            }

            closeSettingsPanel()
        } else {
            resultSet = true

            // changeTrending tells the caller whether Trending or Featured visibility changed
            // during this visit.
            val returnIntent = Intent()
            returnIntent.putExtra("ChangeTrending", changeTrending)
            setResult(RESULT_OK, returnIntent)
            finish()
            overridePendingTransition(R.anim.slide_old_view_right, R.anim.slide_new_view_right)
        }
    }


    /**
     * Unregistering first means repeated calls never leave more than one registration. The
     * "AUDIO_MIXER" broadcast is then sent, and any "PONG" reply reaches pongReceiver.
     */
    override fun onRefresh() {
        val broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        broadcastManager.unregisterReceiver(pongReceiver)
        broadcastManager.registerReceiver(pongReceiver, IntentFilter("PONG"))
        val intent = Intent("AUDIO_MIXER")
        broadcastManager.sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // The Spotify preferences must be read before initUserService, and usersSharedPref,
        // purchasePrefs and viewModel must exist before initSettingsDataAndRecycler, because
        // every item builder reads them.
        this.sharedPrefs = this.getSharedPreferences("SPOTIFY", Context.MODE_PRIVATE)
        initUserService(sharedPrefs)
        loadFaqs()
        // Records the current lifecycle step as a Crashlytics custom key, so crash reports show
        // it.
        FirebaseCrashlytics.getInstance().setCustomKey("current_activity_lifecycle", "OnCreate: " + this.localClassName)
        viewModel = CamListViewModel(application)
        // The extra is read twice. When it is missing, soundTracks is an empty list, so
        // playSoundTrack always reaches the "not available" path.
        soundTracks = if (CamItemUtils.isPresent(intent.getParcelableArrayListExtra<Category>("soundtracks")))
            intent.getParcelableArrayListExtra<Category>("soundtracks") as ArrayList<Category>
        else arrayListOf()
        // The personal playlist key is kept only when the extra is present; otherwise it stays
        // empty.
        if (CamItemUtils.isPresent(intent.getStringExtra("ecplaylistkey")))
            this.ectvPersonalPlayListKey = intent.getStringExtra("ecplaylistkey").toString()
        appDatabase = AppDataBase.getInstance(this)
        usersSharedPref = AppSettings(this)
        purchasePrefs = PurchasePrefs(this)
        initSettingsDataAndRecycler()
        // Runs once here and not in refreshSettingsView, because each addItemDecoration call adds
        // another decoration and the spacing would stack.
        setupRecyclerDecoration()
        val version = "Build version: 2.1.32 Beta 3"
        findViewById<TextView>(R.id.version_name_tv).text = version
    }

    /**
     * Loads FAQ data asynchronously through Retrofit, so faqItems stays null until a matching
     * response arrives. A failure only records its message as a Crashlytics key.
     */
    fun loadFaqs() {
        val api = ServiceFactory.createApi()
        FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "Settings FAQ")
        api.getFaq(CamItemUtils.getPlatformName(this)).enqueue(object : Callback<FaqResponse> {
            override fun onFailure(call: Call<FaqResponse>, t: Throwable) {
                FirebaseCrashlytics.getInstance().setCustomKey("Network Service", "F.A.Q: " + t.message)
            }

            // FAQ items are stored only for a non-null body whose status is exactly "Config data
            // ok". On failure or any other status faqItems keeps its previous value.
            override fun onResponse(call: Call<FaqResponse>, response: Response<FaqResponse>) {
                if (response.body() != null) {
                    if (response.body()!!.status == "Config data ok") {
                        val body = response.body()
                        faqItems = body!!.data.general.items
                    }
                }
            }
        })
    }

    /**
     * The profile request reports back through the Spotify callbacks, such as onSpotifyAuthResult.
     */
    fun initUserService(spotifyPrefs:SharedPreferences){
        userService = SpotifyManager(spotifyPrefs)
        userService.loadProfile(this)
    }
    /**
     * With a yearly purchase the tile carries the unsubscribe and cancel options and opens a
     * panel. Without one it has no options, and onItemClicked opens the purchase screen instead.
     */
    fun createManageSubItem(): SettingItem  {
         val hasYearlyAccess = this.purchasePrefs.isYearlyPurchased
        return if (hasYearlyAccess){
        SettingItem.Builder()
            .setTitle(getString(R.string.manage_sub))
            .setSelected(true)
            .setIcon(getDrawable(R.drawable.ic_rocketship_final))
            .setOptions(buildSubscriptionItems())
            .build()
            }else{ SettingItem.Builder()
            .setTitle(getString(R.string.manage_sub))
            .setSelected(true)
            .setIcon(getDrawable(R.drawable.ic_rocketship_final))
            .build()}
    }

    /**
     * Checked, enabled items are turned on and their values applied; unchecked items are turned
     * off. The type-specific handlers that follow each check the type themselves and ignore other
     * types. Disabled items only show a subscriber or edit message, except type 40, which starts
     * Spotify login.
     */
    override fun onItemSelected(selectedItem: SettingsItem?) {
        FirebaseCrashlytics.getInstance().setCustomKey("current_setting_panel_item_clicked", selectedItem!!.title)
        if(selectedItem.isEnabled) {
            if (selectedItem.isChecked) {
                AnalyticsLogger.logKeyValueEvent(activity, "On", selectedItem.title)
                enableSetting(selectedItem)
                applySettingValue(selectedItem)
                recordSoundPreference(selectedItem)
            } else {
                AnalyticsLogger.logKeyValueEvent(activity, "Off", selectedItem.title)
                disableSetting(selectedItem)
            }

            setTemperatureUnit(selectedItem)
            setTimeFormat(selectedItem)
            recordSoundPreference(selectedItem)
            handleNavigationItem(selectedItem)
            handleSubscriptionCancel(selectedItem)
            // Type 15 is "Clear Watchlist". It asks for confirmation, and the dialog cannot be
            // cancelled with back, so only its buttons close it.
            if (selectedItem.type == 15) {
                val dialog = CustomDialog.Builder()
                    .setContext(this)
                    .setLayoutResId(R.layout.custom_dialog_alert)
                    .setTitle("Delete Watchlist")
                    .setDescription("Are you sure you want to remove all cameras from your watchlist?")
                    .setNoButtonText("Cancel")
                    .setYesButtonText("Ok")
                    .build()
                dialog.setCustomInterface(object : DialogCallback {
                    override fun onNoClicked() {
                        dialog.dismiss()
                    }

                    override fun onYesClicked() {
                        val db = AppDataBase.getInstance(activity)
                        // The DAO is queried on the disk executor, off the main thread. Cameras
                        // with inFavorites == 1 keep their row and only lose the watchlist flag;
                        // all others are removed from the watchlist.
                        val clearRunnable = Runnable {
                            for (item in db.camDao().all) {
                                if (item.inFavorites == 1) activity.viewModel.setWatchlistFlag(0, item.title)
                                else activity.viewModel.removeCamFromWatchlist(item.title)
                            }
                        }
                        AppExecutors.getInstance().diskExecutor.execute(clearRunnable)
                        Toast.makeText(activity, "Watchlist cleared", Toast.LENGTH_SHORT).show()
                        // When both Featured and Trending are off, both are switched back on.
                        if (!this@SettingsActivity.usersSharedPref.isFeatured
                            && !this@SettingsActivity.usersSharedPref.isTrending
                        ) {
                            this@SettingsActivity.usersSharedPref.isFeatured = true
                            this@SettingsActivity.usersSharedPref.isTrending = true
                        }
                        dialog.dismiss()
                        // Closes the panel, because it is still open behind the dialog.
                        this@SettingsActivity.onBackPressed()
                    }
                })
                dialog.setCancelable(false)
                dialog.show()
            }
            if (selectedItem.type == 38) {
                SpotifyLogInActivity.authorize(this)
            }
        } else if (!selectedItem.isEnabled) {
            showSubscriberMessage(selectedItem)
            showEditMessage(selectedItem)
            if (selectedItem.type == 40) {
                SpotifyLogInActivity.authorize(this)
            }
        }
    }

    /**
     * Types 28 and 29 need local camera time turned on, and 30 and 31 need weather turned on. Any
     * other type maps to an empty string, and no toast is shown.
     */
    fun showEditMessage(selectedItem: SettingsItem) {
        val message = when (selectedItem.type) {
            28, 29 -> {
                "Please turn on local camera time to make edit"
            }
            30, 31 -> {
                "Please turn on weather to make edit"
            }
            else -> ""
        }
        if (message != "") {
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Type 25 opens the All Access details with activityRequestCode, so a successful purchase
     * rebuilds this screen. Types 26, 27, 45 and 46 open the FAQ screen with different data keys,
     * and 47 opens the quick guide.
     */
    fun handleNavigationItem(selectedItem: SettingsItem) {
        when (selectedItem.type) {
            25 -> {
                val intent = Intent(baseContext, DetailsActivity::class.java)
                intent.putExtra("lastPage", "settingPanelPage")
                startActivityForResult(intent, activityRequestCode)
                overridePendingTransition(R.anim.slide_old_view_left, R.anim.slide_new_view_left)
            }
            26 -> openFaq("faqs")
            27 -> openFaq("remoteGuide")
            45 -> openFaq("tos")
            46 -> openFaq("privacyPolicy")
            47 -> openQuickGuide()
        }
    }

    /**
     * Request code 143 pairs with onActivityResult, which finishes settings when the guide returns
     * RESULT_OK.
     */
    fun openQuickGuide() {
        startActivityForResult(Intent(baseContext, QuickGuideActivity::class.java), 143)
        overridePendingTransition(R.anim.slide_old_view_left, R.anim.slide_new_view_left)

    }

    /**
     * Setting launchingOwnActivity before startActivity keeps onPause, which runs next, from
     * stopping AudioService.
     */
    fun openFaq(dataKey:String){
        val intent = Intent(baseContext, FAQActivity::class.java)
        intent.putExtra("informationSettingsKey", dataKey)
        launchingOwnActivity = true
        startActivity(intent)
        overridePendingTransition(R.anim.slide_old_view_left, R.anim.slide_new_view_left)
    }


    /**
     * Writes the watchlist changes made for the listed camera titles back to the database.
     */
    override fun onDestroy() {
        // Each title is queued as a separate disk-executor task. An exception for one title, such
        // as a missing row, is caught inside its task and does not stop the others.
        if (uncheckedCameraTitles.size > 0) {
            for (title in uncheckedCameraTitles){
                val updateRunnable = Runnable {
                    try {
                        val item = appDatabase.camDao().getItemByTitle(title)
                        // A favourite camera only has its watchlist flag cleared, while any other
                        // camera row is deleted.
                        if (item.inFavorites == 1)
                            appDatabase.camDao().setWatchlistByTitle(0, item.title)
                        else appDatabase.camDao().deleteByTitle(item.title)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                AppExecutors.getInstance().diskExecutor.execute(updateRunnable)
        }}
        // Matches the registration made in onRefresh.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(pongReceiver)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Wrap-around handling applies only while no panel is open. A left or right it handles is
        // consumed, so the system's focus search does not move one item further; other keys go to super.
        if (!panelVisible) when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> navigateLeft()
            KeyEvent.KEYCODE_DPAD_RIGHT -> navigateRight()

        }
        if (!panelVisible && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) return true
        return super.onKeyDown(keyCode, event)


    }

    /**
     * At position 0 focus wraps to the last tile. getChildAt counts attached child views, so the
     * index equals the adapter position only while every tile is laid out.
     */
    fun navigateLeft(){
        if (scrollPosition== 0){
            adapter.setFocusLinked(false)
            findViewById<RecyclerView>(R.id.rv_settings_buttons).getChildAt(settingItems.size - 1).requestFocus()
        }else focusPreviousItem()
    }

    /**
     * At the last position focus wraps to the first tile. Otherwise the next child gets focus.
     */
    fun navigateRight(){
        if (scrollPosition== settingItems.size - 1){
            adapter.setFocusLinked(false)
            findViewById<RecyclerView>(R.id.rv_settings_buttons).getChildAt(0).requestFocus()
        }else focusNextItem()
    }

    /**
     * The row's focusability follows the last onToggle value. findViewByPosition returns null for
     * a tile that is not laid out, and the !! then throws.
     */
    fun scrollToPosition(position:Int){
        val recycler:RecyclerView = findViewById(R.id.rv_settings_buttons)
        recycler.setFocusable(focusable)
        if (this.focusable)  {
            recycler.smoothScrollToPosition(position)
            gridLayoutManager.findViewByPosition(position)!!.requestFocus()
        }
    }
    /**
     * setFocusLinked(false) is called on the adapter before focus moves to the neighbouring child,
     * both here and in focusPreviousItem.
     */
    fun focusNextItem(){
        adapter.setFocusLinked(false)
       val recycler:RecyclerView = findViewById(R.id.rv_settings_buttons)
        recycler.getChildAt(scrollPosition+1).requestFocus()
    }

    fun focusPreviousItem(){
        adapter.setFocusLinked(false)
        val recycler:RecyclerView = findViewById(R.id.rv_settings_buttons)
        recycler.getChildAt(scrollPosition-1).requestFocus()
    }

    /**
     * A foreground AudioService is stopped when the screen pauses, unless the pause comes from
     * this activity finishing through back (resultSet) or from opening the FAQ
     * (launchingOwnActivity).
     */
    override fun onPause() {
        super.onPause()


        if (MainActivity.isServiceForeground(this,AudioService::class.java)){
            if(!resultSet)
            if(!launchingOwnActivity )AudioService.launcher.stop(this)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.trackScreen(this, "Settings Screen")
        // Clears the FAQ-launch flag, so a later pause for any other reason stops the music again.
        launchingOwnActivity = false
    }

    override fun onStop() {

        super.onStop()

        // Spotify subscriptions are dropped whenever the screen stops. They are not restored in
        // onResume.
        userService.clearSubscriptions()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {


      // Returning false leaves key handling to the view and to onKeyDown.
      return false}

    /**
     * Closes settings panel
     *
     */
    fun closeSettingsPanel() {
        // Resets the state that showPanel changed: the panel and its sub-panels are hidden, and
        // the tile row can take focus again.
        panelVisible = false
        findViewById<LinearLayout>(R.id.settings_panel).visibility  = View.GONE
        findViewById<RecyclerView>(R.id.rv_settings_buttons).isFocusable = true
        panelAnimator.slideOutToTop(findViewById<LinearLayout>(R.id.settings_panel))
        findViewById<LinearLayout>(R.id.manage_panel).visibility = View.GONE
        findViewById<LinearLayout>(R.id.view_panel).visibility = View.GONE
    }

    /**
     * Non-help titles hide the back icon and show the header frame. The help panel hides the
     * header frame and leaves the back icon unchanged.
     */
    fun updatePanelHeader(title:String){
        val backIconView = findViewById<ImageView>(R.id.back_to_main_panel)
        val headerFrame = findViewById<FrameLayout>(R.id.header_tv_panel)
        if (!title.equals(getString(R.string.help_setting_title))) {
            backIconView.visibility = View.GONE
            headerFrame.visibility = View.VISIBLE

        } else {
            headerFrame.visibility = View.GONE
        }

    }


    /**
     * Maps each locked item type to a subscribe prompt shown through showInfoDialog. Type 36
     * (Spotify switch) shows the premium-required dialog instead. Types without a message do
     * nothing here.
     */
    fun showSubscriberMessage(selectedItem: SettingsItem) {
        val message = when (selectedItem.type) {
            6 ->  "Create your own watchlist with an All Access Pass"
            7 -> "To turn on or off Trending cameras, please subscribe now"
            15 ->   "Personalize your watchlist with an All Access Pass"
            16 -> "Activate your watchlist with an All Access Pass"
            19 -> "To turn on or off Featured cameras, please subscribe now"
            48 -> "Fade-out the CysaTro logo with a Premium All Access Pass"
            43 -> "Shuffle your watchlist with an All Access Pass"
            44 -> "Change camera watch time with an All Access Pass"
            else -> ""
        }
        if (message != "") {
            showInfoDialog(message, "Learn more about subscriber features")
        }
        if (selectedItem.type == 36){
            showSpotifyPremiumRequired()
        }
    }

    /**
     * Stores the loaded playlists for later panels, reloads the user, and loads the personal
     * playlist by id when its key is non-empty. The same list is returned to the caller.
     */
    override fun getPlaylists(playlists: SpotifyPlaylists?): ArrayList<SpotifyPlaylistItem> {
        val list = playlists!!.playlists
        this.spotifyPlaylists = list
        userService.loadUser(this)
        if (CamItemUtils.isPresent(this.ectvPersonalPlayListKey)){
            if (this.ectvPersonalPlayListKey != "")
            {
                userService.loadById(this.ectvPersonalPlayListKey,this)
        }
        }
        return spotifyPlaylists
    }

    /**
     * The stored mood is what playSoundTrack later matches against track ids. Types 11 and 12 are
     * the Mood and Pop options.
     */
    fun recordSoundPreference(selectedSound: SettingsItem?) {
        when (selectedSound?.type) {
            11 -> usersSharedPref.musicMood = "Mood"
            12 -> usersSharedPref.musicMood = "Pop"

        }
    }


    /**
     * The playlist's name is stored as spotifyId and its URI as spotifyTrackName, and that URI is
     * what restoreSpotifyState later falls back to. A playlist not yet in the list is appended, so
     * later lookups by id find it.
     */
    override fun onPlaylistSelected(selectedPlaylist: SpotifyPlaylistItem?) {
        val list = spotifyPlaylists
        var flag = false
        for (item in list){
            if (item.id == selectedPlaylist!!.id){
                usersSharedPref.spotifyId = selectedPlaylist.name
                usersSharedPref.spotifyTrackName = selectedPlaylist.uri
                flag =  true
                break}
                }
        if (!flag){
            list.add(selectedPlaylist!!)
            usersSharedPref.spotifyId = selectedPlaylist.name
            usersSharedPref.spotifyTrackName = selectedPlaylist.uri
        }
    }

    override fun onPlaybackStarted(result: PlaybackResult?, message: String?) {
    }

    override fun onPausedStateError(error: Throwable?){
        Log.e("Pause","Error: "+error!!.localizedMessage)
    }

    override fun onPlaylistLoadError(error: Throwable?) {
        Log.e("PL Err", error!!.localizedMessage)
    }

    /**
     * Switches from the built-in soundtrack to Spotify: Spotify music is marked on, app music and
     * camera audio are turned off, and a running AudioService is stopped. The device ids come from
     * the "SPOTIFY" preferences, with empty strings as defaults.
     */
    fun restoreSpotifyState() {
        val targetDevice = sharedPrefs.getString("desired_device_id","")
        val currentDevice = sharedPrefs.getString("device_id","")
        if (usersSharedPref.isShowMusic && !targetDevice.equals(currentDevice)){
            Log.e("deviceID","Device id is different from desired device id")
        }
        usersSharedPref.setShowSpotMusic(true)
        usersSharedPref.isShowMusic = false
        usersSharedPref.isCameraAudio = false
        if (MainActivity.isServiceForeground(applicationContext,AudioService::class.java)){
            AudioService.launcher.stop(applicationContext)
        }
        var body = sharedPrefs.getString("currentlyplayingcontext","")
        val progress = sharedPrefs.getLong("currentprogress",0)
        val track = sharedPrefs.getInt("recentTrack",0)
        val type = sharedPrefs.getString("spotifytypeplayback","playlist")
        Log.e("body","${body}Progress: ${progress}Track: $track")

        // An empty saved context falls back to the last selected playlist URI. currentUri is only
        // replaced when the result is present.
        if(body.equals("")) body = usersSharedPref.spotifyTrackName
        if(CamItemUtils.isPresent(body))currentUri = body!!

        // If another device is the desired target, playback is transferred there. Otherwise
        // playback resumes locally from the saved progress, track index and type, where type
        // defaults to "playlist".
        if (targetDevice != currentDevice && CamItemUtils.isPresent(targetDevice)){
            userService.transferPlaybackToDevice(targetDevice, this)
        }else if(CamItemUtils.isPresent(currentUri)){
           userService.startPlayback(currentUri, this,progress,track,type)
        } else {if(CamItemUtils.isPresent(usersSharedPref.spotifyTrackName)) userService.startPlayback(usersSharedPref.spotifyTrackName,this,progress,track,type)}

    }

    /**
     * Tapping a tile always logs it and records it as currentMainPanel, even when it opens another
     * screen.
     */
    override fun onItemClicked(clickedItem: SettingItem, position:Int) {
        AnalyticsLogger.logMainSettings(activity, clickedItem.title)
        val linearLayoutManager= LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        val panelGridLayoutManager = GridLayoutManager(applicationContext, 6, RecyclerView.VERTICAL, false)
        currentMainPanel = clickedItem.title
            applyHelpSpanLookup(clickedItem, panelGridLayoutManager)
        // Scrolls the tile grid so the clicked tile stays in view while its panel opens.
        val smoothScroller = PanelSmoothScroller(applicationContext)
        val panel:LinearLayout = findViewById(R.id.settings_panel)
        panel.layoutParams
        // An optionless subscription item and the help shortcuts open other screens. Every other title
        // opens the in-place settings panel.
        when (clickedItem.title){
            // Only an optionless subscription tile opens the purchase screen. With options, the
            // title falls through to the panel branch.
            getString(R.string.manage_sub) if clickedItem.options.isNullOrEmpty() -> {startActivityForResult(Intent(this, ECTVAllAccessActivity::class.java), activityRequestCode)
                overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out)
            }
            "Remote Control Guide"-> openFaq("remoteGuide")
            "Quick Start Guide"-> openQuickGuide()
            "Frequently Asked Questions"-> openFaq("faqs")
            else-> {
                FirebaseCrashlytics.getInstance().setCustomKey("current_active_setting_panel", clickedItem.title)
                // showPanel toggles, so a second click on the same tile closes the panel while the
                // adapter below is still rebuilt.
                panelVisible = showPanel(panel, clickedItem.title)
                // A new adapter is built on every click, so the panel always shows the tile's
                // current options, soundtracks and playlists.
                panelAdapter = PanelSettingsAdapter(clickedItem.options, this, soundTracks, true)
                panelAdapter.setCategories(soundTracks)
                if(this::spotifyPlaylists.isInitialized)panelAdapter.setChannels(spotifyPlaylists)
                panelAdapter.setHasStableIds(true)
                val rv = findViewById<RecyclerView>(R.id.rv_settings)
                val headerTV = findViewById<TextView>(R.id.setting_header_tv)
                val settingIcon = findViewById<ImageView>(R.id.main_setting_icon)
                val settingTitle = findViewById<TextView>(R.id.main_setting_title)
                smoothScroller.targetPosition = position
                this.gridLayoutManager.startSmoothScroll(smoothScroller)
                headerTV.text = clickedItem.title
                headerTV.visibility = View.GONE
                settingIcon.setImageDrawable(clickedItem.icon)
                settingTitle.text = clickedItem.title
                rv.setHasFixedSize(true)
                // The help panel uses a 6-span grid with 3 spans per item (two columns); every
                // other panel is a vertical list.
                if (clickedItem.title == this.getString(R.string.help_setting_title)) {
                    rv.layoutManager = panelGridLayoutManager
                }
                else {
                    rv.layoutManager = linearLayoutManager
                }

                rv.adapter = panelAdapter
                rv.requestFocus()
                // Focus goes to the option list, and the tile row is kept out of D-pad focus while
                // the panel is open.
                findViewById<RecyclerView>(R.id.rv_settings_buttons).isFocusable = false
            }
        }
    }

    /**
     * After a transfer, playback restarts at the saved progress, track index and type. The type
     * defaults to "playlist".
     */
    override fun onTransferSuccess(transferred: Boolean?) {
        UiHelper.companion.showToast(this,"Transferred")
       val progress = sharedPrefs.getLong("currentprogress",0)
        val track = sharedPrefs.getInt("recentTrack",0)
        val type = sharedPrefs.getString("spotifytypeplayback","playlist")
        userService.startPlayback(currentUri,this,progress,track,type)
    }

    /**
     * Unless the message contains "Null", the error is shown and playback is still started locally
     * with the same saved values.
     */
    override fun onTransferError(error: Throwable?) {
        if (!error!!.localizedMessage.contains("Null")){
        UiHelper.companion.showToast(this,"Error transferring playback: "+error.localizedMessage)
        val progress = sharedPrefs.getLong("currentprogress",0)
        val track = sharedPrefs.getInt("recentTrack",0)
        val type = sharedPrefs.getString("spotifytypeplayback","playlist")
        userService.startPlayback(currentUri,this,progress,track,type)}
    }

    fun isMusicOn(): Boolean {
        return if (usersSharedPref.isShowMusic)true else false
    }

    /**
     * Sets the scroll speed to 0.7 ms per inch of screen, much faster than the
     * LinearSmoothScroller default of 25. At 320 dpi that is about 0.0022 ms per pixel, so 1000
     * pixels take about 2.2 ms.
     */
    private class PanelSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return .7f / displayMetrics.densityDpi
        }
    }

    private class SpinnerSelectionListener(
        val spinner: Spinner,
        val activity: SettingsActivity,
        val item: SettingsItem
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Only the ten items added below reach the panel, in the order Hide All, Alerts, Camera Name,
     * Location, Time, time format, Weather, temperature, Views, Logo. The time-format item is
     * enabled only while local time is shown, temperature only while weather is shown, and the
     * logo only with a yearly purchase.
     */
    fun buildDisplaySettings(): List<SettingsItem> {
        val displaySettings = ArrayList<SettingsItem>()
        val settingsPanelLogo = SettingsItem.Builder.newInstance()
            .setType(48)
            .setTitle("CysaTroTV Logo")
            .setViewType(3)
            .setEnabled(purchasePrefs.isYearlyPurchased)
            .build()
        val settingsPanelCameraName = SettingsItem.Builder.newInstance()
            .setType(0).setTitle("Camera Name").setEnabled(true).setViewType(3).build()
        val settingsPanelTime = SettingsItem.Builder.newInstance()
            .setType(22).setTitle("Local Camera Time").setEnabled(true).setViewType(3).build()
        val settingsPanelLocation = SettingsItem.Builder.newInstance()
            .setType(21).setTitle("Location").setEnabled(true).setViewType(3).build()
        val settingsPanelAlert = SettingsItem.Builder.newInstance()
            .setType(33).setTitle("Camera Alerts").setEnabled(true).setViewType(3).build()
        SettingsItem.Builder.newInstance()
            .setType(1).setTitle("Ticker").setEnabled(true).setViewType(3).build()
        val settingsPanelWeather = SettingsItem.Builder.newInstance()
            .setType(2).setTitle("Local Camera Weather").setEnabled(true).setViewType(3).build()
        SettingsItem.Builder.newInstance()
            .setType(3).setTitle("Likes").setViewType(3).setEnabled(true).build()
        val settingsPanelViews = SettingsItem.Builder.newInstance()
            .setType(4).setTitle("Views").setEnabled(true).setViewType(3).build()
        val settingsPanelHideEverything = SettingsItem.Builder.newInstance()
            .setType(5).setTitle("Hide All").setEnabled(true).setViewType(3).build()
        val settingsPanel24HourTimeFormat = SettingsItem.Builder.newInstance()
            .setType(28).setTitle("Time").setViewType(5)
            .setEnabled(usersSharedPref.isShowLocalTime).build()
        SettingsItem.Builder.newInstance()
            .setType(29).setTitle("12 hour time format").setViewType(2)
            .setEnabled(usersSharedPref.isShowLocalTime).build()
        val settingsPanelFahrenheitTemp = SettingsItem.Builder.newInstance()
            .setType(30).setTitle("Temperature").setViewType(5)
            .setEnabled(usersSharedPref.isShowWeather).build()
        SettingsItem.Builder.newInstance()
            .setType(31).setTitle("Set Temperature in Celsius").setViewType(2)
            .setEnabled(usersSharedPref.isShowWeather).build()
        SettingsItem.Builder.newInstance()
            .setType(34).setViewType(2).setTitle("Map View").setEnabled(true).build()
        SettingsItem.Builder.newInstance()
            .setType(35).setViewType(2).setTitle("Grid View").setEnabled(true).build()
        SettingsItem.Builder.newInstance()
            .setType(40).setTitle("Spotify").setEnabled(true).setViewType(3).build()
        SettingsItem.Builder.newInstance()
            .setType(41).setTitle("Show Spotify Widget on upper right").setEnabled(true).setViewType(3).build()
        displaySettings.add(settingsPanelHideEverything)
        displaySettings.add(settingsPanelAlert)
        displaySettings.add(settingsPanelCameraName)
        displaySettings.add(settingsPanelLocation)
        displaySettings.add(settingsPanelTime)
        displaySettings.add(settingsPanel24HourTimeFormat)
        displaySettings.add(settingsPanelWeather)
        displaySettings.add(settingsPanelFahrenheitTemp)
        displaySettings.add(settingsPanelViews)
        displaySettings.add(settingsPanelLogo)
        return displaySettings
    }

    /**
     * The Spotify switch and playlist items are added only when SpotifyPrefsHelper reports a
     * login. The switch is enabled only when "productType" is stored as true, and the mixer only
     * while music or camera audio is on.
     */
    fun buildMusicItems(): List<SettingsItem> {
        val musicSettings = ArrayList<SettingsItem>()
        val settingsCameraAudio = SettingsItem.Builder.newInstance()
            .setType(20).setTitle("Camera Audio").setEnabled(true).setViewType(3).build()
        val settingsMusicEnabled = SettingsItem.Builder.newInstance()
            .setType(17).setTitle("Music").setEnabled(true).setViewType(3).build()
        SettingsItem.Builder.newInstance()
            .setType(11).setTitle("Mood").setEnabled(isMusicOn()).setChecked(isMusicOn()).setViewType(3).build()
        SettingsItem.Builder.newInstance()
            .setType(12).setTitle("Pop").setEnabled(isMusicOn()).setChecked(isMusicOn()).setViewType(3).build()
        val settingsPanelMusicPlaylists = SettingsItem.Builder.newInstance()
            .setType(24).setTitle("Soundtrack").setViewType(5)
            .setEnabled(usersSharedPref.isShowMusic).build()
        val settingsPanelMixer = SettingsItem.Builder.newInstance()
            .setType(23).setTitle("Audio Mixer")
            .setEnabled(usersSharedPref.isShowMusic || usersSharedPref.isCameraAudio)
            .setViewType(6).build()
        val settingsPanelItemSpotifySwitch = SettingsItem.Builder.newInstance()
            .setType(36).setTitle("Spotify Music")
            .setIcon(getDrawable(R.drawable.spotify_icon_green)).setViewType(3)
            .setEnabled(sharedPrefs.getBoolean("productType", false)).build()
        val settingsPanelSpotifyPlaylists = SettingsItem.Builder.newInstance()
            .setType(37).setTitle("Spotify Playlists").setViewType(5)
            .setEnabled(usersSharedPref.isShowSpotMusic).build()
        SettingsItem.Builder.newInstance()
            .setType(42).setTitle("Select device to control playback...").setViewType(5).setEnabled(true).build()
        val settingsPanelSpotifyLogIn = SettingsItem.Builder.newInstance()
            .setType(38).setTitle("Log in to Spotify")
            .setIcon(getDrawable(R.drawable.spotify_icon_green)).setEnabled(true).setViewType(0).build()
        // The title is computed only when currentlyPlaying has been assigned, since reading an
        // unassigned lateinit property throws.
        val nowPlayingTitle = if (this::currentlyPlaying.isInitialized) {
            "Now Playing " + currentlyPlaying
        } else {
            "Nope"
        }
        SettingsItem.Builder.newInstance()
            .setType(39).setTitle(nowPlayingTitle).setEnabled(false).setChecked(false).setViewType(0).build()
        musicSettings.add(settingsCameraAudio)
        musicSettings.add(settingsMusicEnabled)
        musicSettings.add(settingsPanelMusicPlaylists)
        musicSettings.add(settingsPanelSpotifyLogIn)
        if (SpotifyPrefsHelper.isLoggedIn(sharedPrefs)) {
            musicSettings.add(settingsPanelItemSpotifySwitch)
            musicSettings.add(settingsPanelSpotifyPlaylists)
        }
        musicSettings.add(settingsPanelMixer)
        return musicSettings
    }

/**
 * The remote icon follows the same three-way choice as in initSettingsData. A yearly purchase
 * swaps the All Access item for the landing item, whose text depends on whether the platform index
 * is 0.
 */
fun buildHelpItems():List<SettingsItem>{
    val activateSubItem = SettingsItem.Builder.newInstance()
        .setType(25)
        .setIcon(getDrawable(R.drawable.ic_rocketship_final))
        .setEnabled(true)
        .setTitle("All Access Pass")
        .build()

    var text = "You Landed on All Access Pass for FireTV!"
    if(CamItemUtils.getPlatformIndex(applicationContext)==0)text = "You Landed on All Access Pass for AndroidTV!"
    val landingActivationItem = SettingsItem.Builder.newInstance()
        .setType(32)
        .setIcon(getDrawable(R.drawable.ic_landing_rocket))
        .setEnabled(true)
        .setTitle(text)
        .setDescription("Thank you for subscribing, enjoy CysaTroTV 2!")
        .build()


    val remoteGuideItem = SettingsItem.Builder.newInstance()
        .setType(27)
        .setEnabled(true)
        .setTitle("Remote Control Guide")
        .build()
        .apply{if(CamItemUtils.isGoogleBrand()){
            icon = UiHelper.companion.getDrawableCompat(R.drawable.ic_googletv_remote_settings,activity)
        }else if(CamItemUtils.getPlatformIndex(this@SettingsActivity) == 0){
            icon = UiHelper.companion.getDrawableCompat(R.drawable.ic_android_remote_c_settings,activity)
        }else icon= UiHelper.companion.getDrawableCompat(R.drawable.ic_remote,activity)}

    val faqItem = SettingsItem.Builder.newInstance()
        .setType(26)
        .setIcon(getDrawable(R.drawable.ic_faq))
        .setEnabled(true)
        .setTitle("Frequently Asked Questions")
        .build()

    val termsOfServiceItem= SettingsItem.Builder.newInstance()
        .setType(45)
        .setEnabled(true)
        .setTitle("Terms Of Service")
        .build()

    val privacyPolicyItem = SettingsItem.Builder.newInstance()
        .setType(46)
        .setEnabled(true)
        .setTitle("Privacy Policy")
        .build()

    val quickGuideItem = SettingsItem.Builder.newInstance()
        .setType(47)
        .setIcon(getDrawable(R.drawable.ic_quick_guide_icon_02))
        .setEnabled(true)
        .setTitle("Quick Start Guide")
        .build()
    // Final order: remote guide, All Access or landing item, FAQ, quick start, terms, privacy.
    val displaySettings = ArrayList<SettingsItem>()
    displaySettings.add(remoteGuideItem)
   if (purchasePrefs.isYearlyPurchased) displaySettings.add(landingActivationItem) else displaySettings.add(
       activateSubItem)

    displaySettings.add(faqItem)
    displaySettings.add(quickGuideItem)
    displaySettings.add(termsOfServiceItem)
    displaySettings.add(privacyPolicyItem)
    return displaySettings
}

    /**
     * Turns off the preference for the item's type. Types not listed do nothing, and a null item
     * matches no branch.
     */
    fun disableSetting(settingsPanelItem: SettingsItem?) {
        when (settingsPanelItem?.type) {
            1 -> usersSharedPref.setShowTicker(false)
            3 -> usersSharedPref.setShowLikes(false)
            4 -> usersSharedPref.setShowViews(false)
            2 -> usersSharedPref.setShowWeather(false)
            33 -> usersSharedPref.setShowAlert(false)
            0 -> usersSharedPref.setShowCameraName(false)
            40 -> usersSharedPref.setShowSpotAT(false)
            41 -> usersSharedPref.setShowSpotAW(false)
            48 -> usersSharedPref.setShowCysaTroLogo(false)
            22 -> usersSharedPref.setShowLocalTime(false)
            21 -> usersSharedPref.setShowLocationName(false)
            6 -> usersSharedPref.isWatchlist = false
            // Turning shuffle off also restores the stored camera order in the database.
            43 -> {usersSharedPref.isShuffle = false
                CamDatabaseOps.restoreCamOrder(appDatabase)}
            // Music is marked off, and the running AudioService is logged and stopped only when it
            // is in the foreground.
            17 -> {
            usersSharedPref.isShowMusic = false
                if (MainActivity.isServiceForeground(applicationContext,AudioService::class.java)){
                AnalyticsLogger.logAudioEvent(
                    this,
                    "Music On/Off",
                    "Off",
                    null
                )
                    AudioService.launcher.stop(applicationContext)}}
            // Spotify is marked off and paused on the device id stored in the "SPOTIFY"
            // preferences, which defaults to an empty string.
            36 -> {
                usersSharedPref.setShowSpotMusic(false)
                userService.pausePlayback(sharedPrefs.getString("device_id", ""),this)
            }
            20 -> {
                usersSharedPref.isCameraAudio = false
                AnalyticsLogger.logAudioEvent(this, "Camera Audio On/Off", "Off", null)
            }
            7 -> {
                changeTrending = true
                usersSharedPref.isTrending = false
            }
            19 -> {
                changeTrending = true
                usersSharedPref.isFeatured = false
            }
            // The unchecked camera title is kept for onDestroy, and the adapter receives the
            // updated list.
            16 -> {
                uncheckedCameraTitles.add(settingsPanelItem!!.title)
                panelAdapter.setUncheckedTitles(uncheckedCameraTitles)
            }
            5 -> showAll()
        }
    }

    /**
     * Turns on the preference for the item's type. Every single display element also clears
     * isHideEverything, so turning any one of them on leaves Hide All mode, while type 5 enters
     * it.
     */
    fun enableSetting(selectedItem: SettingsItem?) {
        when (selectedItem?.type) {
            1 -> {
                usersSharedPref.setShowTicker(true)
                usersSharedPref.isHideEverything = false
            }
            3 -> {
                usersSharedPref.setShowLikes(true)
                usersSharedPref.isHideEverything = false
            }
            4 -> {
                usersSharedPref.setShowViews(true)
                usersSharedPref.isHideEverything = false
            }
            2 -> {
                usersSharedPref.setShowWeather(true)
                usersSharedPref.isHideEverything = false
            }
            0 -> {
                usersSharedPref.setShowCameraName(true)
                usersSharedPref.isHideEverything = false
            }
            40 -> {
                usersSharedPref.setShowSpotAT(true)
                usersSharedPref.isHideEverything = false
            }
            41 -> {
                usersSharedPref.setShowSpotAW(true)
                usersSharedPref.isHideEverything = false
            }
            22 -> {
                usersSharedPref.setShowLocalTime(true)
                usersSharedPref.isHideEverything = false
            }
            48 -> {
                usersSharedPref.setShowCysaTroLogo(true)
                usersSharedPref.isHideEverything = false
            }
            21 -> {
                usersSharedPref.setShowLocationName(true)
                usersSharedPref.isHideEverything = false
            }
            16 -> uncheckedCameraTitles.remove(selectedItem!!.title)
            33 -> {
                usersSharedPref.setShowAlert(true)
                usersSharedPref.isHideEverything = false
            }
            5 -> hideAll()
            // App music is marked on and Spotify music off. A soundtrack starts only when
            // AudioService is not already in the foreground.
            17 -> {
                usersSharedPref.isShowMusic = true
                usersSharedPref.setShowSpotMusic(false)
                if (!MainActivity.isServiceForeground(applicationContext, AudioService::class.java)) {
                    playSoundTrack(soundTracks)
                }
                if (usersSharedPref.isShowSpotMusic) {
                    userService.pausePlayback(sharedPrefs.getString("device_id", ""), this)
                }
            }
            // Turning the Spotify switch on restores or transfers the last Spotify playback.
            36 -> restoreSpotifyState()
            // Shuffling reorders the cameras in the database. disableSetting(43) puts the order
            // back.
            43 -> {
                usersSharedPref.isShuffle = true
                CamDatabaseOps.shuffleCams(appDatabase)
                AnalyticsLogger.logAudioEvent(this, "Shuffle", "On", null)
            }
            20 -> {
                usersSharedPref.isCameraAudio = true
                AnalyticsLogger.logAudioEvent(this, "Camera Audio On/Off", "On", null)
            }
        }
    }

    /**
     * Applies selection-type items. Types 8, 9, 10, 13 and 14 map to intervals 1, 3, 5, 15 and 30,
     * and 34 and 35 choose the map or grid category view.
     */
    fun applySettingValue(selectedItem: SettingsItem?) {
        when (selectedItem?.type) {
            6 -> {
                usersSharedPref.isWatchlist = true
                if (uncheckedCameraTitles.size > 0) {
                    // Removing the list from itself empties it, so turning the whole watchlist on
                    // drops every pending uncheck before onDestroy.
                    uncheckedCameraTitles.removeAll(uncheckedCameraTitles)
                }
            }
            7 -> {
                changeTrending = true
                usersSharedPref.isTrending = true
            }
            19 -> {
                changeTrending = true
                usersSharedPref.isFeatured = true
            }
            8 -> usersSharedPref.setTimeInterval(1)
            9 -> usersSharedPref.setTimeInterval(3)
            10 -> usersSharedPref.setTimeInterval(5)
            13 -> usersSharedPref.setTimeInterval(15)
            14 -> usersSharedPref.setTimeInterval(30)
            35 -> usersSharedPref.setCategoryView("CategoryGridView")
            34 -> usersSharedPref.setCategoryView("CategoryMapView")
        }
    }

/**
 * Types 30 and 31 store Fahrenheit or Celsius as the unit symbol.
 */
fun setTemperatureUnit(selectedItem: SettingsItem?) {
    when (selectedItem?.type) {
        30 -> usersSharedPref.temperatureUnit = "°F"
        31 -> usersSharedPref.temperatureUnit = "°C"
    }
}


    /**
     * The profile id is saved as "userid" in the "SPOTIFY" preferences before playlists and
     * devices load. Playlists come back through getPlaylists.
     */
    override fun onSpotifyAuthResult(
        response: SpotifyProfile?
    ) {
        val editor = sharedPrefs.edit()
        editor.putString("userid", response!!.id)
        editor.apply()
        userService.loadPlaylists(this)
        userService.loadDevices()
    }

    /**
     * Type 29 selects the 12-hour format and 28 the 24-hour format.
     */
    fun setTimeFormat(selectedItem: SettingsItem?) {
        when (selectedItem?.type) {
            29 -> usersSharedPref.setTimeHourFormat("12hourTimeFormat")
            28 -> usersSharedPref.setTimeHourFormat("24hourTimeFormat")
        }
    }

    /**
     * Returns a list that keeps changing after it is returned. Each emission of viewModel.all
     * rebuilds the camera rows inside it and refreshes the panel adapter when one exists.
     * hasAccess is read once, so a rebuild is needed to reflect a new purchase.
     */
    fun buildWatchlistItems():List<SettingsItem>{
        var subWatchlistSettings: MutableList<SettingsItem> = ArrayList()
        val hasAccess = purchasePrefs.hasYearlyAccess() || purchasePrefs.isPromoActive

        SettingsItem.Builder.newInstance()
            .setType(18)
            .setTitle("Watch time for each camera")
            .setViewType(5)
            .setEnabled(purchasePrefs.hasYearlyAccess() || purchasePrefs.isPromoActive).build()

        val intervalItem = SettingsItem.Builder.newInstance()
            .setType(44)
            .setTitle("Watch time for each camera")
            .setViewType(6)
            .setEnabled(purchasePrefs.hasYearlyAccess() || purchasePrefs.isPromoActive).build()


        val clearWatchListItem= SettingsItem.Builder.newInstance()
            .setType(15)
            .setTitle("Clear Watchlist")
            .setEnabled(hasAccess)
            .build()


        val watchListItem = SettingsItem.Builder.newInstance()
            .setType(6)
            .setTitle("My Watchlist")
            .setEnabled(hasAccess)
            .setViewType(3)
            .build()


        val trendingItem= SettingsItem.Builder.newInstance()
            .setType(7)
            .setTitle("Trending Cameras")
            .setEnabled(true)
            .setViewType(3)
            .build()


        val featuredItem= SettingsItem.Builder.newInstance()
            .setType(19)
            .setTitle("Featured Cameras")
            .setEnabled(true)
            .setViewType(3)
            .build()

        val shuffleItem= SettingsItem.Builder.newInstance()
            .setType(43)
            .setTitle("Shuffle Watchlist")
            .setEnabled(hasAccess)
            .setViewType(3)
            .build()
        val favoritesOrderItem = SettingsItem.Builder.newInstance()
            .setType(51)
            .setTitle("Favorites Order")
            .setEnabled(true).setChecked(true)
            .setViewType(5).build()
        // The static rows come first, in this order; camera rows and Clear Watchlist are appended
        // after them by the observer.
        subWatchlistSettings.add(intervalItem)
        subWatchlistSettings.add(trendingItem)
        subWatchlistSettings.add(featuredItem)
        subWatchlistSettings.add(shuffleItem)
        subWatchlistSettings.add(favoritesOrderItem)
        subWatchlistSettings.add(watchListItem)

        viewModel.all.observe(this) { list ->
            removeWatchlistItems(subWatchlistSettings)
            if (this::panelAdapter.isInitialized) {
                panelAdapter.notifyDataSetChanged()
            }
            subWatchlistSettings.remove(clearWatchListItem)
            // Camera rows get level values counting up from 52, in the order the database list is
            // emitted. Example: the third camera gets 54.
            var id = 52
            // Only cameras with inWatchlist == 1 get a row. Each row is checked when the watchlist
            // feature is on and enabled only with access.
            for (item in list!!) {
                val newWatchItem = SettingsItem.Builder.newInstance()
                    .setType(16)
                    .setViewType(3)
                    .setTitle(item.title)
                    .setChecked(usersSharedPref.isWatchlist)
                    .setEnabled(hasAccess)
                    .build()
                newWatchItem.level = id
                if (item.inWatchlist == 1) subWatchlistSettings.add(newWatchItem) else subWatchlistSettings.remove(newWatchItem)
                id++
            }

            // Clear Watchlist is appended after the camera rows only when at least one camera is
            // on the watchlist.
            if (hasActiveItems(list)) subWatchlistSettings.add(clearWatchListItem)
            else removeWatchlistItems(subWatchlistSettings)
            if (this::panelAdapter.isInitialized) {
                panelAdapter.notifyDataSetChanged()
            }
        }
        return subWatchlistSettings

    }

    /**
     * In the 12-span tile grid, positions 0 to 2 of each block of 12 alternate 3 and 2 spans, and
     * every other position takes 2. Example with 7 tiles: 0→3, 1→2, 2→3, 3→2, 4→2 fill the first
     * row (12 spans), and tiles 5 and 6 take 2 each on the second row.
     */
    private class WideFirstSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val evenIntervalSpanNumber = 3
            val oddIntervalSpanSize = 2

            if (position % 12 < 3) {
                return when {
                    (position % 2) == 0 -> evenIntervalSpanNumber
                    else -> oddIntervalSpanSize

                }
            }
            return 2
        }
    }

    /**
     * In the 6-span help grid each item takes half the width.
     */
    private class ThreeSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {

            return 3
        }
    }

    fun setupRecyclerDecoration(){
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.gridlayout_spacing)
        findViewById<RecyclerView>(R.id.rv_settings_buttons).addItemDecoration(SpacingItemDecoration(spacingInPixels))
    }

    /**
     * A new adapter is bound on every rebuild, and currentMainPanel resets to the display tile's
     * title.
     */
    fun setUpRecyclerView() {
        LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        gridLayoutManager = GridLayoutManager(applicationContext, 12, RecyclerView.VERTICAL, false)
        currentMainPanel = mainSettingItem.title
        setSpanLookup(gridLayoutManager)
        adapter = SettingsAdapter(settingItems, applicationContext, this)
        adapter.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.rv_settings_buttons).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_settings_buttons).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.rv_settings_buttons).adapter = adapter
    }

    /**
     * Sets focusability on the tile row and on the first four tiles. The holders at positions 1 to
     * 3 are dereferenced with !!, so those tiles must be bound when this runs.
     */
    override fun onToggle(checked: Boolean) {
        this.focusable = checked
        findViewById<RecyclerView>(R.id.rv_settings_buttons).isFocusable = checked
        findViewById<RecyclerView>(R.id.rv_settings_buttons).findViewHolderForAdapterPosition(3)?.itemView!!.isFocusable = checked
        findViewById<RecyclerView>(R.id.rv_settings_buttons).findViewHolderForAdapterPosition(2)?.itemView!!.isFocusable = checked
       findViewById<RecyclerView>(R.id.rv_settings_buttons).findViewHolderForAdapterPosition(1)?.itemView!!.isFocusable = checked
       findViewById<RecyclerView>(R.id.rv_settings_buttons).findViewHolderForAdapterPosition(0)?.let { vh -> vh.itemView.isFocusable = checked }
    }

    /**
     * Removes every type-16 (camera) row in place. A separate list is used so the loop does not
     * change items while iterating.
     */
    fun removeWatchlistItems(items: MutableList<SettingsItem>) {

        val toRemove: ArrayList<SettingsItem> = arrayListOf()
        for (i in items)if(i.type ==16)toRemove.add(i)
        items.removeAll(toRemove)
    }

    /**
     * True when at least one camera has inWatchlist == 1. Null or empty input returns false.
     */
    fun hasActiveItems(items: List<CamItem>?): Boolean {
        if (items != null && items.isNotEmpty()) {
            for (item in items) {
                if (item.inWatchlist == 1) return true
            }
        }
        return false
    }

    /**
     * The two items use types 49 and 50, which handleSubscriptionCancel handles when they are
     * selected.
     */
    fun buildSubscriptionItems():List<SettingsItem>{
        val subscriptionItems = ArrayList<SettingsItem>()
        val unsubscribeItem = SettingsItem.Builder.newInstance()
            .setType(49)
            .setTitle("Unsubscribe from Premium")
            .setViewType(0)
            .setEnabled(true)
            .build()
        val cancelItem = SettingsItem.Builder.newInstance()
            .setType(50)
            .setTitle("Cancel Subscription")
            .setEnabled(true)
            .setViewType(0)
            .build()
        subscriptionItems.add(unsubscribeItem)

        subscriptionItems.add(cancelItem)
        return subscriptionItems
    }

    /**
     * Handles the "Cancel Subscription" and "Unsubscribe from Premium" items of the subscription panel.
     *
     * @param selectedItem
     */
    fun handleSubscriptionCancel(selectedItem: SettingsItem) {

        // Type 50 shows a toast and opens a subscription-management web page; the toast text and
        // page are chosen by whether the platform index is 0.
        if (selectedItem.type == 50) {


            if (CamItemUtils.getPlatformIndex(applicationContext) == 0) {
                ToastUtil.showToast(
                    applicationContext,
                    "Should cancel subscription, may be impossible on AndroidTV"
                )
                SubscriptionManagementWebActivity.start(
                    activity,
                    "https://play.google.com/store/account/subscriptions?sku=ectv_all_access_pass_platinum&package=com.cysatro.earthcamtv.androie"
                )
            } else {
                ToastUtil.showToast(
                    applicationContext,
                    "Impossible to cancel from FireTV"
                )
                SubscriptionManagementWebActivity.start(
                    activity,
                    "https://www.amazon.com/gp/help/customer/display.html?nodeId=GDT2SXJJ7K49JKYE"
                )
            }
        } else if (selectedItem.type == 49) {


            if (CamItemUtils.getPlatformIndex(applicationContext) == 0) {
                ToastUtil.showToast(
                    this,
                    "Should unsubscribe from premium and downgrade back to All Access"
                )
            } else {
                ToastUtil.showToast(
                    this,
                    "Don't know what to do here...Impossible to downgrade in FireTV"
                )
            }
        }
    }

    /**
     * activityRequestCode (1432) tags every launch whose RESULT_OK should rebuild this screen.
     * getRequestCode makes the same value available outside the class.
     */
    companion object {
        private val activityRequestCode = 1432

        fun getRequestCode() = activityRequestCode
    }

}
