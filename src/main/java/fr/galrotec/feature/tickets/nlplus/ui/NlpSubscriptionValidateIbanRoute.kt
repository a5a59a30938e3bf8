/*
 * Shows a full-screen WebView for the IBAN mandate step and turns the view model's one-shot events
 * into navigation. The route sets up two independent paths: processEvents collects UiEvent and
 * navigates back on each event, while routeScreenContent reads UiState for the page URL and a URL
 * callback. NlpWebViewClient calls that callback for each navigation the page makes inside the
 * WebView.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.feature.tickets.navigation.nlplus.NlpValidateIbanWebviewNavigationActions
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpValidateIbanViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpValidateIbanViewModel.UiEvent
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpValidateIbanViewModel.UiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun NlpSubscriptionValidateIbanRoute(
    navigationActions: NlpValidateIbanWebviewNavigationActions,
    model: NlpValidateIbanViewModel = hiltViewModel(),
) {
    processEvents(model.uiEvent, navigationActions)
    routeScreenContent(model.uiState)
}

@Composable
private fun processEvents(
    flow: SharedFlow<UiEvent>,
    navigationActions: NlpValidateIbanWebviewNavigationActions,
) {
    // Keyed on Unit, the effect starts once when the route enters composition and is cancelled
    // when it leaves, so recomposition does not restart the collection.
    LaunchedEffect(Unit) {
        // If a newer event arrives while an earlier one is still being handled, collectLatest
        // cancels the earlier handling.
        flow.collectLatest { event ->
            when (event) {
                // Cancel, a valid mandate and an error all end the same way: the screen is popped.
                UiEvent.Cancel -> navigationActions.navigateBack()
                UiEvent.MandateIsValid -> navigationActions.navigateBack()
                UiEvent.Error -> navigationActions.navigateBack()
            }
        }
    }
}

@Composable
private fun routeScreenContent(
    flow: StateFlow<UiState>,
) {
    // This collects only while the lifecycle is at least STARTED, so state updates pause while the
    // screen is in the background.
    val state by flow.collectAsStateWithLifecycle()

    validateSepaWebview(
        url = state.webviewUrl,
        onUrlMatched = state.onWebViewUrlMatched,
    )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun validateSepaWebview(
    url: String,
    onUrlMatched: (String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The factory runs once, when the view is created. Because there is no update block, later
        // values of url or onUrlMatched never reach the existing WebView.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                createWebView(
                    url = url,
                    onUrlMatched = onUrlMatched,
                    context = context,
                )
            },
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun createWebView(
    url: String,
    onUrlMatched: (String) -> Unit,
    context: Context
): WebView {
    // Inside the nested apply blocks, this is first the settings and then the cookie manager. The
    // webView label lets the cookie call below still refer to the WebView.
    return WebView(context).apply webView@{
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        this.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true

            // setAcceptCookie applies to every WebView in the app, whereas
            // setAcceptThirdPartyCookies applies only to this one.
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(this@webView, true)
            }

            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(false)
            cacheMode = WebSettings.LOAD_DEFAULT

            displayZoomControls = false
            builtInZoomControls = false
            // Together with useWideViewPort, this lays the page out at its viewport width and
            // zooms out to fit the screen.
            loadWithOverviewMode = true
            useWideViewPort = true
            allowFileAccess = true
            allowContentAccess = true
        }
        // The client is set before the load starts, so redirects and link navigations from the
        // first page are reported.
        webViewClient = NlpWebViewClient(onUrlMatched)
        // With an empty body, postUrl still sends a POST request to url rather than a GET.
        postUrl(url, byteArrayOf())
    }
}
