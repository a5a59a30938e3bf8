/*
 * Background IntentService that syncs locally stored alerts with the remote alerting-period API
 * through MaRATP. Each intent runs three passes in order. First, rows flagged deleted are removed
 * remotely and then locally. Next, rows without a positive megalo_id are created remotely and get
 * the returned id. Last, dirty rows that have a positive megalo_id are sent as updates and marked
 * clean. Each pass fetches its own token through getAuthToken and does nothing when the token is
 * empty. Rows are read and written through the RATPProvider alerts URI, and every write appends a
 * "true" path segment.
 */
package com.lansavo.ratp.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertsService extends IntentService{

	public AlertsService()
	{
		super("RATPTraficService");
		Log.i("RATP","Starting the alerts service.");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("RATP","OnDestroy: Stopping the alerts service.");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		// Add runs before update: it clears dirty on the rows it creates, so the update pass does
		// not send them again in the same run.
		deleteAlerts();
		addAlerts();
		updateAlerts();
	}

	/**
	 * Uses the first account of the app's authenticator type if one exists, and blocks on
	 * AccountManager for a client_credentials token. Otherwise it falls back to the stored token,
	 * but only while PrefsHelper reports it valid, and else returns null. Because it blocks, it
	 * must run off the main thread, as onHandleIntent does.
	 */
	private String getAuthToken() throws AuthenticatorException, OperationCanceledException, IOException {
		RatpApplication app = RatpApplication.getInstance();
		AccountManager mAccountManager = AccountManager.get(app);

		String authToken;
		Account[] accounts = mAccountManager.getAccountsByType("com.lansavo.ratp.authenticator");
		if (accounts.length > 0) {
			Account account = accounts[0];
			// With notifyAuthFailure set to true, AccountManager shows a sign-in notification and
			// returns null when authentication fails.
			authToken = mAccountManager.blockingGetAuthToken(account, "client_credentials", true);
		}
		else if(PrefsHelper.isTokenValid(app))
			authToken = PrefsHelper.getToken(app);
		else
			authToken = null;
		return authToken;
	}

	/*
	 * Update the alerts!
	 */
	private void updateAlerts()
	{
		Log.i("RATP","Modifying alerts...");

		String token = null;
		try
		{
			token = getAuthToken();
		}
		catch (AuthenticatorException e)
		{
			e.printStackTrace();
		}
		catch (OperationCanceledException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// An authentication exception is only logged, so the token stays null and this pass is
		// skipped.
		if(!TextUtils.isEmpty(token))
		{
			final DefaultHttpClient client = ConnectionHelper.getDefaultHttpClient(getApplicationContext());

			// Selects rows that were edited locally, already exist remotely (megalo_id > 0) and
			// are not pending deletion.
			Cursor result = getApplicationContext().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, RATPProvider.ProviderConstants.ALERT_COLUMNS, "dirty = 1 AND deleted = 0 AND megalo_id > 0", null, null);
			final ColumnsIndexCache cache = new ColumnsIndexCache(result);
			final int count = result.getCount();
			try
			{
				while (result.moveToNext())
				{
					int alertId = result.getInt(cache.getIndex("megalo_id"));
					String line = result.getString(cache.getIndex("line"));
					String days = result.getString(cache.getIndex("days"));
					String startHour = result.getString(cache.getIndex("start_hour"));
					String endHour = result.getString(cache.getIndex("end_hour"));
					JSONObject json = MaRATP.updateAlertingPeriod(client, token, alertId, line, days, startHour, endHour, "", "");

					// A response with a data key counts as success; otherwise the row stays dirty
					// and is retried on a later run.
					if(json.has("data"))
					{
						final ContentValues values = new ContentValues();
						values.put("days", days);
						values.put("start_hour", startHour);
						values.put("end_hour", endHour);
						values.put("line", line);
						values.put("deleted", 0);
						values.put("dirty", 0);

						Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));
						// The row is matched by its remote id, and dirty 0 keeps it out of the
						// next update selection.
						getApplicationContext().getContentResolver().update(uri, values, "megalo_id = " + alertId, null);
					}
				}
			}
			catch (UnsupportedEncodingException e)
			{
				// Any exception ends the loop, so the rows not yet processed keep their flags and
				// are picked up on a later run.
				e.printStackTrace();
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			finally
			{

				// The cursor is closed whether the loop finished or threw.
				result.close();
			}

			// count is the number of rows selected, not the number the server accepted.
			Log.i("RATP",count > 0 ? count + " Alerts modified!" : "No alert no update...");
		}
	}

	/*
	 * Add the alerts!
	 */
	private void addAlerts()
	{
		Log.i("RATP","Adding alerts...");

		String token = null;
		try
		{
			token = getAuthToken();
		}
		catch (AuthenticatorException e)
		{
			e.printStackTrace();
		}
		catch (OperationCanceledException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		if(!TextUtils.isEmpty(token))
		{
			final DefaultHttpClient client = ConnectionHelper.getDefaultHttpClient(getApplicationContext());

			// Rows that are not deleted and have no positive remote id have never been created on
			// the server.
			Cursor result = getApplicationContext().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[] {BaseColumns._ID, "megalo_id", "line", "days", "start_hour", "end_hour"}, "deleted = 0 AND megalo_id <= 0", null, null);
			final ColumnsIndexCache cache = new ColumnsIndexCache(result);
			final int count = result.getCount();
			try
			{
				while (result.moveToNext())
				{
					String line = result.getString(cache.getIndex("line"));
					String days = result.getString(cache.getIndex("days"));
					String startHour = result.getString(cache.getIndex("start_hour"));
					String endHour = result.getString(cache.getIndex("end_hour"));

					JSONObject json = MaRATP.createAlertingPeriodSimple(client, token, line, days, startHour, endHour);

					if(json.has("data"))
					{
						JSONObject dataJson = json.optJSONObject("data");
						// optInt returns 0 when id is missing, and the check below treats that as
						// a failure.
						final int alertId = dataJson.optInt("id");

						if(alertId > 0)
						{
							int idIndex = result.getColumnIndex(BaseColumns._ID);
							// The row has no remote id yet, so it is matched by its local _ID.
							// Setting megalo_id and dirty 0 takes it out of both the add and
							// update selections.
							int dbId = result.getInt(idIndex);

							final ContentValues values = new ContentValues();
							values.put("megalo_id", alertId);
							values.put("deleted", 0);
							values.put("dirty", 0);

							Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));
							getApplicationContext().getContentResolver().update(uri, values, BaseColumns._ID + " = " + dbId, null);
						}
					}

				}

			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			finally
			{

				result.close();
			}
			Log.i("RATP",count > 0 ? count + " Alerts added!" : "No alert to add...");
		}
	}

	/*
	 * Delete the alerts!
	 */
	private void deleteAlerts()
	{
		Log.i("RATP","Deleting alerts...");

		String authToken = null;
		try {
			authToken = getAuthToken();
		} catch (AuthenticatorException e) {
			e.printStackTrace();
		} catch (OperationCanceledException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if(!TextUtils.isEmpty(authToken))
		{
			final DefaultHttpClient client = ConnectionHelper.getDefaultHttpClient(getApplicationContext());

			// Selects every row flagged deleted, whether or not it ever reached the server.
			Cursor result = getApplicationContext().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[] {"megalo_id"}, "deleted = 1", null, null);
			final ColumnsIndexCache cache = new ColumnsIndexCache(result);
			final int count = result.getCount();
			try
			{
				while (result.moveToNext())
				{
					int alertId = result.getInt(cache.getIndex("megalo_id"));
					// A positive megalo_id means the alert exists remotely and is deleted there
					// first. Other rows never reached the server and are only dropped locally.
					if(alertId > 0)
					{
						JSONObject json = MaRATP.deleteAlertingPeriod(client, authToken, alertId);
						if(json.has("id"))
						{
							// The local delete uses the id echoed in the response, which defaults
							// to 0 when absent, rather than alertId.
							int id = json.optInt("id", 0);

							getApplicationContext().getContentResolver().delete(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), "megalo_id = " + id , null);

						}
					}
					else
					{
						// The extra deleted = 1 condition keeps live, never-sent rows that share
						// the same megalo_id, for example 0, from being removed.
						getApplicationContext().getContentResolver().delete(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), "megalo_id = " + alertId + " AND deleted = 1", null);
					}

				}

			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			finally
			{

				result.close();
			}
			// As in the other passes, count is the number of rows selected, not the number the
			// server confirmed.
			Log.i("RATP",count > 0 ? count + " Alerts deleted!" : "No alert to delete.");
		}
	}
}
