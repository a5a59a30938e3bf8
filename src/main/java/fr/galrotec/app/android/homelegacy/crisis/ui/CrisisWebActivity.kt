/*
 * Shows a crisis page in an edge-to-edge WebView, starting from a Crisis passed in the launching
 * intent. onCreate reads that Crisis, configures the WebView and loads its body URL. While
 * resumed, the activity follows the view model's single event, which reloads the page or, when
 * null, closes the screen. Whether the crisis is blocking decides both the close button and what
 * back does.
 */
package fr.galrotec.app.android.homelegacy.crisis.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.app.android.databinding.ActivityWebBinding
import fr.galrotec.app.android.homelegacy.crisis.model.Crisis
import fr.galrotec.app.android.homelegacy.crisis.tracker.CrisisTracker
import fr.galrotec.app.android.homelegacy.crisis.viewmodel.CrisisViewModel
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.design.model.StatusBarStyle

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class CrisisWebActivity : Hilt_CrisisWebActivity() {

    /**
     * First accessed by setContentView in onCreate, which inflates the layout.
     */
    private val binding: ActivityWebBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebBinding.inflate(layoutInflater)
    }

    /**
     * Set from the intent in onCreate and replaced by each non-null view-model event. The back
     * handler reads it, so it must be set before back is pressed.
     */
    private lateinit var crisis: Crisis

    @Inject
    lateinit var crisisTracker: CrisisTracker

    private val crisisViewModel: CrisisViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()
        setStatusBarAndAppearanceLightStyle(binding.statusBar, StatusBarStyle.RSS)
        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    // finishAffinity finishes this activity and those below it in the task that
                    // share its affinity, so a blocking crisis leaves the app instead of returning
                    // to it.
                    if (crisis.isBlocking) {
                        finishAffinity()
                    } else {
                        finish()
                    }
                }
            },
        )

        // A null extras bundle or a missing Crisis both raise IllegalArgumentException, which is
        // caught below to log and finish.
        if (intent.extras != null) {
            try {
                val arguments = intent.extras
                if (arguments != null) {
                    crisis = arguments.getParcelable<Crisis>(EXTRA_CRISIS)
                        ?: throw java.lang.IllegalArgumentException("CrisisWebActivity needs an object crisis")

                    binding.appBarLayout.title = title
                    setupWebView()
                    onCrisisChanged(crisis = crisis)
                } else {
                    throw java.lang.IllegalArgumentException("CrisisWebActivity needs an object crisis")
                }
            } catch (e: IllegalArgumentException) {
                Timber.e("CrisisWebActivity needs an object crisis")
                finish()
            }
        }
    }

    /**
     * Observers are removed on pause and re-added on resume, so view-model updates are handled
     * only while the activity is in the foreground.
     */
    override fun onPause() {
        crisisViewModel.crisisLiveData.removeObservers(this)
        crisisViewModel.crisisSingleLiveEvent.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only the single event drives onCrisisChanged; the continuous stream goes to
        // ignoreCrisis.
        crisisViewModel.crisisLiveData.observe(this) { crisis: Crisis -> ignoreCrisis(crisis) }
        crisisViewModel.crisisSingleLiveEvent.observe(this, ::onCrisisChanged)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        Views.setLongClickable(binding.webview, false)
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webview.webViewClient = object : WebViewClient() {
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                url: String?,
            ): Boolean {
                url?.let {
                    crisisTracker.trackClickNavigation(it)
                }
                // Returning false lets the WebView load the URL itself, so the override only
                // records the navigation.
                return false
            }
        }
        binding.webview.setOnScrollChangeListener(
            View.OnScrollChangeListener {
                    view: View, _: Int, _: Int, _: Int, _: Int ->
                onWebViewScrolled(view = view)
            },
        )
    }

    /**
     * A null crisis closes the screen. Otherwise the close button exists only for non-blocking
     * crises, and the body URL is reloaded on every call, including the first one from onCreate.
     */
    private fun onCrisisChanged(crisis: Crisis?) {
        if (crisis == null) {
            finish()
            return
        }
        this.crisis = crisis

        if (crisis.isBlocking) {
            binding.appBarLayout.setCloseAction(null)
        } else {
            binding.appBarLayout.setCloseAction {
                onCloseClicked()
            }
        }

        binding.webview.loadUrl(crisis.bodyUrl)
    }

    private fun ignoreCrisis(crisis: Crisis) {
    }

    private fun onWebViewScrolled(view: View) {
        // canScrollVertically(1) is false once the bottom is reached, so this fires on each scroll
        // change that ends at the bottom, possibly several times.
        if (!view.canScrollVertically(WEBVIEW_DOWN_DIRECTION)) {
            crisisTracker.trackScrollAllCrisis()
        }
    }

    private fun onCloseClicked() {
        crisisTracker.trackCloseCrisis()
        // onBackPressed goes through the dispatcher callback from onCreate. The close action is
        // set only for non-blocking crises, so the callback takes its finish branch.
        onBackPressed()
    }

    companion object {

        private const val EXTRA_CRISIS = "extra_crisis"

        // Positive direction: can the view still scroll down
        private const val WEBVIEW_DOWN_DIRECTION = 1

        /**
         * Builds the extras the launching intent must carry; onCreate reads the Crisis back under
         * the same key.
         */
        fun extras(crisis: Crisis): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_CRISIS, crisis)
            return bundle
        }
    }
}
