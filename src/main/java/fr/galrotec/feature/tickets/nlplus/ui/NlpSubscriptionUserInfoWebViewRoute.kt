/*
 * Shows a full-screen WebView driven by NlpUserInfoWebViewViewModel and navigates back when the
 * view model emits an event. The route wires up two composables: one collects the uiEvent flow,
 * and the other collects the uiState flow and renders it. The factory builds the WebView once and
 * attaches NlpUserInfoWebviewClient, so intercepted URLs are logged and passed to the state's
 * onWebViewUrlMatched callback. The update step loads webviewUrl and uses the view's tag to skip a
 * URL already loaded.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.feature.tickets.navigation.nlplus.NlpUserInfoWebviewNavigationActions
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpUserInfoWebViewViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@Composable
fun NlpSubscriptionUserInfoWebViewRoute(
        navigationActions: NlpUserInfoWebviewNavigationActions,
        model: NlpUserInfoWebViewViewModel = hiltViewModel()
) {
    NlpSubscriptionUserInfoWebviewProcessEvent(model.uiEvent, navigationActions)
    NlpSubscriptionUserInfoWebviewScreenContent(uiState = model.uiState)
}

@Composable
private fun NlpSubscriptionUserInfoWebviewProcessEvent(
        uiEvent: SharedFlow<NlpUserInfoWebViewViewModel.UiEvent>,
        navigationActions: NlpUserInfoWebviewNavigationActions
) {
    // Keyed on Unit, so collection starts once when this enters composition and stops only when it
    // leaves; passing a different flow instance does not restart it.
    LaunchedEffect(Unit) {
        uiEvent.collectLatest { event ->
            when (event) {
                // Cancel, Ok and Error all take the same action, and the event kind is not passed
                // on.
                NlpUserInfoWebViewViewModel.UiEvent.Cancel ->
                        navigationActions.navigateBackAndSetResult.invoke()

                NlpUserInfoWebViewViewModel.UiEvent.Ok ->
                        navigationActions.navigateBackAndSetResult.invoke()

                NlpUserInfoWebViewViewModel.UiEvent.Error ->
                        navigationActions.navigateBackAndSetResult.invoke()
            }
        }
    }
}

@Composable
private fun NlpSubscriptionUserInfoWebviewScreenContent(
        uiState: StateFlow<NlpUserInfoWebViewViewModel.UiState>,
) {
    // Collection pauses while the lifecycle is below STARTED, so any state emitted meanwhile is
    // applied once it resumes.
    val state by uiState.collectAsStateWithLifecycle()

    NlpUserInfoWebview(uiState = state)
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun NlpUserInfoWebview(
        uiState: NlpUserInfoWebViewViewModel.UiState,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (uiState.isLoading) {
            CircularProgressIndicator()
        }
        // factory runs once per WebView instance, while update runs after it and again on
        // recomposition with a new uiState, so URL loading belongs in update.
        AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context -> createWebView(uiState, context) },
                update = { webView -> loadWebviewUrl(uiState, webView) }
        )
    }
}

private fun createWebView(
        uiState: NlpUserInfoWebViewViewModel.UiState,
        context: Context
) = WebView(context).apply {
    settings.javaScriptEnabled = true
    layoutParams =
            ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
    webViewClient = NlpUserInfoWebviewClient { url -> onUrlIntercepted(uiState, url) }
}

private fun onUrlIntercepted(
        uiState: NlpUserInfoWebViewViewModel.UiState,
        url: String
) {
    Timber.tag("[Tickets]").d("[NL+] user info webview url intercepted : $url")
    uiState.onWebViewUrlMatched.invoke(url)
}

private fun loadWebviewUrl(
        uiState: NlpUserInfoWebViewViewModel.UiState,
        webView: WebView
) {
    // This runs on every update pass, but webviewUrl is loaded only when it differs from the last one loaded.
    if (webView.tag == uiState.webviewUrl) return
    // A new WebView has a null tag, so the first update with a non-null URL loads it. Setting the
    // tag before loadUrl marks the URL as handled even while the page is still loading.
    webView.tag = uiState.webviewUrl
    webView.loadUrl(uiState.webviewUrl)
}
