/*
 * Setup screen for the three-favourite trafic widget: doSetup reports whether any non-deleted
 * favourite alert line exists, and onDoSetupFail shows a toast explaining that no favourites are
 * set.
 */
package com.lansavo.ratp.widgets;

import android.database.Cursor;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.provider.RATPProvider;

public class TraficWidget3FavSetup extends WidgetSetupActivity {

	@Override
	protected boolean doSetup() {
		boolean hasFav = false;
		Cursor cursor = getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[] {"DISTINCT (line)"}, "deleted = 0", null, null);
		if (cursor != null) {
			// Any row counts; with zero favourites the setup fails.
			hasFav = cursor.getCount() > 0;
			cursor.close();
		}
		return hasFav;
	}

	@Override
	protected void onDoSetupFail() {
		Toast.makeText(getApplicationContext(), R.string.widget_traffic_nofavtoast, Toast.LENGTH_LONG).show();
	}

	@Override
	protected String getWidgetLogName() {
		return "Trafic Widget";
	}

}
