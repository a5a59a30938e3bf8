/*
 * Shows the page described by the WebExtras in the arguments inside a WebView, under an action
 * bar. The bar's title comes from the extras' titleId or, when there is none, from the page's own
 * title. An optional theme id changes the context the layout is inflated with. When a page asks
 * for a file, the system file chooser is launched, and the picked URIs go back to the WebView's
 * callback in onActivityResult. Links ending in .pdf are handed to an external app. When no extras
 * are present, nothing in onViewCreated is set up.
 */
package fr.bramero.feature.web.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import fr.bramero.feature.web.R
import fr.bramero.library.design.ui.widget.actionbar.AbstractActionBarWidget
import fr.bramero.library.design.ui.widget.actionbar.ActionBarWidget
import fr.bramero.library.design.ui.widget.actionbar.setupPopBackStackAction
import fr.bramero.library.navigation.extras.WebExtras
import timber.log.Timber

class WebFragment : Fragment(R.layout.web_fragment) {
    /**
     * The hosting activity reads this in onResumeFragments to set its close action. It is assigned
     * in onViewCreated only when extras exist.
     */
    lateinit var actionBar: ActionBarWidget

    companion object {
        private const val REQUEST_CODE_FILE_CHOOSER = 42
    }

    /**
     * Holds the WebView's pending file callback between onShowFileChooser and onActivityResult. It
     * is cleared after one delivery, so this code answers each callback at most once.
     */
    var uploadFileCallback: ValueCallback<Array<Uri>>? = null

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            uploadFileCallback?.let {
                // parseResult converts the chooser's resultCode and data into the URI array the
                // callback expects. The result is delivered whether or not a file was picked.
                it.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                uploadFileCallback = null
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val themeId = arguments?.getParcelable<WebExtras>("extra_web")?.themeId
        // Cloning the inflater over a ContextThemeWrapper makes the layout that super.onCreateView
        // inflates (web_fragment, from the constructor) use the extras' theme.
        val localInflater = if (themeId != null) {
            val contextThemeWrapper = ContextThemeWrapper(context, themeId.toInt())
            inflater.cloneInContext(contextThemeWrapper)
        } else {
            inflater
        }
        return super.onCreateView(localInflater, container, savedInstanceState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getParcelable<WebExtras>("extra_web")?.let { extras ->
            actionBar = view.findViewById<ActionBarWidget>(R.id.app_bar)
            extras.titleId?.let {
                actionBar.setTitle(getString(it))
            }
            activity?.let {
                actionBar.setupPopBackStackAction(it)
            }

            val chromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(webView: WebView?, title: String?) {
                    // Page titles fill the bar only when the extras supply no fixed titleId.
                    if (extras.titleId == null) {
                        val appBar: AbstractActionBarWidget? = view.findViewById<ActionBarWidget>(R.id.app_bar)
                        appBar?.setTitle(title)
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // The callback is stored before launching the chooser so onActivityResult can
                    // answer it. Returning true tells the WebView the request is being handled.
                    this@WebFragment.uploadFileCallback = filePathCallback

                    return try {
                        startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_CHOOSER)
                        true
                    } catch (e: ActivityNotFoundException) {
                        // No result will come back when no activity can pick files, so the stored
                        // callback is dropped and false is returned.
                        uploadFileCallback = null
                        Toast.makeText(context, getString(R.string.web_error_no_file_app), Toast.LENGTH_LONG).show()
                        false
                    }
                }
            }

            view.findViewById<WebView>(R.id.web_view).apply {
                // JavaScript and DOM storage are turned on for the loaded page.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                settings.displayZoomControls = false
                settings.builtInZoomControls = true
                // Together these two settings lay the page out at its viewport width and then zoom
                // out to fit it on screen.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true

                webViewClient = object : WebViewClient() {
                    // PDF links are handed to an external viewer instead of the WebView
                    @SuppressLint("QueryPermissionsNeeded")
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        // Only URLs ending exactly in .pdf are intercepted. For example,
                        // "a.pdf?x=1" does not match and falls through to the WebView.
                        if (url != null && url.endsWith(".pdf")) {
                            val target = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            target.setDataAndType(Uri.parse(url), "application/pdf")
                            val packageManager = this@apply.context?.packageManager
                            // If an app can view application/pdf, a chooser titled web_open_pdf is
                            // shown. Otherwise a plain ACTION_VIEW without a type is tried, and
                            // any failure is only logged.
                            if (packageManager != null && target.resolveActivity(packageManager) != null) {
                                this@WebFragment.startActivity(Intent.createChooser(target, this@WebFragment.getString(R.string.web_open_pdf)))
                            } else {
                                try {
                                    this@WebFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } catch (e: Exception) {
                                    Timber.w(e, "[WebView] can not download pdf")
                                }
                            }
                            // Returning true keeps the WebView from loading the PDF itself, even
                            // when no app opened it.
                            return true
                        }
                        // Returning false lets the WebView load every other URL in place.
                        return false
                    }
                }

                webChromeClient = chromeClient
                setOnLongClickListener(null)

                // An empty URL is never loaded. It is only logged at debug level, which leaves the
                // view blank.
                if (extras.url.isNotEmpty()) {
                    loadUrl(extras.url)
                } else {
                    Timber.d("Impossible d'ouvrir l'URL vide.")
                }
            }
        }
    }
}
