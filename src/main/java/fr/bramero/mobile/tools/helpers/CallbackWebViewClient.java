/*
 * Follows a WebView's page loads and reports each one to a WebViewCallback as loaded or failed,
 * logging every stage under the tag CRISE. The error flag is the shared state. Each error override
 * goes through handleError, which sets the flag and calls onError at once. onPageFinished then
 * reports onPageLoaded only if the flag is still clear, and resets it for the next load. One page
 * can therefore produce several onError calls, and onPageLoaded is skipped once any error was
 * seen.
 */
package fr.bramero.mobile.tools.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * WebViewClient qui notifie le succès ou l'échec du chargement d'une URL via
 * un callback.
 */
@SuppressWarnings("unused")
public class CallbackWebViewClient extends WebViewClient {
    private final WebViewCallback callback;
    private final Context context;
    /**
     * Set by handleError and cleared only at the end of onPageFinished, so an error stays counted
     * until its page finishes.
     */
    private boolean error = false;

    /**
     * A null callback is allowed; the events are then only logged.
     */
    public CallbackWebViewClient(Context context, WebViewCallback callback) {
        super();
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("CRISE", "CallbackWebViewClient onPageFinished: " + url);
        super.onPageFinished(view, url);

        // On notifie le callback uniquement si le chargement s'est bien déroulé.
        // Si une erreur s'est produite, handleError() a été appelée avant.
        if (!error && callback != null) {
            callback.onPageLoaded(view, url);
        }

        // On a fini d'afficher la page, on peut reset l'erreur
        error = false;
    }

    /**
     * Does not call super. The base implementation forwards main-frame errors to the older
     * overload below, so skipping it keeps one failure from being handled twice.
     */
    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.i("CRISE", "CallbackWebViewClient onReceivedError");

        handleError(view);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("CRISE", "CallbackWebViewClient onReceivedError: " + failingUrl + " (" + errorCode + ")");

        handleError(view);
    }

    /**
     * WebView reports HTTP error statuses for subresources too, so a failing image or script also
     * marks the page as failed.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Log.i("CRISE", "CallbackWebViewClient onReceivedHttpError");

        // The detailed request and response logging runs only from API 21 up; handleError runs on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i("CRISE", "-> request: " + request.getUrl());
            Log.i("CRISE", "-> errorResponse: " + errorResponse.getStatusCode() + "/" + errorResponse.getReasonPhrase());
            Log.i("CRISE", "-> errorResponse: " + errorResponse.getEncoding() + "/" + errorResponse.getMimeType());
            Map<String, String> errorResponses = errorResponse.getResponseHeaders();
            for (String key : errorResponses.keySet()) {
                Log.i("CRISE", "-> errorResponse: Key=Value: " + key + "=" + errorResponses.get(key));
            }
        }

        handleError(view);
    }

    /**
     * Every URL the page navigates to is loaded in this same WebView. Returning true tells WebView
     * the navigation has been handled here.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("CRISE", "CallbackWebViewClient shouldOverrideUrlLoading: " + url);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("CRISE", "CallbackWebViewClient onPageStarted: " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i("CRISE", "CallbackWebViewClient onLoadResource: " + url);
        super.onLoadResource(view, url);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.i("CRISE", "CallbackWebViewClient shouldInterceptRequest: " + url);

        return super.shouldInterceptRequest(view, url);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i("CRISE", "CallbackWebViewClient shouldInterceptRequest: " + request.toString());

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Log.i("CRISE", "CallbackWebViewClient doUpdateVisitedHistory: " + url);

        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.i("CRISE", "CallbackWebViewClient onReceivedHttpAuthRequest");

        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    /**
     * Runs once per error callback, so onError can fire several times for one page.
     */
    private void handleError(WebView view) {
        Log.i("CRISE", "CallbackWebViewClient handleError");

        error = true;
        if (callback != null) {
            callback.onError(view);
        }
    }

    public interface WebViewCallback {
        void onPageLoaded(WebView view, String url);
        void onError(WebView view);
    }
}
