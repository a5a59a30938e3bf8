/*
 * Runs a two-way sync of a user's locally stored schedule bookmarks, bookmarks, search bookmarks,
 * search history and alerts with a remote account service, as a datadroid RequestService
 * operation. execute reads five content-provider tables and collects rows the server does not know
 * yet or that were deleted locally. It posts them in one JSON document through
 * MaRATP.mergeDataUser and, when the reply carries a data object, replaces the previously synced
 * local rows with the server's lists. Alerts then get a second pass: addAlerts creates unsynced
 * rows on the server and stores the returned ids, and deleteAlerts removes flagged rows remotely
 * and locally. getAuthToken supplies the token those helpers use, which is separate from the owner
 * token execute sends.
 */
package com.lansavo.ratp.data.workers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.OwnerTokenManager;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state apart from the constant below: each call to execute builds its own map, cursors
 * and JSON objects, so one instance can serve repeated requests.
 */
public class SyncDataWithServer implements RequestService.Operation {
	/**
	 * Key under which the server wraps its payload; execute, updateAlerts and addAlerts act on a
	 * response only when it is present, while deleteAlerts checks for a top-level id instead.
	 */
	private final String DATA_KEY = "data";
	

	/**
	 * Always returns an empty Bundle, because results are written to the provider rather than
	 * passed back. A null owner token fails at once with a DataException. An empty token skips the
	 * network call and all local changes, and the method returns normally.
	 */
	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		
		Bundle bundle = new Bundle();
		
		try {
			
			// This owner token is the one sent to mergeDataUser; the alert helpers fetch their own
			// token through getAuthToken.
			String authToken = OwnerTokenManager.getOwnerToken();

			// Check that we have an authToken
			if (authToken == null) {
				throw new DataException("Couldn't get valid local token. The user isn't authenticated and the phone isn't registered yet. Registration and sync will be done again during next startup...");
			}
			
			JSONObject jsonToSend = new JSONObject();
			
			HashMap<String, Integer> mScheduleLineMap = new HashMap<String, Integer>();
			
			Cursor c;
			// schedule
			int ordre=0;
			// Unlike the other tables, every schedule bookmark is read, because the synced ones
			// are needed for their order even though they are not uploaded.
			c = context.getContentResolver().query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, null, null, null, null);
			ColumnsIndexCache cic = new ColumnsIndexCache(c);
			JSONArray arrfav = new JSONArray();
			while(c.moveToNext()) {
				// already synced bookmarks: only remember their local order
				if(cic.getInt("deleted")!=1 && cic.getInt("megalo_id")!=0){
					int iLine = cic.getInt("line_id");
					int iStation = cic.getInt("stopplace_id");
					int iDirection = cic.getInt("direction_id");
					StringBuilder key = new StringBuilder();
					key.append(iLine).append("|").append(iStation).append("|").append(iDirection);
					
					// ordre ends as the highest order among synced live bookmarks, or 0 if there
					// are none; new bookmarks coming from the server are numbered after it.
					int iOrdre = cic.getInt("ordre");
					if(ordre < iOrdre){
						ordre = iOrdre;
					}
					
					mScheduleLineMap.put(key.toString(), iOrdre);
					continue;
				}
				// Only rows that are deleted or have megalo_id 0 reach this point. The id is sent
				// only for positive values, so the server can tell changes to its own rows from
				// new ones.
				JSONObject jboook = new JSONObject();
				int iMegaId = cic.getInt("megalo_id");
				if(iMegaId > 0){
					jboook.put("id", iMegaId);
				}
				jboook.put("line", cic.getInt("line_id") );
				jboook.put("station", cic.getInt("stopplace_id"));
				jboook.put("direction", cic.getInt("direction_id"));
				jboook.put("deleted", (cic.getInt("deleted")==1)?true:false);
				// A deleted row with no server id never reached the server, so it is dropped
				// instead of sent; a deleted row that has an id is sent so the server can remove
				// it.
				if(jboook.has("id") || !jboook.optBoolean("deleted"))
					arrfav.put(jboook);
			}
			// Each cursor is closed before the variable is reused for the next table's query.
			c.close();
			jsonToSend.put("schedule-bookmarks", arrfav);
			
			//reseau
			c = context.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, null, "deleted = 1 OR megalo_id = 0", null, null);
			// The selection keeps only rows that are deleted or have no server id, so bookmarks
			// that are synced and live are left out of the upload.
			ColumnsIndexCache cic1 = new ColumnsIndexCache(c);
			JSONArray arrfav1 = new JSONArray();
			while(c.moveToNext()) {
				JSONObject jbook = new JSONObject();
				int iMegaId = cic1.getInt("megalo_id");
				if(iMegaId > 0){
					jbook.put("id", iMegaId );
				}
				jbook.put("type", cic1.getString("type") );
				jbook.put("value", cic1.getString("value") );
				jbook.put("name", cic1.getString("name"));
				jbook.put("deleted", (cic1.getInt("deleted")==1)?true:false);
				jbook.put("is_home", (cic1.getInt("is_home")==1)?true:false);
				jbook.put("is_work", (cic1.getInt("is_work")==1)?true:false);
				if(jbook.has("id") || !jbook.optBoolean("deleted"))
					arrfav1.put(jbook);
			}
			c.close();
			jsonToSend.put("bookmarks", arrfav1);

			//historics
			c = context.getContentResolver().query(RATPProvider.HISTORICS_CONTENT_URI, null, "megalo_id = 0", null, null);
			// History rows are selected only by a missing server id, and each row read is added to
			// the upload with no deleted check.
			ColumnsIndexCache cic2 = new ColumnsIndexCache(c);
			JSONArray arrfav2 = new JSONArray();
			while(c.moveToNext()) {
				JSONObject jhistoric = new JSONObject();
				int iMegaId = cic2.getInt("megalo_id");
				if(iMegaId > 0){
					jhistoric.put("id", iMegaId );
				}
				jhistoric.put("origin", cic2.getString("origin") );
				jhistoric.put("destination", cic2.getString("destination") );
				// Coordinates are sent as doubles under the short keys olat, olong, dlat and
				// dlong, the same keys the reply is read from below.
				jhistoric.put("olat", cic2.getDouble("origin_lat"));
				jhistoric.put("olong", cic2.getDouble("origin_lon"));
				jhistoric.put("dlat", cic2.getDouble("dest_lat"));
				jhistoric.put("dlong", cic2.getDouble("dest_lon"));
				arrfav2.put(jhistoric);
			}
			c.close();
			jsonToSend.put("search-history", arrfav2);

			//search bookmarks
			c = context.getContentResolver().query(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, null, "deleted = 1 OR megalo_id = 0", null, null);
			ColumnsIndexCache cic3 = new ColumnsIndexCache(c);
			JSONArray arrfav3 = new JSONArray();
			while(c.moveToNext()) {
				JSONObject jbook = new JSONObject();
				int iMegaId = cic3.getInt("megalo_id");
				if(iMegaId > 0){
					jbook.put("id", iMegaId );
				}
				jbook.put("type", cic3.getString("type") );
				jbook.put("value", cic3.getString("value") );
				jbook.put("name", cic3.getString("name"));
				// Any "origine" in the stored search type is rewritten to "origin" before sending.
				jbook.put("search_type", cic3.getString("search_type").replace("origine", "origin"));
				// lat and long are sent as strings here, while the values from the reply are
				// stored as doubles further down.
				jbook.put("lat", cic3.getString("lat"));
				jbook.put("long", cic3.getString("long"));
				jbook.put("deleted", (cic3.getInt("deleted")==1)?true:false);
				if(jbook.has("id") || !jbook.optBoolean("deleted"))
					arrfav3.put(jbook);
			}
			c.close();

			jsonToSend.put("search_bookmarks", arrfav3);

			//alerts
			c = context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null, "deleted = 1 OR megalo_id = 0", null, null);
			// Alerts use the same selection and the same dropping rule as bookmarks, and both
			// stored time ranges are sent as they are.
			ColumnsIndexCache cic4 = new ColumnsIndexCache(c);
			JSONArray arrfav4 = new JSONArray();
			while(c.moveToNext()) {
				JSONObject jbook = new JSONObject();
				int iMegaId = cic4.getInt("megalo_id");
				if(iMegaId > 0){
					jbook.put("id", iMegaId );
				}
				jbook.put("line", cic4.getString("line") );
				jbook.put("days", cic4.getString("days") );
				jbook.put("start_hour", cic4.getString("start_hour"));
				jbook.put("end_hour", cic4.getString("end_hour"));
				jbook.put("start_hour_b", cic4.getString("start_hour_b"));
				jbook.put("end_hour_b", cic4.getString("end_hour_b"));
				jbook.put("deleted", (cic4.getInt("deleted")==1)?true:false);
				if(jbook.has("id") || !jbook.optBoolean("deleted"))
					arrfav4.put(jbook);
			}
			c.close();
			jsonToSend.put("alerts", arrfav4);

			
			Log.v("RATP", "Synchronization in progress");
			Log.d("RATP", "JSON sent : '"+jsonToSend.toString()+"'");
			// Null was already rejected above, so this test only filters out an empty token; in
			// that case nothing is sent and no local data changes.
			if(!TextUtils.isEmpty(authToken)){
				DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
				JSONObject jsonResult = null;
				JSONArray schedulebookmarks;
				JSONArray bookmarks;
				JSONArray historics;
				JSONArray alerts;
				JSONArray searchbookmarks;
				ContentValues cv;
				// One request carries all five lists, and the reply's data object is read as the
				// user's list for each of them.
				jsonResult = MaRATP.mergeDataUser(httpClient, authToken, jsonToSend);
				
				// Without a data object the reply is ignored: no local row changes and the MaRATP
				// state stays as it was.
				if(jsonResult.has(DATA_KEY)){
					JSONObject jsonData = jsonResult.getJSONObject(DATA_KEY);
					// getJSONArray throws JSONException if any of the five lists is missing. That
					// is caught below, sets the ERROR state and surfaces as a DataException before
					// any local row is touched.
					schedulebookmarks = jsonData.getJSONArray("schedule_bookmarks");
					bookmarks = jsonData.getJSONArray("bookmarks");
					historics = jsonData.getJSONArray("search_history");
					alerts = jsonData.getJSONArray("alerts");
					searchbookmarks = jsonData.getJSONArray("search_bookmarks");

					Log.d("RATP", "Schedule Bookmarks JSON received : '"+schedulebookmarks.toString()+"'");
					Log.d("RATP", "Bookmarks JSON received : '"+bookmarks.toString()+"'");
					Log.d("RATP", "Alerts JSON received : '"+alerts.toString()+"'");
					Log.d("RATP", "Search Bookmarks JSON received : '"+searchbookmarks.toString()+"'");
					Log.d("RATP", "Historics JSON received : '"+historics.toString()+"'");					
					//merge data

					// begin transaction on database
					DatabaseManager.getInstance(context).getDatabase().beginTransaction();

					// Everything from the resets to the alert helpers runs between
					// beginTransaction and the finally block. setTransactionSuccessful is reached
					// only if no step throws, so an exception ends the transaction without marking
					// it successful.
					try {
						
						//reset of all the before synced data
						context.getContentResolver().delete(Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, Boolean.toString(true)), null, null);
						// Every delete, insert and update in this block targets the table URI with
						// "true" appended, while the queries use the plain table URIs; what that
						// path segment selects is decided in RATPProvider.
						context.getContentResolver().delete(Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)), null, null);
						context.getContentResolver().delete(Uri.withAppendedPath(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, Boolean.toString(true)), null, null);
						context.getContentResolver().delete(Uri.withAppendedPath(RATPProvider.HISTORICS_CONTENT_URI, Boolean.toString(true)), null, null);
						context.getContentResolver().delete(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), null, null);

						//add store locally mabookmarks
						int ln = schedulebookmarks.length();
						if (ln>0){
							for(int i=0; i< ln; i++){
								JSONObject jobook = schedulebookmarks.optJSONObject(i);
								String stationID = jobook.optString("station");
								// Entries whose station field contains "|" are skipped and not
								// stored locally.
								if(stationID != null && !stationID.contains("|")){
									int iDirection = jobook.optInt("direction");
									int iLine = jobook.optInt("line");
									int iStation = jobook.optInt("station");
									cv = new ContentValues();
									// optInt yields 0 when the reply has no id, and such a row is
									// then treated as unsynced on the next run.
									cv.put("megalo_id", jobook.optInt("id"));
									cv.put("deleted", (jobook.optBoolean("deleted"))?1:0);
									cv.put("direction_id", iDirection);
									cv.put("line_id", iLine);
									cv.put("stopplace_id", iStation);
									StringBuilder key = new StringBuilder();
									key.append(iLine).append("|").append(iStation).append("|").append(iDirection);
									
									// The order is reused from the map built before the upload
									// when the same line, station and direction was synced with a
									// positive order; otherwise the bookmark is appended. Example:
									// with ordre at 3, key 12|345|1 mapped to 2 keeps 2, and two
									// unknown keys get 4 and then 5.
									Integer iOrdre = mScheduleLineMap.get(key.toString());
									
									if(iOrdre!=null && iOrdre.intValue()>0){
										cv.put("ordre", iOrdre);
									} else {
										cv.put("ordre", ordre+1);
										ordre++;
									}
									
									context.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, Boolean.toString(true)), cv);
								}
							}
						}

						//add store locally bookmarks
						if (bookmarks.length()>0){
							for(int i=0; i< bookmarks.length(); i++){
								JSONObject jobook = bookmarks.optJSONObject(i);
								String stationValue = jobook.optString("value");
								// Values holding "|", "{" or "}" are not stored; search bookmarks
								// below use the same filter.
								if(stationValue != null && !stationValue.contains("|") && !stationValue.contains("{") && !stationValue.contains("}")){
									cv = new ContentValues();
									cv.put("megalo_id", jobook.optInt("id"));
									cv.put("deleted", (jobook.optBoolean("deleted"))?1:0);
									cv.put("name", jobook.optString("name"));
									cv.put("type", jobook.optString("type"));
									cv.put("value", stationValue);
									cv.put("is_home", jobook.optBoolean("is_home")?1:0);
									cv.put("is_work", jobook.optBoolean("is_work")?1:0);

									// The maximum order is read again before each insert, so each
									// server bookmark goes past the current maximum in the table.
									// Example: with a maximum of 4, the first gets 5 and the next
									// gets 6.
									Cursor cursor = context.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
									cursor.moveToNext();
									int max_order_index = cursor.getInt(0);
									cursor.close();
									cv.put("ordre", max_order_index+1);
									context.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)), cv);
								}
							}
						}

						//add store locally searhbookmarks
						if (searchbookmarks.length()>0){
							for(int i=0; i< searchbookmarks.length(); i++){
								JSONObject jobook = searchbookmarks.optJSONObject(i);
								String stationValue = jobook.optString("value");
								if(stationValue != null && !stationValue.contains("|") && !stationValue.contains("{") && !stationValue.contains("}")){
									
									cv = new ContentValues();
									cv.put("megalo_id", jobook.optInt("id"));
									cv.put("deleted", (jobook.optBoolean("deleted"))?1:0);
									cv.put("name", jobook.optString("name"));
									cv.put("type", jobook.optString("type"));
									cv.put("value", stationValue);
									cv.put("search_type", jobook.optString("search_type"));
									// lat and long are stored as doubles; optDouble gives NaN when
									// a value is missing or not numeric.
									cv.put("lat", jobook.optDouble("lat"));
									cv.put("long", jobook.optDouble("long"));

									context.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, Boolean.toString(true)), cv);
								}
							}
						}

						//add store locally historics
						int historicLn = historics.length();
						// History rows have no deleted or order columns, so each entry from the
						// server is inserted as it comes, with its coordinates kept as strings.
						if (historicLn>0){
							for(int i=0; i< historicLn; i++){
								JSONObject jobook = historics.optJSONObject(i);
								cv = new ContentValues();
								cv.put("megalo_id", jobook.optInt("id"));
								cv.put("origin", jobook.optString("origin"));
								cv.put("destination", jobook.optString("destination"));
								cv.put("origin_lat", jobook.optString("olat"));
								cv.put("origin_lon", jobook.optString("olong"));
								cv.put("dest_lat", jobook.optString("dlat"));
								cv.put("dest_lon", jobook.optString("dlong"));
								context.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.HISTORICS_CONTENT_URI, Boolean.toString(true)), cv);
							}
						}

						//add store locally alerts
						if(alerts.length()>0){
							// Each server alert is first stored as one row with its primary range
							// and an order after the current maximum.
							for(int i=0; i< alerts.length(); i++){
								JSONObject jobook = alerts.optJSONObject(i);
								cv = new ContentValues();
								cv.put("megalo_id", jobook.optInt("id"));
								cv.put("line", jobook.optString("line"));
								cv.put("days", jobook.optString("days"));
								cv.put("start_hour", jobook.optString("start_hour"));
								cv.put("end_hour", jobook.optString("end_hour"));
								cv.put("start_hour_b", jobook.optString(""));
								cv.put("end_hour_b", jobook.optString(""));
								cv.put("deleted", (jobook.optBoolean("deleted"))?1:0);

								// The alert queries and writes here go through the application's
								// content resolver rather than the context's.
								Cursor c1 = RatpApplication.getInstance().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
								c1.moveToNext();
								int max_order_index = c1.getInt(0);
								c1.close();
								cv.put("ordre", max_order_index+1);
								RatpApplication.getInstance().getContentResolver().insert(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), cv);

								//On crée une alerte unique
								if(!TextUtils.isEmpty(jobook.optString("start_hour_b"))
									&& !TextUtils.isEmpty(jobook.optString("end_hour_b"))
										&& (!"00:00".equals(jobook.optString("start_hour_b")) || !"00:00".equals(jobook.optString("end_hour_b")))){

									//On passe l'alerte précédene en state deleted pour pouvoir générer deux alertes uniques sur le MA.
									ContentValues cv2 = new ContentValues();
									// An alert with a usable second range is split. The row just
									// stored is matched by its server id and flagged deleted, so
									// deleteAlerts removes it on the server. Two rows with
									// megalo_id 0 are added, and addAlerts creates them as
									// separate alerts. A second range counts as usable when both
									// ends are non-empty and not both "00:00"; for example, 00:00
									// to 18:00 still counts.
									cv2.put("deleted", 1);
									RatpApplication.getInstance().getContentResolver()
											.update(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), cv2, "megalo_id = " + jobook.optInt("id"), null);

									//Et on en recrée deux pour la primaire
									ContentValues cv3 = new ContentValues();
									// Server id 0 and deleted 0 match the addAlerts selection, so
									// this row is uploaded as a new alert in the same run.
									cv3.put("megalo_id", 0);
									cv3.put("line", jobook.optString("line"));
									cv3.put("days", jobook.optString("days"));
									cv3.put("start_hour", jobook.optString("start_hour"));
									cv3.put("end_hour", jobook.optString("end_hour"));
									cv3.put("start_hour_b", "");
									cv3.put("end_hour_b", "");
									cv3.put("deleted", 0);
									// The order is read again before each insert, so the
									// primary-range and second-range rows get consecutive orders
									// after the flagged copy.
									Cursor c3 = RatpApplication.getInstance().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
									c3.moveToNext();
									max_order_index = c3.getInt(0);
									c3.close();
									cv3.put("ordre", max_order_index+1);
									RatpApplication.getInstance().getContentResolver().insert(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), cv3);

									//puis une pour la seconde plage
									ContentValues cv2b = new ContentValues();
									cv2b.put("megalo_id", 0);
									cv2b.put("line", jobook.optString("line"));
									cv2b.put("days", jobook.optString("days"));
									// The second range becomes this row's main start and end
									// hours.
									cv2b.put("start_hour", jobook.optString("start_hour_b"));
									cv2b.put("end_hour", jobook.optString("end_hour_b"));
									cv2b.put("start_hour_b", jobook.optString(""));
									cv2b.put("end_hour_b", jobook.optString(""));
									cv2b.put("deleted", 0);
									Cursor c2 = RatpApplication.getInstance().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
									c2.moveToNext();
									int max_order_index2 = c2.getInt(0);
									c2.close();
									cv2b.put("ordre", max_order_index2+1);
									RatpApplication.getInstance().getContentResolver().insert(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), cv2b);

								}
							}

							// These run only when the reply held at least one alert, and before
							// setTransactionSuccessful, so a network failure in either helper
							// leaves the transaction unmarked. addAlerts runs first so the split
							// rows get server ids; deleteAlerts then removes the flagged
							// originals.
							addAlerts(context);
                            deleteAlerts(context);
						}

                        DatabaseManager.getInstance(context).getDatabase().setTransactionSuccessful();

                        // OK is set only after the whole merge, including the alert helpers,
                        // finished without an exception.
                        RatpApplication.getInstance().setMaRatpState(RatpApplication.MARATP_STATE.OK);
					} finally {
						DatabaseManager.getInstance(context).getDatabase().endTransaction();
					}
				}
			}
			
		} catch (JSONException e) {
            // Malformed or incomplete JSON, from the reply or from a helper, marks the service
            // state as ERROR.
            RatpApplication.getInstance().setMaRatpState(RatpApplication.MARATP_STATE.ERROR);
            throw new DataException(e);
		} catch (ClientProtocolException e) {
			// ClientProtocolException extends IOException, so it must be caught first; unlike
			// other IO failures, it leaves the service state unchanged.
			Log.e("Authentication", "error "+e);
			throw new ConnectionException(e);
		} catch (IOException e) {
            // Other IO failures, including those raised in the alert helpers, set ERROR before
            // being rethrown as ConnectionException.
            RatpApplication.getInstance().setMaRatpState(RatpApplication.MARATP_STATE.ERROR);
            Log.e("Authentication", "error "+e);
			throw new ConnectionException(e);
		}catch (DataException e) {
			// DataException and ConnectionException raised inside the try, such as the
			// missing-token case, are wrapped once more rather than passed on unchanged.
			throw new DataException(e);
		}  catch (ConnectionException e) {
			throw new ConnectionException(e);
		}

		return bundle;
	}

	/**
	 * Pushes local edits of already synced alerts. Rows with dirty = 1 and a positive server id
	 * are sent with an empty second range. When the reply has data, the row is written back with
	 * dirty and deleted cleared. Exceptions are mapped as in the other alert helpers, and the
	 * cursor is closed in finally even when a request fails.
	 */
	private void updateAlerts(Context context) throws DataException, ConnectionException {
        Log.i("RATP", "Modifying alerts...");
        String authToken = getAuthToken();
        if(!TextUtils.isEmpty(authToken)){
            DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
            Cursor c = RatpApplication.getInstance().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, RATPProvider.ProviderConstants.ALERT_COLUMNS, "dirty = 1 AND megalo_id > 0", null, null);
            ColumnsIndexCache cic = new ColumnsIndexCache(c);
            try{
                while(c.moveToNext()){
                    int megalo_id = cic.getInt("megalo_id");
                    String line = cic.getString("line");
                    String days = cic.getString("days");
                    String start_hour = cic.getString("start_hour");
                    String end_hour = cic.getString("end_hour");
                    String start_hour_b = "";
                    String end_hour_b = "";
                    JSONObject jsonResult = MaRATP.updateAlertingPeriod(httpClient, authToken, megalo_id, line, days, start_hour, end_hour, start_hour_b, end_hour_b);
                    if(jsonResult.has(DATA_KEY)) {
                        ContentValues cv = new ContentValues();
                        cv.put("days", days);
                        cv.put("start_hour", start_hour);
                        cv.put("end_hour", end_hour);
                        cv.put("line", line);
                        cv.put("deleted", 0);
                        cv.put("dirty", 0);

                        Uri upuri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));
                        RatpApplication.getInstance().getContentResolver().update(upuri, cv, "megalo_id = " + megalo_id, null);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                throw new DataException(e);
            } catch (ClientProtocolException e) {
                throw new ConnectionException(e);
            } catch (IOException e) {
                throw new ConnectionException(e);
            } catch (JSONException e) {
                throw new DataException(e);
            } finally {
                c.close();
            }

            Log.i("RATP", (c.getCount() > 0) ? (c.getCount() + " Alerts modified!") : "No alert no update...");

        }
	}

	// Get the authToken that we will pass to MaRATP server.
	private String getAuthToken() throws DataException, ConnectionException {
		String authToken = null;
		try {
			RatpApplication app = RatpApplication.getInstance();
			final AccountManager mAccountManager = AccountManager.get(app);
			final Account[] accounts = mAccountManager.getAccountsByType("com.lansavo.ratp.authenticator");
			// Only the first account of the authenticator type is used. Without one, a token saved
			// in preferences is accepted only while PrefsHelper reports it valid; otherwise null
			// is returned and the alert helpers do nothing.
			if (accounts.length > 0){
				// blockingGetAuthToken waits on the account system and must not run on the main
				// thread; passing true asks it to notify the user when authentication fails
				// instead of returning an intent.
				final Account account = accounts[0];
				//token is stored by the account system
				authToken = mAccountManager.blockingGetAuthToken(account, "client_credentials", true);
			} else if(PrefsHelper.isTokenValid(app)){
				authToken = PrefsHelper.getToken(app);
			} else {
				authToken = null;
			}
			
		} catch (IOException e) {
			// IO failures become ConnectionException, while a cancelled or failing authenticator
			// becomes DataException.
			throw new ConnectionException(e);
		} catch (OperationCanceledException e) {
			throw new DataException(e);
		} catch (AuthenticatorException e) {
			throw new DataException(e);
		}
		return authToken;
	}
    /**
     * Uploads local alerts the server lacks: rows with deleted = 0 and megalo_id <= 0, including
     * the split rows execute just inserted. Each is created with an empty second range. When the
     * reply's data carries a positive id, that id is stored on the row and dirty is cleared. A row
     * whose reply lacks an id keeps megalo_id 0 and is sent again on a later run.
     */
    private void addAlerts(Context context) throws DataException, ConnectionException {
        Log.i("RATP", "Adding alerts...");
        String authToken = getAuthToken();
        if(!TextUtils.isEmpty(authToken)){
            DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
            Cursor c = RatpApplication.getInstance().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, RATPProvider.ProviderConstants.ALERT_COLUMNS, "deleted = 0 AND megalo_id <= 0", null, null);
            ColumnsIndexCache cic = new ColumnsIndexCache(c);
            try{
                while(c.moveToNext()){
                    String line = cic.getString("line");
                    String days = cic.getString("days");
                    String start_hour = cic.getString("start_hour");
                    String end_hour = cic.getString("end_hour");
                    String start_hour_b = "";
                    String end_hour_b = "";
                    // Add alert on MA
                    JSONObject jsonResult;
                    jsonResult = MaRATP.createAlertingPeriod(httpClient, authToken, line, days, start_hour, end_hour, start_hour_b, end_hour_b);
                    if(jsonResult.has(DATA_KEY)) {
                        int megalo_id = jsonResult.optJSONObject("data").optInt("id");
                        if (megalo_id > 0) {
                            // The row is matched by _id because its megalo_id is still 0 and other
                            // unsynced rows may share that value.
                            int local_id = cic.getInt("_id");
                            ContentValues cv = new ContentValues();
                            cv.put("megalo_id", megalo_id);
                            cv.put("deleted", 0);
                            cv.put("dirty", 0);

                            // Save locally with megalo_id
                            Uri upuri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));
                            RatpApplication.getInstance().getContentResolver().update(upuri, cv, "_id = " + local_id, null);
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                throw new DataException(e);
            } catch (ClientProtocolException e) {
                throw new ConnectionException(e);
            } catch (JSONException e) {
                throw new DataException(e);
            } catch (IOException e) {
                throw new ConnectionException(e);
            } finally {
                c.close();
            }

            Log.i("RATP", (c.getCount() > 0) ? (c.getCount() + " Alerts added!") : "No alert to add...");

        }
    }

    /**
     * Removes alerts flagged deleted. Rows with a positive server id are deleted on the server
     * first and removed locally only when the reply contains an id; the local delete uses the id
     * from the reply. Rows without a server id never existed remotely and are removed locally at
     * once. A failing request stops the loop and leaves the remaining flagged rows for a later
     * run.
     */
    private void deleteAlerts(Context context) throws DataException, ConnectionException {
        Log.i("RATP", "Deleting alerts...");
        String authToken = getAuthToken();
        if(!TextUtils.isEmpty(authToken)){
            DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
            Cursor c = RatpApplication.getInstance().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"megalo_id"}, "deleted = 1", null, null);
            ColumnsIndexCache cic = new ColumnsIndexCache(c);
            try{
                while(c.moveToNext()){
                    int megalo_id = cic.getInt("megalo_id");
                    // Delete alert on MA
                    if(megalo_id > 0){
                        JSONObject jsonResult = MaRATP.deleteAlertingPeriod(httpClient, authToken, megalo_id);
                        if(jsonResult.has("id")) {
                            int alert_id = jsonResult.optInt("id", 0);
                            RatpApplication.getInstance().getContentResolver().delete(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), "megalo_id = " + alert_id, null);
                        }
                    }
                    else{
                        // Matching on deleted = 1 as well keeps live unsynced rows that share the
                        // same megalo_id value.
                        RatpApplication.getInstance().getContentResolver().delete(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), "deleted = 1 AND megalo_id = " + megalo_id, null);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                throw new DataException(e);
            } catch (ClientProtocolException e) {
                throw new ConnectionException(e);
            }catch (JSONException e) {
                throw new DataException(e);
            } catch (IOException e) {
                throw new ConnectionException(e);
            } finally {
                c.close();
            }

            Log.i("RATP", (c.getCount() > 0) ? (c.getCount() + " Alerts deleted!") : "No alert to delete.");

        }
    }
}
