/*
 * Runs an OAuth 1.0a sign-in inside an embedded WebView and reports the outcome as the activity
 * result. On a fresh start, onCreate builds the consumer and provider and runs
 * OAuthRequestTokenTask, whose authorize URL is loaded into the WebView. WebViewCustomClient
 * catches the redirect to the callback scheme and calls onCallback. onCallback runs
 * RetrieveAccessTokenTask, which exchanges the verifier, stores the token pair in the default
 * SharedPreferences and finishes with RESULT_CONNECTED or RESULT_NOT_CONNECTED. The callback can
 * also arrive as the launch intent's data or through onNewIntent. The activity, the client and
 * both tasks share mDialog and show or dismiss it in turn.
 */
package com.lansavo.ratp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansavo.ratp.helper.TwitterUtils;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.Logs;

import java.lang.ref.WeakReference;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

public class TwitterConnexionActivity extends Activity {
	private final String LOG_TAG = TwitterConnexionActivity.class.getSimpleName();
	private static final String TWITTER_CONNEXION = "TwitterConnexion";
	public static final int RESULT_NOT_CONNECTED = 0;
	public static final int RESULT_CONNECTED = 1;

	/**
	 * Static, so an instance started by the callback intent uses the same consumer and provider
	 * that received the request token in an earlier onCreate; onCallback needs both to have been
	 * set already.
	 */
	private static OAuthConsumer consumer;
	private static OAuthProvider provider;
	/**
	 * Replaced by each showLoadingDialog call; the client and the tasks dereference it directly,
	 * so it must exist before any of them runs.
	 */
	private ProgressDialog mDialog;
	private WebView mWebView;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_twitter_connexion);

		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setWebViewClient(new WebViewCustomClient(this));
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.requestFocus(View.FOCUS_DOWN);
		// Gives the WebView focus on every touch down or up so that focusable page content can
		// take input; returning false still lets the WebView handle the event itself.
		mWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});

		// A launch intent whose data starts with the callback scheme means the authorize step is
		// already done, so it goes straight to the access-token exchange and reuses the static
		// pair instead of creating a new one.
		Uri uriOAuthCallbask = getIntent().getData();
		if (uriOAuthCallbask != null
				&& uriOAuthCallbask.toString().startsWith(TwitterUtils.getOauthCallbackScheme(this))) {
			showLoadingDialog();
			onCallback(uriOAuthCallbask);
		} else {
			// The consumer holds the consumer key and secret of the application,
			// the provider holds the OAuth request, access and authorize URLs.
			try {
				consumer = new CommonsHttpOAuthConsumer(getString(R.string.consumer_key),
						getString(R.string.consumer_secret));
				provider = new CommonsHttpOAuthProvider(getString(R.string.request_url),
						getString(R.string.access_url), getString(R.string.authorize_url));
			} catch (Exception e) {
				// If construction fails, the task below still runs; its call then throws, the
				// exception is caught, the URL stays null and onPostExecute finishes with
				// RESULT_NOT_CONNECTED.
				Logs.e(new Object() {}, "Erreur inconnue lors de la cr\u00e9ation du consumer et du provider OAuth", e);
			}

			// Showing the dialog after execute is fine because onPostExecute runs on the main
			// thread, which is only free once onCreate returns.
			new OAuthRequestTokenTask(consumer, provider, TwitterUtils.getOauthCallbackUrl(this), this).execute();

			showLoadingDialog();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri uri = intent.getData();
		// The callback is handled here when this instance is reused. The activity then finishes when
		// the task completes, and the task keeps only a weak reference to it.
		if (uri != null && uri.getScheme().equals(TwitterUtils.getOauthCallbackScheme(this))) {
			onCallback(uri);
			return;
		}
		// Any other new intent closes the activity without setting a result, which yields
		// RESULT_CANCELED; that value is 0, the same as RESULT_NOT_CONNECTED.
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
		finish();
	}

	/**
	 * The exchange runs on a background thread; its result arrives in
	 * RetrieveAccessTokenTask.onPostExecute, which sets the result and closes this activity.
	 */
	private void onCallback(Uri uri) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		new RetrieveAccessTokenTask(consumer, provider, prefs, this).execute(uri);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GATracker.tagScreenView(this, "twitter_connexion_activity");
	}
 
    /**
     * Shows an indeterminate dialog with an empty title and makes it the current mDialog.
     */
    private void showLoadingDialog(){
        mDialog = ProgressDialog.show(this, "", getString(R.string.info_loading), true);
    }

	@Override
	protected void onDestroy() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		super.onDestroy();
	}

	public static class RetrieveAccessTokenTask extends AsyncTask<Uri, Void, Void> {

		public static final int RESULT_NOT_CONNECTED = 0;
		public static final int RESULT_CONNECTED = 1;

		final String TAG = getClass().getName();
		private final OAuthConsumer consumer;
		private final OAuthProvider provider;
		private final SharedPreferences prefs;
		WeakReference<TwitterConnexionActivity> wActivity;
		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask guarantees that writes from
		 * the background step are visible on the main thread afterwards.
		 */
		private boolean connected;
		

		public RetrieveAccessTokenTask(OAuthConsumer consumer, OAuthProvider provider, SharedPreferences prefs, TwitterConnexionActivity activity) {
			this.consumer = consumer;
			this.provider = provider;
			this.prefs = prefs;
			this.wActivity= new WeakReference<TwitterConnexionActivity>(activity);
		}

		@Override
		protected Void doInBackground(Uri... params) {
			final Uri uri = params[0];
			// When the callback has no oauth_verifier, null is passed on, and any exception it
			// causes leaves connected false, so the result is RESULT_NOT_CONNECTED.
			final String oauth_verifier = uri.getQueryParameter("oauth_verifier");
			try {
				provider.retrieveAccessToken(consumer, oauth_verifier);
				final SharedPreferences.Editor edit = prefs.edit();
				// The access token and secret are saved under these two keys; commit writes
				// synchronously, which does not block the UI because this runs off the main
				// thread.
				edit.putString("oauth_token", consumer.getToken());
				edit.putString("oauth_token_secret", consumer.getTokenSecret());
				edit.commit();
				connected = true;
				Log.i(TAG, "OAuth - Access Token Retrieved");

			} catch (Exception e) {
				Log.e(TAG, "OAuth - Access Token Retrieval Error", e);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// If the activity has already been collected, nothing happens on screen, but the
			// preferences written above remain.
			TwitterConnexionActivity myActivity = wActivity.get();
			if(myActivity != null){
				if(myActivity.mDialog.isShowing()){
					myActivity.mDialog.dismiss();
				}
				myActivity.setResult(connected ? RESULT_CONNECTED : RESULT_NOT_CONNECTED);
				myActivity.finish();
			}
		}

	}

	public static class WebViewCustomClient extends WebViewClient {

		/**
		 * Weak, so WebView callbacks arriving after the activity is gone do nothing.
		 */
		WeakReference<TwitterConnexionActivity> wActivity;

		private WebViewCustomClient(TwitterConnexionActivity activity) {
			super();
			this.wActivity = new WeakReference<TwitterConnexionActivity>(activity);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			TwitterConnexionActivity myActivity = wActivity.get();
			if(myActivity != null && myActivity.mDialog.isShowing()){
				myActivity.mDialog.dismiss();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			TwitterConnexionActivity myActivity = wActivity.get();
			// The isFinishing check stops the dialog from reappearing while the activity closes,
			// for example after the denied branch has set a result.
			if(myActivity != null && !myActivity.isFinishing() && !myActivity.mDialog.isShowing()){
				myActivity.mDialog.show();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			TwitterConnexionActivity myActivity = wActivity.get();
			// There are three outcomes. A callback URL without "denied" starts the exchange and
			// returns true. A callback with "denied" finishes with RESULT_NOT_CONNECTED and then
			// falls through to return false. Any other URL is loaded in this same WebView. For
			// example, callback?oauth_verifier=v goes to onCallback, and callback?denied=t closes
			// the screen.
			if(myActivity != null && !TextUtils.isEmpty(url)){
				Uri uri = Uri.parse(url);

				if (uri != null && uri.getScheme().equals(TwitterUtils.getOauthCallbackScheme(myActivity))
						&& uri.getQueryParameter("denied") == null) {
					myActivity.onCallback(uri);
					// This dialog stays up until RetrieveAccessTokenTask.onPostExecute dismisses
					// it.
					myActivity.showLoadingDialog();
					return true;
				} else if (uri != null && uri.getScheme().equals(TwitterUtils.getOauthCallbackScheme(myActivity))
						&& uri.getQueryParameter("denied") != null) {
					
					if(myActivity.mDialog.isShowing()){
						myActivity.mDialog.dismiss();
					}
					myActivity.setResult(RESULT_NOT_CONNECTED);
					myActivity.finish();

				} else {
					view.loadUrl(url);
					return true;
				}
			}

			return false;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// SSL errors cancel the load.
			handler.cancel();
		}
	};

	// Task of getting the request token
	public static class OAuthRequestTokenTask extends AsyncTask<Void, Void, String> {

		/**
		 * Returns the authorize URL, or null when anything fails.
		 */
		final String TAG = getClass().getName();
		private final OAuthProvider provider;
		private final OAuthConsumer consumer;
		private final String callBackurl;
		WeakReference<TwitterConnexionActivity> wActivity;

		public OAuthRequestTokenTask(OAuthConsumer consumer, OAuthProvider provider, String callbackUrl, TwitterConnexionActivity activity) {
			this.consumer = consumer;
			this.provider = provider;
			this.callBackurl = callbackUrl;
			this.wActivity = new WeakReference<TwitterConnexionActivity>(activity);
		}

		@Override
		protected String doInBackground(Void... params) {
			String url = null;
			try {
				Log.i(TAG, "Retrieving request token from Google servers");
				// retrieveRequestToken sends the callback URL, stores the request token on the
				// consumer and returns the authorize URL that the WebView must open.
				url = provider.retrieveRequestToken(consumer, callBackurl);
				Log.i(TAG, "Popping a browser with the authorize URL : " + url);
			} catch (Exception e) {
				Logs.e(new Object() {}, "Erreur \u00e0 la r\u00e9cup\u00e9ration du token OAuth", e);
			}
			return url;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			TwitterConnexionActivity myActivity = wActivity.get();
			if(myActivity != null){
				// A null URL ends the flow at once. In both branches the dialog is then dismissed;
				// loading the URL makes onPageStarted show it again until onPageFinished.
				if (result == null) {
					myActivity.setResult(RESULT_NOT_CONNECTED);
					myActivity.finish();
				} else {
					myActivity.mWebView.loadUrl(result);
				}
				if(myActivity.mDialog.isShowing()){
					myActivity.mDialog.dismiss();
				}
			}
		}
	}
}
