/*
 * Plays a camera stream with ExoPlayer, using the URL and credentials passed in the launching
 * intent, and acts as the view for the injected presenter. In onCreate, dependencies are injected,
 * the presenter is attached, and the player is built. A coroutine on the IO dispatcher then runs
 * HttpDigestAuth against the stream URL to get an Authorization header. It switches back to the
 * main thread to prepare a media source that sends that header. The presenter callbacks only
 * update the title, id, category and description fields. Any failure shows a toast, and onDestroy
 * releases the player.
 */
package com.cysatro.earthcamtv.browsecategories.fragments

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.camdata.CamData
import api.WeatherData
import com.cysatro.earthcamtv.HttpDigestAuth
import com.cysatro.earthcamtv.androie.R
import com.cysatro.earthcamtv.browsecategories.CamItem
import com.cysatro.earthcamtv.daggerdependencyinjection.App
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback.PlayerContract
import player.PlayerInfo
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

class VXGPlayerActivity : AppCompatActivity(), PlayerContract {

    /**
     * Each extra is read from the intent on first access, and a missing extra becomes an empty
     * string. An empty streamUrl makes URL() throw, which ends in the error toast.
     */
    val streamUrl by lazy { intent.getStringExtra("streamUrl") ?: "" }
    val username by lazy { intent.getStringExtra("username") ?: "" }
    val password by lazy { intent.getStringExtra("password") ?: "" }

    var title = ""
    var description = ""
    var category = ""
    var camId = ""

    lateinit var exoPlayerView: PlayerView
    /**
     * Assigned in onCreate, so isPlaying checks isInitialized before reading it.
     */
    private lateinit var player: ExoPlayer

    @Inject
    lateinit var playerPresenter: PlayerInfo

    /**
     * Every request made by the returned source sends the given digest as its Authorization header
     * and "ECTV" as its user agent.
     */
    fun createMediaSource(
        mediaItemUri: Uri,
        digest: String
    ): MediaSource {

        val dataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSourceFactory("ECTV")
        dataSourceFactory.defaultRequestProperties["Authorization"] = digest

        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItemUri)
    }

    private fun bindVideoView() {
        exoPlayerView = findViewById<View>(R.id.video_view) as PlayerView
    }

    override fun showError() {
        Toast.makeText(this, "Camera stream unavailable", Toast.LENGTH_SHORT).show()
    }

    override fun showCam(
        camItem: CamItem,
        fullData: CamData?
    ) {
        // Null fields on the item are stored as empty strings.
        camId = camItem.id ?: ""
        category = camItem.categories ?: ""
        description = camItem.description ?: ""
        // A null fullData returns early, so title keeps its previous value.
        updateCam(fullData ?: return)
    }

    override fun getHostActivity(): Activity {
        return this
    }

    override fun isPlaying(): Boolean {
        // The isInitialized check lets a presenter call before onCreate builds the player return
        // false instead of throwing.
        return ::player.isInitialized && player.isPlaying
    }

    override fun showWeather(
        camData: CamData?,
        ecWeatherData: WeatherData
    ) {
        // The weather data is ignored and only the title is refreshed.
        updateCam(camData)
    }

    override fun updateCam(camData: CamData?) {
        // A null camData or a null title leaves the current title in place.
        title = camData?.title ?: title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vxg_player)

        // inject must run before attachView, because playerPresenter is set only by injection.
        val application = application as App
        val appComponent = application.peekComponent()
        appComponent.inject(this)

        playerPresenter.attachView(this)

        // The view must be bound before the player is assigned to it below.
        bindVideoView()

        // Playback configuration
        val DEFAULT_MIN_BUFFER_MS = 500
        val DEFAULT_MIN_REBUFFER_MS = 500
        val DEFAULT_MAX_BUFFER_MS = 30000
        val DEFAULT_MAX_BUFFER_MB = 0

        val bufferBuilder: rg.b = rg.b()
        bufferBuilder.d(3)
        bufferBuilder.e("")
        bufferBuilder.f(0)
        bufferBuilder.c(DEFAULT_MIN_BUFFER_MS)
        bufferBuilder.b(DEFAULT_MIN_REBUFFER_MS)
        bufferBuilder.h(1)
        bufferBuilder.l(1)
        bufferBuilder.n(1)
        bufferBuilder.o(0)
        bufferBuilder.j(1)
        bufferBuilder.i(1)
        bufferBuilder.g(DEFAULT_MAX_BUFFER_MS)
        bufferBuilder.k(DEFAULT_MAX_BUFFER_MB)
        bufferBuilder.m(0)

        // Set up the ExoPlayer
        player = SimpleExoPlayer.Builder(applicationContext).build()
        exoPlayerView.player = player
        // turn off the playback control view
        exoPlayerView.useController = false
        // The connection and digest handshake run off the main thread, because Android rejects
        // network calls made on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val url = URL(streamUrl)
                val conn = FirebasePerfUrlConnection.instrument(
                    url.openConnection()
                ) as HttpURLConnection

                val authorizedConnection = HttpDigestAuth.authenticate(conn, username, password)

                // The header is read back from the authenticated connection and reused for
                // ExoPlayer's own requests.
                val authHeader = authorizedConnection.getRequestProperty("Authorization")
                // Player calls go back to the main thread, where the player was created, because
                // ExoPlayer expects access from its creating thread.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val uri = Uri.parse(streamUrl)
                        val verifiedHttpMediaSource: MediaSource =
                            createMediaSource(
                                uri,
                                authHeader
                            )
                        player.playWhenReady = true
                        // resetPosition is true and resetState is false, so playback starts from
                        // the default position of the new source.
                        player.prepare(verifiedHttpMediaSource, true, false)

                    } catch (e: Exception) {
                        showError()
                    }

                }
            } catch (e: Exception) {
                // Failures from the URL, the connection or the authentication are posted to the
                // main thread, since a Toast needs it.
                CoroutineScope(Dispatchers.Main).launch { showError() }
            }
        }


    }

    override fun onDestroy() {
        // The player is released before super.onDestroy so its resources are freed as the activity
        // goes away.
        player.release()
        super.onDestroy()
    }

}
