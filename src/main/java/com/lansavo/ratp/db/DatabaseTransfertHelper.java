/*
 * Copies kept user data from one SQLite database to another around an action that a subclass
 * defines. doTransfert reads the selected tables into the list fields, calls doAction with the set
 * of tables actually loaded, then writes those lists into the destination database in one
 * transaction and reports the outcome through doReportEnd. Tables are chosen by OR-ing the bit
 * flags below, so one int carries the whole set. Subclasses supply both databases, say whether
 * they are the same handle, and receive progress and error callbacks. The lists live in fields, so
 * loading, the action and saving must run in that order on one instance.
 */
package com.lansavo.ratp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Historic;
import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.db.tables.Alerts;
import com.lansavo.ratp.db.tables.Bookmarks;
import com.lansavo.ratp.db.tables.Historics;
import com.lansavo.ratp.db.tables.SearchBookmarks;
import com.lansavo.ratp.db.tables.UserInfos;
import com.lansavo.ratp.util.ColumnsIndexCache;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseTransfertHelper {

	public static final String TAG = DatabaseTransfertHelper.class.getSimpleName();

	/**
	 * Return codes passed to doReportEnd; only NO_ERROR makes doTransfert return true.
	 */
	public final static int NO_ERROR = 0;
	public final static int ERROR_DURING_LOAD = 1;
	public final static int ERROR_DURING_ACTION = 2;

	/**
	 * Each flag is a distinct power of two, so flags combine with | and are tested with &; for
	 * example BOOKMARKS | USER is 132, and 132 & BOOKMARKS is 4, which is non-zero, so bookmarks
	 * are selected.
	 */
	public final static int ALERTS = 1;
	public final static int POIS = 2;
	public final static int BOOKMARKS = 4;
	public final static int SCHEDULE_BOOKMARKS = 8;
	public final static int HISTORICS = 16;
	public final static int SEARCH_BOOKMARKS = 32;
	public final static int STOPPLACES = 64;
	public final static int USER = 128;
	/**
	 * Sets all eight bits, giving 255.
	 */
	public final static int ALL = ALERTS | BOOKMARKS | SCHEDULE_BOOKMARKS |
								HISTORICS | SEARCH_BOOKMARKS | USER | POIS | STOPPLACES;

	/**
	 * Filled by loadDatasInMem. A list is null when its table was not selected or its extraction
	 * returned null, and getModifiedTables reads null as "not loaded".
	 */
	List<Alert> alerts;
	List<Poi> pois;
	List<Bookmark> bookmarks;
	List<ScheduleBookmark> scheduleBookmarks;
	List<Historic> historics;
	List<SearchBookmark> searchBookmarks;
	List<StopPlace> stopPlaces;
	MaRatpUser userInfos;
	/**
	 * Left for subclasses to fill; this class only returns it through getMoreInfo.
	 */
	protected Object moreInfo;

	/**
	 * When true and POIS is saved with a non-empty list, the destination's AUTOLIB pois are
	 * replaced by the loaded ones; otherwise kept pois are not written at all.
	 */
	final boolean isMapixUpdate;
	/**
	 * Set to true by loadDatasInMem whenever optimized mode extracts a non-null list; nothing in
	 * this class resets it.
	 */
	public boolean isPurgeInProgress = false;

	/**
	 * Create and initialize DatabaseTransfertHelper.
	 * @param isMapixUpdate
	 */
	public DatabaseTransfertHelper(boolean isMapixUpdate) {
        this.isMapixUpdate = isMapixUpdate;
	}

	/*
	 * Database the kept data is loaded from
	 */
	public abstract SQLiteDatabase getFromDb();

	/*
	 * Database the kept data is saved to
	 */
	public abstract SQLiteDatabase getToDb();

	/*
	 * Execute the required action between loading and saving the kept data
	 * @param ModifiedTables
	 */
	public abstract boolean doAction(int ModifiedTables);

	/**
	 * When true, doTransfert loads from and saves to the same handle and closes it once at the
	 * end; when false, the source is closed right after loading and getToDb is used for the save.
	 */
	public abstract boolean isFromAndToDBSame();

	/**
	 * Called with the single flag of the first table whose extraction returned null in
	 * non-optimized mode; loading stops there.
	 */
	public abstract void onErrorDuringloadDatas(int impactedTables);

	/**
	 * Receives a step number from 1 to 6, in table order from ALERTS to SEARCH_BOOKMARKS, each
	 * time optimized mode extracts a non-null list.
	 */
	public abstract void doReport(int impactedTables);

	/**
	 * Called once at the end of every doTransfert with NO_ERROR, ERROR_DURING_LOAD or
	 * ERROR_DURING_ACTION.
	 */
	public abstract void doReportEnd(int retCode);


	/**
	 * Load data in memory from the required DB
	 * @param db
	 * @param impactedTables
	 * @return
	 */
	private boolean loadDatasInMem(SQLiteDatabase db, int impactedTables, boolean isOptimizedMode) {
		Log.d(TAG,"loadDatasInMem");
		// Each block runs only if its flag is set. In optimized mode a non-null result triggers a
		// progress report and a null one is tolerated. In non-optimized mode a null result aborts
		// loading with false, which leaves the later tables unloaded.
		if((impactedTables & ALERTS) != 0) {
			Log.d(TAG,"ExtractData ALERTS");
			alerts = Alerts.extractDataFromDB(db, isOptimizedMode);
			if(isOptimizedMode && alerts != null) {
				isPurgeInProgress = true;
				doReport(1);
			}
			else if(!isOptimizedMode && alerts == null) {
				onErrorDuringloadDatas(ALERTS);
				return false;
			}
			Log.d(TAG,"Saved ALERTS: "+(alerts == null ? "NoT" : alerts.size()));
		}
        if((impactedTables & POIS) != 0) {
            Log.d(TAG,"ExtractData POIS (ALS only)");
            pois = com.lansavo.ratp.db.tables.Poi.extractDataFromDB(db, isOptimizedMode);
            if(isOptimizedMode && pois != null) {
                isPurgeInProgress = true;
                doReport(2);
            }
            else if(!isOptimizedMode && pois == null) {
                onErrorDuringloadDatas(POIS);
                return false;
            }
            Log.d(TAG,"Saved POIS: "+(pois == null ? "NoT" : pois.size()));
        }
        if((impactedTables & BOOKMARKS) != 0) {
			Log.d(TAG,"ExtractData BOOKMARKS");
			bookmarks = Bookmarks.extractDataFromDB(db, isOptimizedMode);
			if(isOptimizedMode && bookmarks != null) {
				isPurgeInProgress = true;
				doReport(3);
			}
			else if(!isOptimizedMode && bookmarks == null) {
				onErrorDuringloadDatas(BOOKMARKS);
				return false;
			}
			Log.d(TAG,"Saved BOOKMARKS: "+(bookmarks == null ? "NoT" : bookmarks.size()));
		}
		if((impactedTables & SCHEDULE_BOOKMARKS) != 0) {
			Log.d(TAG,"ExtractData SCHEDULE_BOOKMARKS");
			scheduleBookmarks = com.lansavo.ratp.db.tables.ScheduleBookmark.extractDataFromDB(db, isOptimizedMode);
			if(isOptimizedMode && scheduleBookmarks != null) {
				isPurgeInProgress = true;
				doReport(4);
			}
			else if(!isOptimizedMode && scheduleBookmarks == null) {
				onErrorDuringloadDatas(SCHEDULE_BOOKMARKS);
				return false;
			}
			Log.d(TAG,"Saved SCHEDULE_BOOKMARKS: "+(scheduleBookmarks == null ? "NoT" : scheduleBookmarks.size()));
		}
		if((impactedTables & HISTORICS) != 0) {
			Log.d(TAG,"ExtractData HISTORICS");
			historics = Historics.extractDataFromDB(db, isOptimizedMode);
			if(isOptimizedMode && historics != null) {
				isPurgeInProgress = true;
				doReport(5);
			}
			else if(!isOptimizedMode && historics == null) {
				onErrorDuringloadDatas(HISTORICS);
				return false;
			}
			Log.d(TAG,"Saved HISTORICS: "+(historics == null ? "NoT" : historics.size()));
		}
		if((impactedTables & SEARCH_BOOKMARKS) != 0) {
			Log.d(TAG,"ExtractData SEARCH_BOOKMARKS");
			searchBookmarks = SearchBookmarks.extractDataFromDB(db, isOptimizedMode);
			if(isOptimizedMode && searchBookmarks != null) {
				isPurgeInProgress = true;
				doReport(6);
			}
			else if(!isOptimizedMode && searchBookmarks == null) {
				onErrorDuringloadDatas(SEARCH_BOOKMARKS);
				return false;
			}
			Log.d(TAG,"Saved SEARCH_BOOKMARKS: "+(searchBookmarks == null ? "NoT" : searchBookmarks.size()));
		}
		if((impactedTables & USER) != 0) {
			Log.d(TAG,"ExtractData USER");
			// USER has no failure check in either mode; a null user only means no user row is
			// inserted later.
			userInfos = UserInfos.extractDataFromDB(db);
			Log.d(TAG,"Saved USER: "+(userInfos == null ? "NoT" : "YeS"));
		}

		if((impactedTables & STOPPLACES) != 0) {
			Cursor cursor = null;
			ColumnsIndexCache projectionsIndexes = null;
			Log.d(TAG,"STOPPLACES setXY");
			// The list is created before the query, so it is non-null even when neither table can
			// be read; saveDataInDB then updates nothing.
			stopPlaces = new ArrayList<StopPlace>();
			// Older databases name the table "stopplace", newer ones "stoparea"
			try  {
				// A query on a missing table throws, which sends control to the second name. If
				// both queries fail, the cursor stays null and no stop place is loaded.
				cursor = db.query("stopplace", null, null, null, null, null, null);
				projectionsIndexes = new ColumnsIndexCache(cursor);
			} catch (Exception e1) {
				Log.e(TAG,"e1: "+e1.getMessage());
				try  {
					cursor = db.query("stoparea", null, null, null, null, null, null);
					projectionsIndexes = new ColumnsIndexCache(cursor);
				} catch (Exception e2) {
					Log.e(TAG,"e2: "+e2.getMessage());
					cursor = null;
				}
			}
			if (cursor != null) {
				while (cursor.moveToNext()) {
					StopPlace s = new StopPlace();
					// Only the id and the coordinates are kept, which is all the save step writes
					// back.
					s.setId(cursor.getInt(projectionsIndexes.getIndex(android.provider.BaseColumns._ID)));
					s.setX(cursor.getDouble(projectionsIndexes.getIndex("x")));
					s.setY(cursor.getDouble(projectionsIndexes.getIndex("y")));
					stopPlaces.add(s);
				}
				cursor.close();
			}

			Log.d(TAG,"STOPPLACES setXY: "+(stopPlaces == null ? "NoT" : stopPlaces.size()));
		}

		return true;
	}

	/**
	 * Save previous loaded data in the new DB
	 * @param db
	 * @param impactedTables
	 */
	private void saveDataInDB(SQLiteDatabase db, int impactedTables){
		// All inserts and updates run in one transaction. setTransactionSuccessful is reached only
		// if no statement throws, so endTransaction in finally either commits everything or rolls
		// everything back.
		db.beginTransaction();
		// One ContentValues is reused across tables and rows. Each row overwrites the same keys,
		// and clear() before each later table keeps the previous table's columns out of its
		// inserts.
		ContentValues initValues = new ContentValues();
		try {
			// A table is written only when its flag is set and its list was loaded, so a selected
			// table whose extraction returned null in optimized mode is skipped.
			if((impactedTables & ALERTS) != 0 && alerts != null) {
				Log.d(TAG,"Puting kept ALERTS in the new database");
				for(Alert a : alerts) {
					initValues.put("days",a.days);
					initValues.put("deleted",a.isDeleted ? 1 : 0);
					initValues.put("end_hour",a.end_hour);
					initValues.put("start_hour",a.start_hour);
					initValues.put("start_hour_b",a.start_hour_b);
					initValues.put("end_hour_b",a.end_hour_b);
					initValues.put("line",a.line);
					initValues.put("ordre",a.order);
					// The alert id goes to megalo_id, as do the bookmark, schedule, historic and
					// search ids below.
					initValues.put("megalo_id",a.id);
					db.insert("alerts", null, initValues);
				}
				Log.d(TAG,alerts.size()+" ALERTS inserted in the new database");
			}
			if((impactedTables & STOPPLACES) != 0) {
				Log.d(TAG,"Update STOPPLACES in the new database");
				initValues.clear();
				for(StopPlace s : stopPlaces) {
					// A coordinate of exactly 0 on either axis counts as unset, and that row's
					// destination coordinates are left unchanged; for example x=2.35 with y=0 is
					// skipped.
					if(s.getX() != 0 && s.getY() != 0) {
						initValues.put("x",s.getX());
						initValues.put("y",s.getY());
						// Rows are always updated in stoparea, whichever table name they were read
						// from, and are matched by the saved _id.
						db.update("stoparea", initValues, "_id="+s.getId(), null);
					}
				}
				Log.d(TAG,stopPlaces.size()+" STOPPLACES updated in the new database");
			}
			// The user row is inserted whenever userInfos is non-null, without checking
			// impactedTables here. created_at and updated_at must be non-null; birthdate is written
			// as fillContentValue writes it (yyyy-MM-dd, or "" when null), which MaRatpUser reads back.
			if(userInfos != null) {
				Log.d(TAG,"Puting kept USER in the new database");
				initValues.clear();
				initValues.put("address_1",userInfos.address_1);
				initValues.put("address_2",userInfos.address_2);
				initValues.put("address_3",userInfos.address_3);
				initValues.put("address_city",userInfos.address_city);
				initValues.put("address_postal_code",userInfos.address_postal_code);
				initValues.put("alerting_email",userInfos.alerting_email);
				initValues.put("birthdate",userInfos.birthdate == null ? "" : MaRatpUser.birthDateFormat.format(userInfos.birthdate));
				initValues.put("cellphone_number",userInfos.cellphone_number);
				initValues.put("civility",userInfos.civility);
				initValues.put("email",userInfos.email);
				initValues.put("firstname",userInfos.firstname);
				initValues.put("is_dirty",userInfos.isDirty ? 1 : 0);
				initValues.put("landphone_number",userInfos.landphone_number);
				initValues.put("lastname",userInfos.lastname);
				initValues.put("login",userInfos.login);
				initValues.put("mute_alerts",userInfos.mute_alert ? 1 : 0);
				initValues.put("navigo_number",userInfos.navigo_number);
				initValues.put("sicrit",userInfos.passwd);
				initValues.put("transport_card",userInfos.transport_card);
				initValues.put("transport_type",userInfos.transport_type);
				initValues.put("usage_frequency",userInfos.usage_frequency);
				initValues.put("cgu",userInfos.cgu ? 1 : 0);
				initValues.put("optin_alert",userInfos.optin_alert ? 1 : 0);
				initValues.put("optin_info",userInfos.optin_info ? 1 : 0);
				initValues.put("optin_news_letter",userInfos.optin_news_letter ? 1 : 0);
				// getTime stores both dates as epoch milliseconds.
				initValues.put("created_at",userInfos.created_at.getTime());
				initValues.put("updated_at",userInfos.updated_at.getTime());
				db.insert("user", null, initValues);
				Log.d(TAG,"USER inserted in the new database");
			}
			if((impactedTables & BOOKMARKS) != 0 && bookmarks != null) {
				Log.d(TAG,"Puting kept BOOKMARKS in the new database");
				initValues.clear();
				int previousVersion = 1710;

				for(Bookmark b : bookmarks) {
					if (previousVersion == 109 &&
							Bookmark.BookmarkType.PLACE.equals(b.type)
						) {
						// PLACE bookmarks are not kept when coming from version 109
						continue;
					}
					initValues.put("deleted",b.isDeleted ? 1 : 0);
					initValues.put("is_home",b.isHome ? 1 : 0);
					initValues.put("is_work",b.isWork ? 1 : 0);
					initValues.put("megalo_id",b.id);
					initValues.put("name",b.name);
					initValues.put("ordre",b.ordre);
					// The type is stored as its getValue code, not as the enum name.
					initValues.put("type",b.type.getValue());
					initValues.put("value",b.value);
					db.insert("bookmarks", null, initValues);
				}
				Log.d(TAG,bookmarks.size()+" BOOKMARKS inserted in the new database");
			}
			if((impactedTables & SCHEDULE_BOOKMARKS) != 0 && scheduleBookmarks != null) {
				Log.d(TAG,"Puting kept SCHEDULE_BOOKMARKS in the new database");
				initValues.clear();
				for(ScheduleBookmark b : scheduleBookmarks) {
					initValues.put("deleted",b.isDeleted ? 1 : 0);//SCHEDULE_BOOKMARKS
					initValues.put("direction_id",b.direction);
					initValues.put("line_id",b.line);
					initValues.put("megalo_id",b.id);
					initValues.put("ordre",b.order);
					// Only the stop place id is stored, so stopPlace must be non-null for each
					// kept schedule bookmark.
					initValues.put("stopplace_id",b.stopPlace.getId());
					db.insert("schedule_bookmark", null, initValues);
				}
				Log.d(TAG,scheduleBookmarks.size()+" SCHEDULE_BOOKMARKS inserted in the new database");
			}
			if((impactedTables & POIS) != 0 && pois != null) {
                Log.d(TAG,"Puting kept POIS in the new database");
                initValues.clear();
                // An empty list skips both the delete and the inserts, so the existing AUTOLIB
                // pois stay in place.
                if (isMapixUpdate && !pois.isEmpty()) {
                    // Delete all previous autolib station
                    db.delete("poi", "type IN (?)", new String[]{ String.valueOf(Poi.TYPE.AUTOLIB.typeValue) });
                    // Insert new autolib station
                    for (Poi poi : pois) {
                        // _id is written explicitly, so each poi keeps the id it had when loaded.
                        initValues.put("_id", poi.getId());
                        initValues.put("name", poi.getName());
                        initValues.put("name_normalized", poi.getNormalizedName());
                        initValues.put("latitude", poi.getLatitude());
                        initValues.put("longitude", poi.getLongitude());
                        initValues.put("type", poi.getType());
                        initValues.put("api_id", poi.getApiId());
                        db.insert("poi", null, initValues);
                    }
                    Log.d(TAG,pois.size()+" POIS inserted in the new database");
                }
            }
			if((impactedTables & HISTORICS) != 0 && historics != null) {
				Log.d(TAG,"Puting kept HISTORICS in the new database");
				initValues.clear();
				for(Historic h : historics) {
					initValues.put("megalo_id",h.id);
					initValues.put("dest_lat",h.dest_lat);
					initValues.put("dest_lon",h.dest_lon);
					initValues.put("origin_lat",h.origin_lat);
					initValues.put("origin_lon",h.origin_lon);
					initValues.put("origin",h.origin);
					initValues.put("destination",h.destination);
					db.insert("historics", null, initValues);
				}
				Log.d(TAG,historics.size()+" HISTORICS inserted in the new database");
			}
			if((impactedTables & SEARCH_BOOKMARKS) != 0 && searchBookmarks != null) {
				Log.d(TAG,"Puting kept SEARCH_BOOKMARKS in the new database");
				initValues.clear();
				for(SearchBookmark s : searchBookmarks) {
					initValues.put("megalo_id",s.id);
					initValues.put("lat",s.latitude);
					initValues.put("long",s.longitude);
					initValues.put("name",s.name);
					initValues.put("search_type",s.searchType);
					initValues.put("value",s.value);
					initValues.put("deleted",s.isDeleted ? 1 : 0);//SEARCH_BOOKMARKS
					initValues.put("type",s.type.getValue());
					db.insert("search_bookmarks", null, initValues);
				}
				Log.d(TAG,searchBookmarks.size()+" SEARCH_BOOKMARKS inserted in the new database");
			}

			db.setTransactionSuccessful();
		}
		finally {
			db.endTransaction();
		}
	}

	/**
	 * Empties whole tables for the given flags with unconditional deletes; the POIS and STOPPLACES
	 * flags are ignored. doTransfert does not call it, so callers decide when it runs.
	 */
	public void cleanFromDB(SQLiteDatabase db,int impactedTables) {
		if((impactedTables & ALERTS) != 0) {
			db.delete("alerts", null, null);
			Log.d(TAG,"ALERTS table deleted!");
		}
		if((impactedTables & BOOKMARKS) != 0) {
			db.delete("bookmarks", null, null);
			Log.d(TAG,"BOOKMARKS table deleted!");
		}
		if((impactedTables & HISTORICS) != 0) {
			db.delete("historics", null, null);
			Log.d(TAG,"HISTORICS table deleted!");
		}
		if((impactedTables & SEARCH_BOOKMARKS) != 0) {
			db.delete("search_bookmarks", null, null);
			Log.d(TAG,"SEARCH_BOOKMARKS table deleted!");
		}
		if((impactedTables & SCHEDULE_BOOKMARKS) != 0) {
			db.delete("schedule_bookmark", null, null);
			Log.d(TAG,"SCHEDULE_BOOKMARKS table deleted!");
		}
		if((impactedTables & USER) != 0) {
			db.delete("user", null, null);
			Log.d(TAG,"USER table deleted!");
		}
	}

	/**
	 * Initiate the data transfert between DB
	 * - first load kept data in memory (existing depending on the required impactedTables)
	 * - then do required action (defined via doAction());
	 * - finally save the kept data in the destination DB
	 * @param impactedTables
	 * @return
	 */
	public boolean doTransfert(int impactedTables, boolean isOptimizedMode) {

		Log.d(TAG,"doTransfert");
		int retCode = NO_ERROR;

		Log.d(TAG,"doTransfert > loadDatasInMem");
		SQLiteDatabase fromDb = getFromDb();

		// A failed load still closes a separate source, but it skips both the action and the save.
		if(!loadDatasInMem(fromDb, impactedTables, isOptimizedMode)) {
			retCode = ERROR_DURING_LOAD;
		}
		// With distinct databases the source is closed right after loading, because nothing more
		// is read from it.
		if(!isFromAndToDBSame()) {
			fromDb.close();
		}
		Log.d(TAG,"doTransfert > loadDatasInMem... DONE");

		if(retCode == NO_ERROR) {
			Log.d(TAG,"doTransfert > doAction");
			// doAction gets the tables actually loaded, not the request; for example, asking for
			// ALERTS | BOOKMARKS when the alert extraction returned null in optimized mode passes
			// only BOOKMARKS (4).
			if(!doAction(getModifiedTables(impactedTables))) {
				retCode = ERROR_DURING_ACTION;
			}
			Log.d(TAG,"doTransfert > doAction... DONE with result: "+retCode);
		}

		if(retCode == NO_ERROR) {
			if(!isFromAndToDBSame()) {
				// The variable is reused for the destination, so the close below closes whichever
				// database was written.
				fromDb = getToDb();
			}
			Log.d(TAG,"doTransfert > saveDataInDB");
			saveDataInDB(fromDb,impactedTables);
			fromDb.close();
			Log.d(TAG,"doTransfert > saveDataInDB... DONE");
		}
		else {
            // On failure only a shared database is still open here: a separate source was closed
            // after loading, and the destination was never fetched.
            if (isFromAndToDBSame()) {
                fromDb.close();
            }
		}

		Log.d(TAG,"doTransfert > doReportEnd");
		doReportEnd(retCode);
		Log.d(TAG,"doTransfert > doReportEnd... DONE");

		return retCode == NO_ERROR;
	}

	private int getModifiedTables(int impactedTables) {
		// USER comes from the request rather than from userInfos, so it is set even when no user
		// row was loaded, while every other bit needs a non-null list. The fields are never reset,
		// so lists left from an earlier call on the same instance also count.
		return  (alerts == null ? 0 : ALERTS) |
                (pois == null ? 0 : POIS) |
				(bookmarks == null ? 0 : BOOKMARKS) |
				(searchBookmarks == null ? 0 : SEARCH_BOOKMARKS) |
				(scheduleBookmarks == null ? 0 : SCHEDULE_BOOKMARKS) |
				(historics == null ? 0 : HISTORICS) |
				(stopPlaces == null ? 0 : STOPPLACES) |
				((impactedTables & USER) != 0 ? USER : 0);
	}

	public Object getMoreInfo() {
		return moreInfo;
	}

}
