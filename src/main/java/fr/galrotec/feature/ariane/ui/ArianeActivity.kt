package fr.galrotec.feature.ariane.ui

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import fr.galrotec.feature.ariane.R

import timber.log.Timber

class ArianeActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an ID there is nothing to load, so the screen shows an error toast and closes.
        val arianeId = intent?.getStringExtra("extra_ariane_id")
        if (arianeId == null) {
            Timber.w("Missing Ariane ID")
            Toast.makeText(this, getString(R.string.common_loading_url_error), Toast.LENGTH_LONG)
                .show()
            finish()
            return
        }

        webView = createArianeWebView(activity = this, arianeId = arianeId)
        setContentView(webView)

        // An enabled callback always consumes back. With no web history, the callback disables
        // itself and passes the press on, so the activity closes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(enabled = true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is never created when the activity finishes early for a missing ID
        if (!::webView.isInitialized) {
            return
        }
        // The view is detached from its parent before destroy() releases it.
        val parent = webView.parent
        if (parent is ViewGroup) {
            parent.removeView(webView)
        }
        webView.destroy()
    }

    override fun onStart() {
        super.onStart()
        // Only reached when onCreate did not finish early, so webView is initialized.
        webView.resumeTimers()
    }

    override fun onStop() {
        super.onStop()
        webView.pauseTimers()
    }
}
