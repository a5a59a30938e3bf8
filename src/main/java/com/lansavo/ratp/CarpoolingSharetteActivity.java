/*
 * Shows a fixed web page in a WebView with JavaScript enabled. It sends an analytics tag when the
 * screen is created and another when the menu is clicked. No menu resource is supplied, and
 * request results and errors are ignored.
 */
package com.lansavo.ratp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.util.mTracker;
import com.foxykeep.datadroid.requestmanager.Request;

/**
 * CarpoolingSharetteActivity display the content of Sharette service at a webpage
 */
public class CarpoolingSharetteActivity extends RatpActivity {

	/**
	 * The page is loaded again on every onCreate.
	 */
	private static final String URL_SHARETTE_PRESENTATION = "http://www.transit.example/informer/infos/covoiturage.html";
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// integrate the webview
		WebView webview = (WebView) findViewById(R.id.webview);
		// enable the javascript
		webview.getSettings().setJavaScriptEnabled(true);
		// load the page
		webview.loadUrl(URL_SHARETTE_PRESENTATION);
		
		//EasyTracker
		mTracker.tag(this, "sharette", "requete_sharette", "nombre de requête faite à Sharette");
	}

	
    /**
     * Handle click on menu
     */
    @Override
    protected void onMenuClic() {
        // The menu click is only tagged for analytics; no other action follows.
        mTracker.tag(this, "sharette", "sharette_action_menu", "clic sur le bouton \"menu\"");
	}
    
	/**
	 * This activity has no favorite button
	 */
	@Override
	protected void onFavoriteClic() {
		// empty
	}

	@Override
	public int getView() {
	    return R.layout.layout_carpooling_sharette;
	}

	@Override
	public int getMenu() {
	    return 0;
	}
	
	@Override protected void onStart() {
		super.onStart();
	}
	
	@Override
	public Fragment getRightMenu() {
		return null;
	}

	/**
	 * Unlike the other screens, this one shows no toast on request results or errors.
	 */
	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request,
			Bundle resultData) {
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
	}

	@Override
	public void onRequestDataError(Request request) {
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
	}
}
