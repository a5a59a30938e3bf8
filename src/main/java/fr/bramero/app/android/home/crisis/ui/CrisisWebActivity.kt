/*
 * Shows a crisis page in a WebView, taking the Crisis from intent extras built by extras().
 * onCreate installs the web view client and scroll listener before onCrisisChanged loads the
 * crisis URL, so the first page load is already tracked. A blocking crisis gets no close action,
 * and back ends every activity of the task's affinity; otherwise close and back just finish this
 * screen. While resumed, the view model's single event feeds onCrisisChanged, where null closes
 * the activity.
 */
package fr.bramero.app.android.home.crisis.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.app.android.databinding.ActivityWebBinding
import fr.bramero.app.android.home.crisis.model.Crisis
import fr.bramero.app.android.home.crisis.tracker.CrisisTracker
import fr.bramero.app.android.home.crisis.viewmodel.CrisisViewModel
import fr.bramero.library.core.android.utils.Views
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

/**
 * Crisis WebActivity for display information for a urgent crisis.
 */
@AndroidEntryPoint
class CrisisWebActivity : Hilt_CrisisWebActivity() {

    companion object {
        private const val EXTRA_CRISIS = "extra_crisis"

        /**
         * @return Bundle for the crisis web activity.
         *
         * @param crisis Crisis not null.
         */
        fun extras(crisis: Crisis): Bundle {
            // The key must match the one read back in onCreate, and Crisis has to be Parcelable to
            // travel this way.
            return Bundle().apply {
                putParcelable(EXTRA_CRISIS, crisis)
            }
        }
    }

    /**
     * Set in onCreate and again on each view model event; onBackPressed reads it, so it must be
     * assigned before back is handled.
     */
    private lateinit var crisis: Crisis

    @Inject
    lateinit var crisisTracker: CrisisTracker

    private val viewModel by viewModels<CrisisViewModel>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWebBinding.inflate(layoutInflater) }

    private fun onCrisisChanged(crisis: Crisis?) {
        if (crisis == null) {
            finish()
            return
        }

        this.crisis = crisis
        // Passes null instead of a handler, so a blocking crisis offers no close action in the app
        // bar.
        if (crisis.isBlocking) {          // crisis Blocking
            binding.appBarLayout.setCloseAction(null)
        } else {
            binding.appBarLayout.setCloseAction {
                crisisTracker.trackCloseCrisis()
                onBackPressed()
            }
        }
        binding.webview.loadUrl(crisis.bodyUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        Views.setLongClickable(binding.webview, false)
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT

        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    crisisTracker.trackClickNavigation(url)
                }
                // Returning false lets the WebView load the URL itself, so this hook only records
                // it.
                return false
            }
        }
        binding.webview.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onWebScroll(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    private fun onWebScroll(view: View, scrollX:Int, scrollY:Int, oldX:Int, oldScrollY:Int) {
       // A direction of 1 checks downward. False means the bottom is reached, and every later
       // scroll event there sends the event again.
       if (!view.canScrollVertically(1)){
           crisisTracker.trackScrollAllCrisis()
       }
    }

    private fun onCrisisLiveDataChanged(crisis: Crisis?) {
    }

    override fun onBackPressed() {
        if (crisis.isBlocking) {//crisis Blocking
            // Also finishes the activities below this one with the same affinity, so backing out
            // does not return to the screen beneath.
            finishAffinity()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (intent.extras != null) {
            try {
                // A missing parcel throws here and lands in the catch below, which logs and
                // finishes.
                crisis = intent.extras?.getParcelable<Crisis>(EXTRA_CRISIS)
                        ?: throw IllegalArgumentException("CrisisWebActivity needs an object crisis")
                binding.appBarLayout.setTitle(title)

                setupWebView()
                onCrisisChanged(crisis)
            } catch (ex: IllegalArgumentException) {
                Timber.e("CrisisWebActivity needs an object crisis")
                finish()
            }
        }
    }

    override fun onPause() {
        // Paired with onResume, so view model updates reach this screen only while it is in the
        // foreground.
        viewModel.crisisLiveData.removeObservers(this)
        viewModel.crisisSingleLiveEvent.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.crisisLiveData.observe(this, ::onCrisisLiveDataChanged)
        viewModel.crisisSingleLiveEvent.observe(this, ::onCrisisChanged)

    }

}
