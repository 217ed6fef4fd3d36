/*
 * Shows one of several information screens in one shared layout, picked by the
 * "informationSettingsKey" string extra: a remote-control guide, terms of service, a privacy
 * policy or a FAQ list. onCreate injects the view model and then calls the matching request or
 * show method. FAQ data arrives as states collected from viewModel.state, while the terms and
 * policy text arrive through Retrofit callbacks that end in showMessage. Each show method sets the
 * visibility of the shared views it uses. In guide mode, clicking the container opens a quick
 * guide for a result, and that result closes this screen.
 */
package com.cysatro.earthcamtv.faq

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.faq.FaqAdapter
import app.faq.FaqContent
import app.faq.FaqItem
import app.faq.FaqItemClickListener
import app.faq.FaqView
import app.faq.FaqViewModel
import app.main.LoginResult
import app.main.ViewIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.prefs.AppSettings
import app.prefs.PurchasePrefs
import app.security.KeyStoreSecurity
import app.support.AmazonLoginHelper
import app.support.AnalyticsLogger
import app.support.CamItemUtils
import app.support.ServiceFactory
import com.cysatro.earthcamtv.androie.R
import com.cysatro.earthcamtv.daggerdependencyinjection.App
import com.cysatro.earthcamtv.mainmvp.MainActivity
import com.cysatro.earthcamtv.quickguide.QuickGuideActivity
import com.cysatro.earthcamtv.utilities.audio.AudioService
import javax.inject.Inject

class FAQActivity : AppCompatActivity(), View.OnFocusChangeListener, View.OnClickListener, FaqItemClickListener,
    FaqView {
    /**
     * Created in onCreate and used by onStart and loginIfNeeded, so both rely on onCreate having
     * run first.
     */
    private lateinit var loginUtil: AmazonLoginHelper
    private lateinit var usersSharedPref: AppSettings
    private lateinit var keyStoreSecurity: KeyStoreSecurity
    @Inject
    lateinit var viewModel: FaqViewModel

    /**
     * Set only by the back callback, just before finish, so the onPause that follows can tell a
     * back exit from any other way of leaving.
     */
    private var backPressed = false
    /**
     * Holds this activity for the Runnable in showError and for the analytics calls made inside
     * the Retrofit callbacks.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var frameLayoutRemoteContainer: FrameLayout
    private lateinit var linearLayoutContainer: LinearLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        activity = this
        usersSharedPref = AppSettings(this)
        keyStoreSecurity = KeyStoreSecurity(this)

        // The flag is set before finish so that onPause sees it; the slide-right animation is
        // applied after finish.
        onBackPressedDispatcher.addCallback(this) {
            backPressed = true
            finish()
            overridePendingTransition(R.anim.slide_old_view_right, R.anim.slide_new_view_right)
        }

        // A null or unrecognised key matches no branch of the when below, so the layout stays as
        // it was inflated.
        val informationSettingsKey = intent.getStringExtra("informationSettingsKey")
        val searchQuestion = intent.getStringExtra("search") // may be null

        // Injection has to happen before the when below, because requestFaqs uses viewModel
        // straight away.
        val app = activity.application as App
        val component = app.peekComponent()
        component.inject(this)


        loginUtil = AmazonLoginHelper(this, this)
        // Both containers are looked up before the when, because the show methods change their
        // visibility.
        frameLayoutRemoteContainer = findViewById(R.id.remote_container)
        linearLayoutContainer = findViewById(R.id.container)

        when(informationSettingsKey) {
            "remoteGuide" -> showRemoteGuide(this)
            "tos" ->  requestTermsOfService("Terms Of Service")
            "faqs" -> requestFaqs(searchQuestion)
            "privacyPolicy" ->  requestPrivacyPolicy("Privacy Policy")
        }
    }

    /**
     * Only linearLayoutContainer gets this listener, in showRemoteGuide; the recoloured views are
     * looked up by ViewIds rather than taken from v.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            findViewById<ImageView>(ViewIds.n)
                .setColorFilter(ContextCompat.getColor(baseContext, R.color.colorAccent))
            findViewById<TextView>(ViewIds.p)
                .setTextColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
        } else {
            findViewById<ImageView>(ViewIds.n)
                .setColorFilter(ContextCompat.getColor(baseContext, R.color.white))
            findViewById<TextView>(ViewIds.p)
                .setTextColor(ContextCompat.getColor(baseContext, R.color.white))
        }
    }

    override fun onPause() {
        super.onPause()

        // Restarts the audio service with the stored soundtrack URL when it is running in the
        // foreground, unless the screen was left with back.
        if (MainActivity.isServiceForeground(this, AudioService::class.java) && !backPressed) {
            AudioService.launcher.start(usersSharedPref.soundTrackUrl, this)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // A token is requested only when the platform index is 1; any exception is logged and
            // swallowed so onStart still completes.
            if (CamItemUtils.getPlatformIndex(this) == 1) {
                loginUtil.requestToken()
            }
        } catch (e: Exception) {
            Log.e("Login", "Failed to login: ${e.message}")
        }
    }

    override fun showError(message: String) {
        // Posting to the UI thread lets showError be called from a background thread.
        activity.runOnUiThread(Runnable {
            Toast.makeText(
                this@FAQActivity,
                message, Toast.LENGTH_SHORT
            ).show()
        })
    }

    override fun showLogin(loginResult: LoginResult?) {
        // API 23 and above use the dedicated putAuth/putUrl calls; older versions use the generic
        // put with the keys "auth" and "url". Either way, the url is then saved as the server id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyStoreSecurity.putAuth(loginResult!!.auth)
            keyStoreSecurity.putUrl(loginResult.url)
        } else {
            keyStoreSecurity.put(loginResult!!.auth, "auth")
            keyStoreSecurity.put(loginResult.url, "url")
        }

        usersSharedPref.setServerId(loginResult.url)
        Toast.makeText(this, "Logged in as ${loginResult.userName}", Toast.LENGTH_SHORT).show()
    }

    private fun requestFaqs(searchQuestion: String?) {
        Analytics.getInstance().log("Network Service", "Settings FAQ")
        // load is called before collection starts, and collection runs only while the activity is
        // at least started.
        viewModel.load()

        lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                // A Success builds the list from data.general only, an Error logs and changes the
                // title, and a Loading toggles the progress view; any other state is ignored.
                if (it is FaqViewModel.State.Success) {
                    val items: ArrayList<FaqItem> = it.faqResponse.data.general.items
                    showFaqList(items, searchQuestion)
                } else if (it is FaqViewModel.State.Error) {
                    Analytics.getInstance().log("Network Service", "F.A.Q: ${it.error.message}")
                    showFaqError()
                } else if (it is FaqViewModel.State.Loading) {
                    setLoading(it.loading)
                }
            }
        }
    }

    private fun requestPrivacyPolicy(title: String) {
        val api = ServiceFactory.createApi()
        Analytics.getInstance().log("Network Service", "Settings Privacy Policy")
        val privacyPolicyCall = api.privacyPolicy
        // The answer is shown only when the body is non-null and its question field equals "Config
        // data ok"; any other question value or a null body shows nothing, and a failure is only
        // logged. Retrofit on Android runs these callbacks on the main thread, so showMessage can
        // touch views directly.
        privacyPolicyCall.enqueue(object : Callback<FaqContent> {
            override fun onResponse(call: Call<FaqContent>, response: Response<FaqContent>) {
                if (response.body() != null) {
                    when (response.body()!!.question) {
                        "Config data ok" -> {
                            showMessage(response.body()!!.answer, title)
                            AnalyticsLogger.trackScreenWithClass(
                                activity,
                                "Privacy Policy Screen",
                                "Privacy Policy Screen"
                            )
                        }
                    }
                }
            }

            override fun onFailure(call: Call<FaqContent>, t: Throwable) {
                Analytics.getInstance().log("Network Service", "Privacy Policy: ${t.message}")
            }
        })
    }

    private fun requestTermsOfService(title: String) {
        val api = ServiceFactory.createApi()
        Analytics.getInstance().log("Network Service", "Settings TOS")
        val termsCall = api.termsOfService
        // Works the same way as the privacy policy request: the answer is shown only when the
        // question field is "Config data ok", and a failure is only logged.
        termsCall.enqueue(object : Callback<FaqContent> {
            override fun onResponse(call: Call<FaqContent>, response: Response<FaqContent>) {
                if (response.body() != null) {
                    when (response.body()!!.question) {
                        "Config data ok" -> {
                            showMessage(response.body()!!.answer, title)
                            AnalyticsLogger.trackScreenWithClass(activity, "TOS Screen", "TOS Screen")
                        }
                    }
                }
            }

            override fun onFailure(call: Call<FaqContent>, t: Throwable) {
                Analytics.getInstance().log("Network Service", "T.O.S: ${t.message}")
            }
        })
    }

    private fun openQuickGuide() {
        val quickGuideIntent = Intent(baseContext, QuickGuideActivity::class.java)
        // The same request code is matched in onActivityResult.
        startActivityForResult(quickGuideIntent, 143)

        overridePendingTransition(R.anim.slide_old_view_left, R.anim.slide_new_view_left)
    }

    private fun showFaqList(faqItems: ArrayList<FaqItem>, searchQuestion: String?) {
        val adapter = FaqAdapter(faqItems, this)
        var selectedIndex = 0
        if (searchQuestion != null) {
            for(i in faqItems.indices) {
                if (faqItems[i].question!!.contains(searchQuestion)) {
                    selectedIndex = i
                    break;
                }
            }
        }
        adapter.setSelectedPosition(selectedIndex)
        findViewById<ImageView>(ViewIds.s).visibility = View.GONE
        frameLayoutRemoteContainer.visibility = (View.GONE)
        findViewById<ProgressBar>(ViewIds.m).visibility = View.GONE
        findViewById<TextView>(ViewIds.f).text = "Frequently Asked Questions"

        val recyclerView = findViewById<RecyclerView>(ViewIds.e)
        recyclerView.visibility = (View.VISIBLE)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Focus moves into the list so that D-pad navigation starts there.
        recyclerView.requestFocus()
    }

    private fun showRemoteGuide(activity: Activity) {
        AnalyticsLogger.trackScreenWithClass(activity, "Remote Screen", "Remote Guide Screen")
        findViewById<TextView>(ViewIds.f).text = ("Remote Control Guide")
        findViewById<ProgressBar>(ViewIds.m).visibility = (View.GONE)
        val googleTvRemote = findViewById<ImageView>(ViewIds.s)
        googleTvRemote.visibility = (View.VISIBLE)

        // The image set by the layout stays unless isGoogleBrand returns true, in which case it is
        // replaced.
        if (CamItemUtils.isGoogleBrand()) {
            googleTvRemote.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.google_tv_remote_guide)
            )
        }
        frameLayoutRemoteContainer.visibility = (View.VISIBLE)


        // The container gets focus and click listeners only in guide mode; its click reaches
        // onClick, which opens the quick guide.
        linearLayoutContainer.onFocusChangeListener = this
        linearLayoutContainer.setOnClickListener(this)



        findViewById<RecyclerView>(ViewIds.e).visibility = View.GONE

    }

    /**
     * The listener is registered before authorize so that the result has a receiver; nothing
     * happens unless the platform index is 1.
     */
    private fun loginIfNeeded() {
        if (CamItemUtils.getPlatformIndex(this) == 1) {
            loginUtil.registerAuthorizeListener()
            loginUtil.authorize()
        }
    }

    /**
     * The question and answer are ignored; a yearly purchase allows the login flow, and anything
     * else shows the upgrade message.
     */
    override fun onFaqItemClick(question: String?, answer: String?) {
        val purchasePrefs = PurchasePrefs(this)
        if (purchasePrefs.isYearlyPurchased) {
            loginIfNeeded()
        } else {
            showError("You need to upgrade to the Premium All Access Pass to use this feature")
        }
    }

    private fun showFaqError() {
        findViewById<TextView>(ViewIds.f).text = ("Error loading F.A.Q")
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            findViewById<ProgressBar>(ViewIds.m).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(ViewIds.m).visibility = View.GONE
        }
    }

    /**
     * Sets the title and message text and hides the guide views; the list's visibility is not
     * changed here.
     */
    private fun showMessage(message: String, title: String) {
        findViewById<TextView>(ViewIds.z).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.s).visibility= View.GONE
        frameLayoutRemoteContainer.visibility = View.GONE
        findViewById<ProgressBar>(ViewIds.m).visibility = View.GONE
        findViewById<TextView>(ViewIds.f).setText(title)
        findViewById<TextView>(ViewIds.z).setText(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result code finishes the screen for this request code; other request codes are
            // ignored.
            143 ->  finish()  //close this screen when returning from the quick guide
        }
    }

    override fun onClick(v: View?) {
        // Only linearLayoutContainer is given this listener, so v is non-null in practice; ids
        // other than R.id.container do nothing.
        when (v!!.id) {
            R.id.container -> openQuickGuide()
        }
    }
}
