package fr.galrotec.feature.web.ui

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
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import fr.galrotec.feature.web.R
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.design.ui.widget.actionbar.setupPopBackStackAction
import fr.galrotec.library.navigation.extras.WebExtras
import timber.log.Timber

/**
 * Fragment affichant une page web
 */
class WebFragment : Fragment(R.layout.web_fragment) {

    /**
     * This is only assigned when "extra_web" is present. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionBar: ActionBarWidget

    lateinit var statusBar: View

    var uploadFileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Configure la vue une fois créée
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Récupère les extras
        arguments?.getParcelable<WebExtras>("extra_web")?.let { extras ->
            // Status bar
            statusBar = view.findViewById(R.id.status_bar)
            setStatusBarAndAppearanceLightStyle(
                statusBar,
                StatusBarStyle.RSS,
            )

            // Action bar
            actionBar = view.findViewById(R.id.app_bar)
            actionBar.apply {
                // Titre
                extras.titleId?.let { title = getString(it) }
                // Flèche retour
                activity?.let { setupPopBackStackAction(activity = it) }
            }

            // Client de chrome
            val chromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(webView: WebView?, title: String?) {
                    // The page title is only a fallback, so an explicit titleId from the extras is
                    // never overwritten.
                    if (extras.titleId == null) {
                        // Use page title as fallback
                        view.findViewById<ActionBarWidget>(R.id.app_bar)?.title = title
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams,
                ): Boolean {
                    // Save the callback for use in onActivityResult
                    uploadFileCallback = filePathCallback

                    // Create the file chooser intent
                    return try {
                        // Returning true promises the WebView that the stored callback will be
                        // answered later, in onActivityResult.
                        val intent = fileChooserParams.createIntent()
                        startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
                        true
                    } catch (e: ActivityNotFoundException) {
                        // No file selection app available
                        uploadFileCallback = null
                        Toast.makeText(
                            context,
                            getString(R.string.web_error_no_file_app),
                            Toast.LENGTH_LONG,
                        ).show()
                        // Returning false tells the WebView no chooser was shown. The stored
                        // callback is cleared first so a later result cannot answer it.
                        false
                    }
                }
            }

            // Web view
            view.findViewById<WebView>(R.id.web_view).apply {
                // Paramètres
                settings.apply {
                    javaScriptEnabled = true
                    // DOM storage
                    domStorageEnabled = true
                    // Hide on-screen zoom controls while keeping pinch-to-zoom
                    displayZoomControls = false
                    // Together with displayZoomControls = false, this keeps pinch-to-zoom but
                    // hides the on-screen buttons.
                    builtInZoomControls = true
                    // Better rendering
                    loadWithOverviewMode = true
                    // This honours the page's viewport meta tag, and overview mode zooms out to
                    // fit the content width.
                    useWideViewPort = true
                }
                // Clients
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest,
                    ): Boolean =
                        // Gestion des PDF
                        if (request.url.toString().endsWith(".pdf")) {
                            // Returning true stops the WebView from loading the URL itself. The
                            // match is exact and case-sensitive, so a URL with a query after
                            // ".pdf" or an upper-case extension still loads in place.
                            openPdf(url = request.url.toString())
                            true
                        } else
                            false
                }
                webChromeClient = chromeClient
                // Disable long-press handling
                setOnLongClickListener(null)

                // URL vide
                if (extras.url.isEmpty()) {
                    Timber.d("Impossible d'ouvrir l'URL vide.")
                    // An empty URL is never loaded. The indefinite snackbar is the only way out
                    // for the user.
                    showLoadError()
                } else {
                    // Gestion des PDF
                    if (extras.url.endsWith(".pdf"))
                        openPdf(url = extras.url)
                    else
                        loadUrl(extras.url)
                }
            }
        }
    }

    /**
     * Ouvre un PDF
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun openPdf(url: String) {
        // Intention
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setDataAndType(Uri.parse(url), "application/pdf")
        // Recherche une application externe pour ouvrir le PDF
        val manager = context?.packageManager
        // The manager is null once the fragment is detached from its context. In that case a plain
        // VIEW intent is tried instead of the chooser.
        if (manager != null) {
            // Ouvre le PDF
            intent.resolveActivity(manager)
            startActivity(Intent.createChooser(intent, getString(R.string.web_open_pdf)))
            // Ferme cette activité (la vue ne tombe à l'arrière plan à ce stade)
            activity?.finish()
        } else {
            try {
                // Télécharge le PDF
                startActivity(
                    Intent(
                        /* action = */
                        Intent.ACTION_VIEW,
                        /* uri = */
                        Uri.parse(url),
                    ),
                )
            } catch (exception: Exception) {
                // Failures are only logged, and the finally block still closes the host activity.
                Timber.w(exception, "[WebView] can not download pdf")
            } finally {
                // Ferme cette activité (la vue ne tombe à l'arrière plan à ce stade)
                activity?.finish()
            }
        }
    }

    /**
     * Affiche un snack bar pour afficher l'erreur
     */
    private fun showLoadError() {
        // After the view is destroyed, no snackbar is shown.
        view?.let { view ->
            Snackbar.make(
                    /* view = */
                    view.findViewById(R.id.web_container),
                    /* resId = */
                    R.string.web_error_content_not_loaded,
                    /* duration = */
                    Snackbar.LENGTH_INDEFINITE,
                )
                .apply {
                    setAction(R.string.common_close) {
                        // This closes the whole host activity, not just this fragment.
                        activity?.finish()
                    }
                    show()
                }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // Handle file chooser result
            uploadFileCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, data),
            )
            // A ValueCallback is answered once, so it is dropped here and the next chooser stores
            // a fresh one. parseResult gives null on cancel, which reports that no file was
            // picked.
            uploadFileCallback = null
        } else {
            // Results with other request codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Inflates the content with the theme given in the extras, if any
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Retrieve themeId
        val webExtras: WebExtras? = arguments?.getParcelable("extra_web")
        // Without a themeId the original inflater is kept. super inflates R.layout.web_fragment,
        // given in the constructor.
        val newContext = webExtras?.themeId?.let { themeId ->
            ContextThemeWrapper(context, themeId)
        }
        // Replace it with new context
        val wrappedInflater = newContext?.let { inflater.cloneInContext(it) } ?: inflater
        return super.onCreateView(wrappedInflater, container, savedInstanceState)
    }

    /**
     * The request code only has to differ from the other codes whose results reach this fragment.
     */
    companion object {
        // Request code for file chooser activity
        private const val FILE_CHOOSER_REQUEST_CODE = 42
    }
}
