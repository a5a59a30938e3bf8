/*
 * Configures a WebView for file access, JavaScript and the app cache, and picks the cache mode
 * from the current connectivity. The public method chooses the mode and the private overload
 * applies every setting.
 */
package fr.bramero.mobile.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lansavo.ratp.util.NetworkUtils;

public final class WebViewUtils
{
	private WebViewUtils()
		{
		}

	public static void setDefaultCacheSettings(Context context, WebView webView)
	{
		Log.i("CRISE", "setDefaultCacheSettings");

		int browserCacheMode;

		// When online, the normal cache rules apply; when offline, cached pages are used even if
		// stale, and the network is tried only as a fallback.
		if(NetworkUtils.isNetworkConnected(context))
		{
			browserCacheMode = WebSettings.LOAD_DEFAULT;
		}
		else
		{
			browserCacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
		}

		setDefaultCacheSettings(context, webView, browserCacheMode);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private static void setDefaultCacheSettings(Context context, WebView webView, int cacheMode)
	{
		Log.i("CRISE", "setDefaultCacheSettings cacheMode");

		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);

		webSettings.setAppCacheEnabled(true);

		// The app cache is stored in the application's cache directory, reached through the
		// application Context.
		webSettings.setAppCachePath(context.getApplicationContext().getCacheDir().getAbsolutePath());
		webSettings.setCacheMode(cacheMode);
	}
}
