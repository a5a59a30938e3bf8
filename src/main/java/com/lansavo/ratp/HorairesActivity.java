/*
 * Screen that only supplies its layout and menu to the base activity and shows a short toast on
 * request errors. The create, menu and favorite handlers add nothing of their own.
 */
package com.lansavo.ratp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.data.DataService;
import com.foxykeep.datadroid.requestmanager.Request;

public class HorairesActivity extends RatpActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onMenuClic() {
	}

	@Override
	protected void onFavoriteClic() {
	}

	@Override
	public int getView() {
	    return R.layout.activity_horaires;
	}
	
	@Override
	public int getMenu() {
		return R.menu.main;
	}
	
	@Override
	public Fragment getRightMenu() {
		return null;
	}

	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request,
			Bundle resultData) {
	}

	/**
	 * Connection failures show their own message; data and custom errors share the data-error
	 * message.
	 */
	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestDataError(Request request) {
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
	}
}
