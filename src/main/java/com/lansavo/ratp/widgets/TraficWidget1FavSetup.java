/*
 * Checks, for the single-favorite traffic widget's setup screen, whether any non-deleted alert
 * exists. doSetup reports true only when the alert query returns at least one row. onDoSetupFail
 * shows a long toast telling the user there is no favorite.
 */
package com.lansavo.ratp.widgets;

import android.database.Cursor;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.provider.RATPProvider;

public class TraficWidget1FavSetup extends WidgetSetupActivity 
{
	@Override
	protected boolean doSetup() 
	{	
		Cursor cursor = getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"DISTINCT (line)", "_id", "days", "end_hour", "start_hour", "end_hour_b", "start_hour_b", "ordre"}, "deleted = 0", null, "ordre");
		boolean result = false;
		// A null cursor gives false, the same as an empty result.
		if (cursor != null) 
		{
			if(cursor.getCount() > 0) 
			{
				result = true;
			}
			cursor.close();
		}
		return result;
	}
	
	@Override
	protected void onDoSetupFail() 
	{
		Toast toast = Toast.makeText(TraficWidget1FavSetup.this.getApplicationContext(), R.string.widget_traffic_nofavtoast, Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	protected String getWidgetLogName() 
	{
		return "Trafic Widget";
	}
}
