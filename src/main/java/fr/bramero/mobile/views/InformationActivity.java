/*
 * Screen that loads a message URL passed in the intent into a WebView, with a toolbar holding an
 * OK action. onCreate reads the extras, binds the progress bar, WebView and error text, then
 * starts loading; showState makes one of these three visible and hides the other two. The page
 * reports completion or failure through a CallbackWebViewClient. Leaving by OK, back, or a load
 * error when access is not blocked goes through dismiss, which returns to MainActivity either in a
 * new cleared task or by navigating up, depending on the splash-screen and blocked flags.
 */
package fr.bramero.mobile.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.MainActivity;

import fr.bramero.mobile.tools.helpers.CallbackWebViewClient;
import fr.bramero.mobile.tools.utils.WebViewUtils;

public class InformationActivity extends AppCompatActivity {

	/**
	 * Intent extra keys; only the URL is required by parseIntent, the others default to false or
	 * the current time.
	 */
	public static final String EXTRA_INFORMATION_URL = "fr.bramero.mobile.views.InformationActivity.EXTRA_INFORMATION_URL";
	public static final String EXTRA_IS_FROM_SPLASH_SCREEN = "fr.bramero.mobile.views.InformationActivity.EXTRA_IS_FROM_SPLASH_SCREEN";
	public static final String EXTRA_IS_APP_BLOCKED = "fr.bramero.mobile.views.InformationActivity.EXTRA_IS_APP_BLOCKED";
	public static final String EXTRA_TIMESTAMP = "fr.bramero.mobile.views.InformationActivity.EXTRA_TIMESTAMP";

	private static final String TAG = InformationActivity.class.getName();

	private ProgressBar progressBar;
	private WebView webView;
	private TextView errorTextView;

	private String url;
	private boolean isFromSplashScreen;
	private boolean isBlocked;
	/**
	 * Seconds since the epoch, taken from EXTRA_TIMESTAMP or, when absent, from the moment
	 * parseIntent runs.
	 */
	private long timestamp;

	private enum State {
		LOADING,
		VISIBLE,
		ERROR
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);

		Toolbar supportActionBar = (Toolbar) findViewById(R.id.information_toolbar);
		if (supportActionBar != null) {
			setSupportActionBar(supportActionBar);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayShowTitleEnabled(false);
			}
		}

		boolean isParsedSuccessfully = parseIntent();
		if (!isParsedSuccessfully) {
			Log.d(TAG, "The URL isn't included in the intent, finishing the activity");
			finish();
		}

		bindViews();
		initializeWebView();
	}

	private void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.information_progress_bar);
		webView = (WebView) findViewById(R.id.information_web_view);
		errorTextView = (TextView) findViewById(R.id.information_error);
	}

	private boolean parseIntent() {
		Intent intent = getIntent();
		if (!intent.hasExtra(EXTRA_INFORMATION_URL)) {
			return false;
		}

		url = intent.getStringExtra(EXTRA_INFORMATION_URL);
		Log.v(TAG, "Showing message from the URL: " + url);

		isFromSplashScreen = intent.getBooleanExtra(EXTRA_IS_FROM_SPLASH_SCREEN, false);

		Log.v(TAG, (isFromSplashScreen ? "The user is coming from the splash screen" : "The user isn't coming from the splash screen"));

		isBlocked = intent.getBooleanExtra(EXTRA_IS_APP_BLOCKED, false);

		Log.v(TAG, (isBlocked ? "The access to the application is blocked" : "The user can access the application"));

		// Default converts milliseconds to whole seconds, e.g. 12345 ms becomes 12 s.
		long unixTimestamp = System.currentTimeMillis() / 1000L;
		timestamp = intent.getLongExtra(EXTRA_TIMESTAMP, unixTimestamp);

		return true;
	}

	/**
	 * Initialize the WebView to display the crisis message.
	 */
	private void initializeWebView() {
		Log.w("CRISE", "initializeWebView");
		if (webView == null) {
			return;
		}

		// Cache settings are applied before the clients are set and before the load, so the first
		// request already uses them.
		WebViewUtils.setDefaultCacheSettings(this, webView);

		webView.setWebViewClient(new CallbackWebViewClient(this, new CallbackWebViewClient.WebViewCallback() {
			@Override
			public void onPageLoaded(WebView view, String url) {
				Log.w("CRISE","WebViewClient onPageLoaded");
				showState(State.VISIBLE);
			}

			@Override
			public void onError(WebView view) {
				Log.e("CRISE","WebViewClient onError");
				// A blocked app has no main screen to fall back to, so a failed load shows the
				// error text; otherwise the message is skipped through dismiss.
				if (isBlocked) {
					showState(State.ERROR);
					errorTextView.setText(R.string.information_error);
				} else {
					dismiss();
				}
			}
		}));

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				Log.w("CRISE","WebChromeClient.onProgressChanged");
				// Progress values from the WebView, 0 to 100, drive the bar that is visible during
				// LOADING.
				progressBar.setProgress(newProgress);
			}
		});

		// LOADING is shown before loadUrl so the bar stays up until onPageLoaded or onError
		// switches the state.
		showState(State.LOADING);
		try {
			Log.w("CRISE", "webView.loadUrl: "+url);
			webView.loadUrl(url);
		} catch (Exception e) {
			Log.e("CRISE", "webView.loadUrl (Exception): "+url);
			webView.loadUrl(url);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.crisis_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean isHandled;

		switch (id) {
			// The OK item leaves the screen the same way as the back key.
			case R.id.action_ok: {
				Log.v(TAG, "The 'OK' button was clicked");
				dismiss();
				isHandled = true;
				break;
			}
			default: {
				isHandled = super.onOptionsItemSelected(item);
				break;
			}
		}

		return isHandled;
	}

	@Override
	public void onBackPressed() {
		Log.v(TAG, "The back key was pressed");
		dismiss();
	}

	/**
	 * Opens MainActivity with fromCrisis set. Only when opened from the splash screen and not
	 * blocked is it started in a new task that clears the current one; otherwise navigateUpTo goes
	 * back up to it, e.g. a blocked app opened from the splash screen takes the navigateUpTo path.
	 */
	private void dismiss() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("fromCrisis", true);
		if (!isBlocked && isFromSplashScreen) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		} else {
			navigateUpTo(intent);
		}
		// Runs after both branches, so this screen is finished whichever way MainActivity was
		// reached.
		finish();
	}

	/**
	 * Show a state of the activity and hide the other.
	 * @param state the {@link State} to show
	 */
	private void showState(State state) {
		Log.v(TAG, "Showing state: " + state.name());
		switch (state) {
			case LOADING: {
				progressBar.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				errorTextView.setVisibility(View.GONE);
				break;
			}
			case VISIBLE: {
				progressBar.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				errorTextView.setVisibility(View.GONE);
				break;
			}
			case ERROR: {
				progressBar.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				errorTextView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
}
