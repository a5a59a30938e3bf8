/*
 * Hosts a full-screen WebView built by createArianeWebView for the id in the "extra_ariane_id"
 * extra. When that extra is missing, it shows an error toast and finishes instead. The web view's
 * timers follow onStart and onStop, and onDestroy detaches and destroys it.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.android.ui.BaseActivity
import timber.log.Timber

class ArianeActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.getStringExtra("extra_ariane_id")?.let { id ->
            webView = createArianeWebView(this, id)

            setContentView(webView)
        } ?: run {
            Timber.w("Missing Ariane ID")
            Toast.makeText(this, getString(R.string.common_loading_url_error), Toast.LENGTH_LONG).show()

            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is never created when the activity finishes early for a missing ID
        if (!::webView.isInitialized) return
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    /**
     * Back steps through the web history while possible, otherwise falls through to the default
     * key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
        webView.goBack()
        true
    } else {
        super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // WebView resumeTimers and pauseTimers affect every WebView in the process, not just this
        // one.
        webView.resumeTimers()
    }

    override fun onStop() {
        super.onStop()
        webView.pauseTimers()
    }
}
