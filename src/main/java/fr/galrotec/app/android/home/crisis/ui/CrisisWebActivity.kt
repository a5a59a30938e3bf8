/*
 * Shows a Crisis's body URL in a WebView, reading the Crisis from the launch Bundle built by
 * extras and finishing when it is absent. onCreate sets the layout, adds tracking hooks to the
 * WebView, then applies the Crisis through onCrisisChanged, which picks the close action by
 * isBlocking. While resumed, a later Crisis from the view model's single-event stream replaces the
 * shown one, and null closes the screen. The stored crisis later decides how back exits.
 */
package fr.galrotec.app.android.home.crisis.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.app.android.databinding.ActivityWebBinding
import fr.galrotec.app.android.home.crisis.model.Crisis
import fr.galrotec.app.android.home.crisis.tracker.CrisisTracker
import fr.galrotec.app.android.home.crisis.viewmodel.CrisisViewModel
import fr.galrotec.library.core.android.utils.Views

import javax.inject.Inject

import timber.log.Timber

/**
 * Can only be displayed with [Companion.extras] to retrieve the Crisis and define the content of the activity
 */
@AndroidEntryPoint
class CrisisWebActivity : Hilt_CrisisWebActivity() {

    companion object {
        private const val EXTRA_CRISIS: String = "extra_crisis"

        /**
         * Callers pass this Bundle as the launch intent's extras, and onCreate reads the Crisis
         * back under the same key.
         */
        fun extras(crisis: Crisis) = Bundle().apply {
            putParcelable(EXTRA_CRISIS, crisis)
        }
    }

    private val viewModel: CrisisViewModel by viewModels()

    @Inject
    lateinit var crisisTracker: CrisisTracker

    /**
     * Skipping synchronisation holds because the binding is used from lifecycle callbacks and view
     * listeners, which run on the main thread.
     */
    private val binding: ActivityWebBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate and on each view-model update; onBackPressed reads it, so it must be
     * set before back is handled.
     */
    private lateinit var crisis: Crisis

    private fun onCrisisChanged(crisis: Crisis?) {
        if (crisis != null) {
            this.crisis = crisis
            // A blocking crisis gets no close button, leaving back as the only exit, which then
            // closes the whole task.
            if (crisis.isBlocking) {
                binding.appBarLayout.setCloseAction(null)
            } else {
                binding.appBarLayout.setCloseAction {
                    crisisTracker.trackCloseCrisis()
                    onBackPressed()
                }
            }
            binding.webview.loadUrl(crisis.bodyUrl)
        } else {
            finish()
        }
    }

    private fun observeCrisis(crisis: Crisis?) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        Views.setLongClickable(binding.webview, false)
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webview.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load each link itself, so navigation stays in this
            // screen and the URL is only logged.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    crisisTracker.trackClickNavigation(it)
                }
                return false
            }
        }
        // Once the page cannot scroll further down, every later scroll callback at the bottom logs
        // the event again.
        binding.webview.setOnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (!v.canScrollVertically(1)) {
                // scroll to bottom
                crisisTracker.trackScrollAllCrisis()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity also closes the task's activities below this one, so a blocking crisis
        // cannot be dismissed to reveal the app.
        if (crisis.isBlocking) {
            finishAffinity()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With no extras at all, nothing here runs and the activity stays open with no page
        // loaded.
        intent.extras?.let {
            try {
                // A missing Parcelable throws here and is caught below, which logs the error and
                // finishes the activity.
                crisis = it.getParcelable(EXTRA_CRISIS)
                        ?: throw IllegalArgumentException("CrisisWebActivity needs an object crisis")
                binding.appBarLayout.setTitle(title)
                setupWebView()
                onCrisisChanged(crisis)
            } catch (e: IllegalArgumentException) {
                Timber.e("CrisisWebActivity needs an object crisis")
                finish()
            }
        }
    }

    override fun onPause() {
        // Removing observers here and adding them in onResume means updates arrive only while the
        // activity is in the foreground.
        viewModel.crisisLiveData.removeObservers(this)
        viewModel.crisisSingleLiveEvent.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.crisisLiveData.observe(this) { observeCrisis(it) }
        viewModel.crisisSingleLiveEvent.observe(this) { onCrisisChanged(it) }
    }
}
