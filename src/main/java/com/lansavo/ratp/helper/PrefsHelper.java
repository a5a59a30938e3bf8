package com.lansavo.ratp.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.notation.TimeslotOffpeakHours;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.Configuration.APIX;
import com.lansavo.ratp.util.Configuration.GCM_SENDER;
import com.lansavo.ratp.util.Configuration.INFO_BANNER;
import com.lansavo.ratp.util.Configuration.MAPIX;
import com.lansavo.ratp.util.Configuration.MARATP;
import com.lansavo.ratp.util.Configuration.ON_YOUR_MAP;
import fr.bramero.mobile.tools.utils.FileUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 
 * <b>PrefsHelper</b> permet la gestion de la persistance des donnees de
 * l'application dans les SharedPreferences.
 * 
 */
public class PrefsHelper {

	// ----------------------------------------------------------------------
	// CONDTANTS
	// ----------------------------------------------------------------------

	private static final String TAG = PrefsHelper.class.getSimpleName();

	/**
	 * The key text ends in "String", but the value stored under it is a long in milliseconds. Keep
	 * the text unchanged so existing values stay readable.
	 */
	private static final String TRAFIC_LAST_UPDATE_DATE = "TraficLastUpdateDateString";

	private static final String DEBUGMODE_PREF = "DebugModePref";
	private static final String APIX_PREF = "ApixPref";
	private static final String MAPIX_PREF = "MapixPref";
	private static final String INFO_BANNER_PREF = "InfoBannerPref";
	private static final String MARATP_PREF = "MaRatpPref";
	private static final String GCM_SENDER_PREF = "GCMSenderPref";
	private static final String ONYOURMAP_PREF = "OnYourMapPref";

	// --------------------------------------------------------------------------
	// NOTATION APPLICATION
	// --------------------------------------------------------------------------
	private static final String NOTATION_FLAG_DISPLAY = "NotationFlagDisplay";
	private static final String NOTATION_DATE_INIT_COUNTER = "NotationDateInitCounter";
	private static final String NOTATION_DATE_INIT_COUNTER_FORMAT = "yyyy/MM/dd";
	private static final String NOTATION_LAUNCH_COUNTER = "NotationLaunchCounter";
	private static final String NOTATION_NB_WEEKS = "NotationNbWeeks";
	private static final int NOTATION_LAUNCH_COUNTER_DEFAULT_VALUE = 0;
	private static final String NOTATION_TIMESLOT_OFFPEAK_HOURS = "NotationTimeslotOffpeakHours";
	/**
	 * The trailing space is part of the stored key. Removing it would make getNotationNbLaunches
	 * fall back to 3 and ignore values already saved under the spaced key.
	 */
	private static final String NOTATION_NB_LAUNCHES = "NotationNbLaunches ";

	// --------------------------------------------------------------------------
	// HORAIRES POUR NON DISTRIBUTION DES PLANS AUX GARES
	// --------------------------------------------------------------------------
	private static final String HORAIRES = "Horaires";

	// ------------------------------------------------------------------------
	// PREFS NOTIFICATIONS PUSH
	// ------------------------------------------------------------------------
	private static final String USER_PREFS = "UserPrefs";
	/**
	 * PROPERTY_REG_ID, PROPERTY_ALREADY_GCM_REGISTERED and PROPERTY_APP_VERSION are read and
	 * written in the USER_PREFS file, not in the default preferences.
	 */
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_ALREADY_GCM_REGISTERED = "alreadyGcmRegistered";
	private static final String PROPERTY_APP_VERSION = "appVersion";

	private static final String ALREADY_DISPLAYED_ALERT = "AlreadyDisplayedAlert";

	private static final String FAVORITE_TUTO_COUNT = "FavoriteTutoCount";

	private static final String LAST_KNOWN_LATITUDE = "LastKnownLatitude";
	private static final String LAST_KNOWN_LONGITUDE = "LastKnownLongitude";

	/**
	 * CALENDAR_PERMISSION_ASKED
	 * <p>
	 * Permet de stocker la preference de permission de l'accés au calendar des
	 * horaires
	 */
	private static final String CALENDAR_PERMISSION_ASKED = "CalendarPermissionAsked";
	private static final String LOCATION_PERMISSION_ASKED = "LocationPermissionAsked";

	/**
	 * VERSION_CODE
	 * <p>
	 * Permet de stocker la dernière version de l'application
	 */
	private static final String VERSION_CODE = "VersionCode";

	/**
	 * PDF_BUS_CACHE_TIME_ZONE
	 * <p>
	 * Permet de gérer le cache des données de l'avancement des pdf bus
	 */
	private static final String PDF_BUS_CACHE_TIME_ZONE = "PdfBusCacheTimeZone";

	/**
	 *
	 * EQUIPMENT_POPUP_SHOWN
	 * <p>
	 * Permet de suivre si la popup d'information sur les equipements de trajet a été affichée ou non
	 */
	private static final String EQUIPMENT_POPUP_SHOWN = "EquipmentPopupShown";

	/**
	 * MIGRATION_DATE_INIT_COUNTER
	 * <p>
	 * Permet de stocker la date d'initialisation du compteur de lancements de
	 * l'application depuis l'affichage du pop up de migration.
	 */
	private static final String MIGRATION_DATE_INIT_COUNTER = "MigrationDateInitCounter";

	/**
	 * MIGRATION_LAUNCH_COUNTER
	 * <p>
	 * Permet de décompter le nombre de lancements de l'application depuis
	 * l'affichage du pop up de migration.
	 */
	private static final String MIGRATION_LAUNCH_COUNTER = "MigrationLaunchCounter";
	private static final int MIGRATION_LAUNCH_COUNTER_DEFAULT_VALUE = 0;
	private static final String MIGRATION_DATE_INIT_COUNTER_FORMAT = "yyyy/MM/dd HH:mm";

	private static final String MIGRATION_CONTENT_FR = "MigrationContentFR";
	private static final String MIGRATION_CONTENT_EN = "MigrationContentEN";

	/**
	 * Installed database version key
	 */
	public static final String PREF_INSTALLED_VERSION = "update.version.install";

	/**
	 * Downloaded database version key
	 */
	public static final String PREF_DOWNLOADED_VERSION = "update.version.download";

	/**
	 * Displayed update popup version
	 */
	public static final String PREF_POPUP_VERSION = "update.version.popup";

	// ----------------------------------------------------------------------
	// PUBLIC METHODS
	// ----------------------------------------------------------------------
	public static synchronized String getHoraires(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns null when nothing has been stored.
		return prefs.getString(HORAIRES, null);
	}

	public static synchronized void setHoraires(Context context, String val) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		edit.putString(HORAIRES, val);
		// commit() writes synchronously and blocks the calling thread until the value is on disk.
		edit.commit();
	}

	/**
	 * Get if permisison of calendar is asked or not.
	 * @param context	Context
	 */
	public static synchronized boolean isCalendarPermissionAsked(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Only a setter to true exists, so once set this stays true until reset() clears the
		// default preferences.
		return prefs.getBoolean(CALENDAR_PERMISSION_ASKED, false);
	}

	/**
	 * set permission asked of calendat to true
	 * @param context	Context
	 */
	public static synchronized void setCalendarPermissionAsked(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final Editor edit = prefs.edit();
		edit.putBoolean(CALENDAR_PERMISSION_ASKED, true);
		edit.commit();
	}

	/**
	 * Get if permisison of location is asked or not.
	 * @param context	Context
	 */
	public static synchronized boolean isLocationPermissionAsked(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Only a setter to true exists, so once set this stays true until reset() clears the
		// default preferences.
		return prefs.getBoolean(LOCATION_PERMISSION_ASKED, false);
	}

	/**
	 * set permission asked of location to true
	 * @param context	Context
	 */
	public static synchronized void setLocationPermissionAsked(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final Editor edit = prefs.edit();
		edit.putBoolean(LOCATION_PERMISSION_ASKED, true);
		edit.commit();
	}

	/**
	 * Set current version code in pref
	 * @param context	Context
	 * @param version	VersionCode
	 */
	public static synchronized void setVersionCode(Context context, int version) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		edit.putInt(VERSION_CODE, version);
		edit.commit();
	}

	/**
	 * get last version code saved in pref
	 * @param context	Context
	 * @return	VersionCode
	 */
	public static synchronized int getVersionCode(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// -1 means no version code has been stored yet.
		return prefs.getInt(VERSION_CODE, -1);
	}

	/**
	 * isNewVersionCode : check if version code as changed
	 * @param context	Context
	 * @return	If version changed
	 */
	public static boolean isNewVersionCode(Context context) {
		boolean retour = false;
		try {
			int version = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
			// When nothing has been stored, the default of -1 differs from any real version code,
			// so the first run reports true. The new version is saved before returning, so only
			// the first call after an install or update returns true. Later calls return false.
			if (version != getVersionCode(context)) {
				setVersionCode(context, version);
				retour = true ;
			}
		} catch (Exception e) {
			// Any failure reading the package version is logged and reported as "not a new
			// version".
			Log.e("RATP", "Error while getting version code..",e);
		}
		return retour;
	}

	/**
	 * @param context Context
	 */
	public static synchronized void setPdfBusCacheTimeZone(Context context, String val) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		edit.putString(PDF_BUS_CACHE_TIME_ZONE, val);
		edit.commit();
	}

	/**
	 * @param context	Context
	 */
	public static synchronized String getPdfBusCacheTimeZone(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns null when nothing has been stored.
		return prefs.getString(PDF_BUS_CACHE_TIME_ZONE, null);
	}

	/**
	 * @param context Context
	 */
	public static synchronized boolean isNotationFlagDisplay(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// When nothing has been stored, this returns true.
		return prefs.getBoolean(NOTATION_FLAG_DISPLAY, true);
	}

	/**
	 * @param context Context
	 */
	public static synchronized void setNotationFlagDisplay(Context context, boolean val) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		edit.putBoolean(NOTATION_FLAG_DISPLAY, val);
		edit.commit();
	}

	/**
	 * @param context Context
	 */
	public static synchronized Date getNotationDateInitCounter(
			Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SimpleDateFormat sdf = new SimpleDateFormat(
				NOTATION_DATE_INIT_COUNTER_FORMAT, Locale.getDefault());
		Date dateInitCounter;
		try {
			// When the key is absent, today's date is formatted and parsed back. The "yyyy/MM/dd"
			// format drops the time, so the result is midnight of that day in the default time
			// zone. A parse failure falls back to the current instant, with the time included.
			dateInitCounter = sdf.parse(prefs.getString(
					NOTATION_DATE_INIT_COUNTER, sdf.format(new Date())));
		} catch (ParseException e) {
			dateInitCounter = new Date();
		}
		return dateInitCounter;
	}

	/**
	 * @param context Context
	 */
	public static synchronized void setNotationDateInitCounter(Context context,
			Date date) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		SimpleDateFormat sdf = new SimpleDateFormat(
				NOTATION_DATE_INIT_COUNTER_FORMAT, Locale.getDefault());
		// The stored text depends on the default locale at write time. If a later read cannot
		// parse it, the getter returns the current date.
		edit.putString(NOTATION_DATE_INIT_COUNTER, sdf.format(date));
		edit.commit();
	}

	/**
	 * @param context Context
	 */
	public static synchronized void incrementNotationLaunchCounter(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		// This is a read-modify-write. The static synchronized modifier locks PrefsHelper.class,
		// so concurrent calls through these methods do not lose increments.
		edit.putInt(NOTATION_LAUNCH_COUNTER,
				prefs.getInt(NOTATION_LAUNCH_COUNTER,
						NOTATION_LAUNCH_COUNTER_DEFAULT_VALUE) + 1);
		edit.commit();
	}

	/**
	 * @param context Context
	 */
	public static synchronized void resetNotationLaunchCounter(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		edit.putInt(NOTATION_LAUNCH_COUNTER,
				NOTATION_LAUNCH_COUNTER_DEFAULT_VALUE);
		edit.commit();
	}

	/**
	 * @param context Context
	 */
	public static synchronized int getNotationLaunchCounter(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getInt(NOTATION_LAUNCH_COUNTER,
				NOTATION_LAUNCH_COUNTER_DEFAULT_VALUE);
	}

	/**
	 * @param context Context
	 */
	public static synchronized void setNotationNbWeeks(Context context,
			int nb) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		edit.putInt(NOTATION_NB_WEEKS, nb);
		edit.commit();
	}

	/**
	 * @param context Context
	 */
	public static synchronized int getNotationNbWeeks(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// When nothing has been stored, this returns 2.
		return prefs.getInt(NOTATION_NB_WEEKS, 2);
	}

	/**
	 * @param context Context
	 */
	public static synchronized void setNotationNbLaunches(Context context,
			int nb) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		edit.putInt(NOTATION_NB_LAUNCHES, nb);
		edit.commit();
	}

	/**
	 * @param context Context
	 */
	public static synchronized int getNotationNbLaunches(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// When nothing has been stored, this returns 3.
		return prefs.getInt(NOTATION_NB_LAUNCHES, 3);
	}

	/**
	 * @param context Context
	 * @param listTimeslotOffpeakHours
	 */
	public static synchronized void setNotationTimeslotOffpeakHours(
			Context context,
			List<TimeslotOffpeakHours> listTimeslotOffpeakHours) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor edit = prefs.edit();
		Gson gson = new Gson();
		edit.putString(NOTATION_TIMESLOT_OFFPEAK_HOURS,
				gson.toJson(listTimeslotOffpeakHours));
		edit.commit();
	}

	/**
	 * @param context Context
	 */
	public static synchronized List<TimeslotOffpeakHours> getNotationTimeslotOffpeakHours(
			Context context) {
		List<TimeslotOffpeakHours> listTimeslotOffpeakHours = new ArrayList<TimeslotOffpeakHours>();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String stringTimeslotOffpeakHours = prefs.getString(
				NOTATION_TIMESLOT_OFFPEAK_HOURS, null);
		// Gson.toJson(null) produces the text "null", so saving a null list ends up here and
		// returns the two default slots, 10:00–16:59 and 21:00–23:59. A saved empty list ("[]") is
		// not treated this way and comes back empty.
		if (stringTimeslotOffpeakHours == null || stringTimeslotOffpeakHours.equalsIgnoreCase("null")) {
			listTimeslotOffpeakHours.add(new TimeslotOffpeakHours("10:00",
					"16:59"));
			listTimeslotOffpeakHours.add(new TimeslotOffpeakHours("21:00",
					"23:59"));
		} else {
			Gson gson = new Gson();
			// Malformed JSON makes Gson throw at this point, and nothing here catches it.
			listTimeslotOffpeakHours = gson.fromJson(stringTimeslotOffpeakHours,
					new TypeToken<List<TimeslotOffpeakHours>>() {}.getType());
		}
		return listTimeslotOffpeakHours;
	}

	/**
	 * Searcher in sharedPrefs for previous push id.
	 * @param context Context
	 */
	public static String getPushId (Context context) {
		// This reads the USER_PREFS file, which is separate from the default preferences used by
		// most other methods here.
		final SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (TextUtils.isEmpty(registrationId)) {
			Log.i("RATP", "FCM registration not found.");
			return "";
		}
		// Check if app was updated; if so, it must clear the push id since the push id
		// must be regenerate.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		// After an app update this returns "" but leaves the old id in place.
		// isAlreadyFCMRegistered stays true until storePushId runs again.
		if (registeredVersion != currentVersion) {
			Log.i("RATP", "App version changed.");
			return "";
		}
		return registrationId;
	}

	/**
	 * Stores the Push id in SharedPreferences
	 * @param context Context
	 * @param push_id Id FCM for push notifications.
	 */
	public static void storePushId (Context context, String push_id) {
		final SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
		Editor edit = prefs.edit();
		edit.putString(PROPERTY_REG_ID, push_id);
		edit.putInt(PROPERTY_APP_VERSION, getAppVersion(context));
		// The registration flag is set whenever an id is stored, even if push_id is empty.
		edit.putBoolean(PROPERTY_ALREADY_GCM_REGISTERED, true);
		edit.commit();
	}

    /**
     * Checks in sharedPrefs whether a push id has already been stored.
     * @param context Context
     * @return boolean
     */
    public static boolean isAlreadyFCMRegistered (Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(PROPERTY_ALREADY_GCM_REGISTERED, false);
    }

    /**
     * Searcher in DB for mute user preference
     * @param ctx Context
     * @return boolean
     */
    public static Boolean getMuteAlert (Context ctx) {
        // This returns null, not false, when no push id was ever stored. Callers that unbox the
        // result to a boolean will throw in that case.
        if (!isAlreadyFCMRegistered(ctx)) {
            return null;
        } else {
            DatabaseManager db = DatabaseManager.getInstance(ctx);
            return db.getUserMute();
        }
    }

    /**
     * Version de l'application, associee a l'identifiant push
     * @param context Context
     * @return version code
     */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			// A missing package is turned into an unchecked RuntimeException. storePushId and
			// getPushId do not catch it.
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

    /**
     * Permet de récupérer l'IDFA si activée, ou l'UUID.
     * @param ctx Contexte
     * @return advertIdInfo
     */
    public static String getIDFA (Context ctx) {
        AdvertisingIdClient.Info adInfo;
        try {
            // AdvertisingIdClient blocks and throws when called on the main thread. Any exception,
            // including that one, falls back to the locally stored UUID.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
        } catch (Exception e) {
            return getUUID(ctx);
        }
        if (adInfo == null || adInfo.isLimitAdTrackingEnabled()) {
            return getUUID(ctx);
        }
        return adInfo.getId();
    }

    /**
     * Permet de récupérer l'UUID si elle existe, sinon la créer et l'enregistrer.
     * @param ctx Contexte
     * @return uuid
     */
    public static String getUUID (Context ctx) {
        // The UUID is kept in a file under the app's files directory rather than in preferences.
        // It is created once, when the file is empty or missing, and then reused.
        String filename = new File(ctx.getFilesDir(), "uuid.txt").toString();
        String uuid = FileUtils.read(filename);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            FileUtils.write(filename, uuid, false);
        }
        return uuid;
    }

    /**
     * Enregistrer de jeton d'accès
     * @param context Contexte
     * @param token jeton
     * @param expires date d'expiration du jeton en secondes
     */
    public static void registerToken (Context context, String token, long expires) {
        final SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(PREF_TOKEN_VALUE, token);
        // expires is in seconds and is stored in milliseconds so it can be compared with Calendar
        // time. For example, 1,700,000,000 s is stored as 1,700,000,000,000 ms. Since expires is a
        // long, the product is computed in long arithmetic.
        editor.putLong(PREF_EXPIRE_VALUE, 1000 * expires);
        editor.commit();
    }

    /**
     * Verifie si le token est valid
     * @param token	token
     * @param expires temps en millisecondes
     * @return boolean
     */
    public static boolean isTokenValid (String token, long expires) {
        // The check is strict: a token whose expiry equals the current millisecond is already
        // invalid. A null or empty token is invalid whatever the expiry.
        return !TextUtils.isEmpty(token) && expires > Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Verifie si le token est valid
     * @param context	Contexte
     * @return boolean
     */
    public static boolean isTokenValid (Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(PREF_TOKEN_VALUE, null);
        // When no expiry is stored, the default is "now". isTokenValid requires expires to be
        // strictly later than a clock read afterwards, so a missing expiry always counts as
        // invalid.
        long expires = prefs.getLong(PREF_EXPIRE_VALUE, Calendar.getInstance().getTimeInMillis());
        return isTokenValid(token, expires);
    }

    /**
     * Recupere le token
     * @param context	Contexte
     * @return token
     */
    public static String getToken (Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        return prefs.getString(PREF_TOKEN_VALUE, null);
    }

    /**
     * Recupere la date d'expiration de l'access au token
     * @param context	Contexte
     * @return date d'expiration en millisecondes
     */
    public static long getTokenExpiration (Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        // When no expiry is stored, this returns the current time rather than 0.
        return prefs.getLong(PREF_EXPIRE_VALUE, Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Supprimer le token d'access
     * @param context	Context
     */
    public static void removeToken (Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.remove(PREF_TOKEN_VALUE);
        editor.remove(PREF_EXPIRE_VALUE);
        editor.commit();
    }

    /**
     * These keys are used in the USER_PREFS file by the token methods above, not in the default
     * preferences.
     */
    private static final String PREF_TOKEN_VALUE = "PrefTokenValue";
    private static final String PREF_EXPIRE_VALUE = "PrefExpireValue";

    /**
     * Fonction qui reçoit un code ligne pour les notifications et retourne l'identifiant de la
     * ligne qui correspond à la description
     * @param context Contexte
     * @param line Ligne
     * @return identifiant de la ligne
     */
    public static int getLineIdFromAlertLine (Context context, String line) {
        // The prefix removal is case-sensitive and applies to every occurrence. Codes then go to
        // upper case, except 3B/7B, which go to lower case, and T3a/T3b, which keep their mixed
        // case. For example, "Métro-3B" becomes "3b", "Tramway-t3A" becomes "T3a" and "RER-a"
        // becomes "A". getLineFromAlertLine must apply exactly the same rules so both lookups
        // resolve the same code.
        String strip = line.replace("Métro-", "").replace("Tramway-","").replace("RER-","");
        if (strip.equalsIgnoreCase("3B") || strip.equalsIgnoreCase("7B"))
            strip = strip.toLowerCase();
        else if (strip.equalsIgnoreCase("T3a"))
            strip = "T3a";
        else if (strip.equalsIgnoreCase("T3b"))
            strip = "T3b";
        else
            strip = strip.toUpperCase();
        DatabaseManager db = DatabaseManager.getInstance(context);
        return db.getLineIdByCode(strip);
    }


    /**
     * Fonction qui reçoit un code ligne pour les alertes et retourne un Line qui
     * correspond à la description
     * @param context Contexte
     * @param line Ligne
     * @return Line
     */

    public static Line getLineFromAlertLine(Context context, String line){
        // This must stay identical to the normalisation in getLineIdFromAlertLine.
        String strip = line.replace("Métro-", "").replace("Tramway-","").replace("RER-","");
        if (strip.equalsIgnoreCase("3B") || strip.equalsIgnoreCase("7B"))
            strip = strip.toLowerCase();
        else if (strip.equalsIgnoreCase("T3a"))
            strip = "T3a";
        else if (strip.equalsIgnoreCase("T3b"))
            strip = "T3b";
        else
            strip = strip.toUpperCase();
        DatabaseManager db = DatabaseManager.getInstance(context);
        return db.getLineByCode(strip);
    }

    /**
     * setAlreadyDisplayedAlert : enregistre le message d'alerte.
     * @param context	Context
     * @param alert		Alerte
     */
    public static void setAlreadyDisplayedAlert(final Context context, final String alert) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final Editor edit = prefs.edit();
        // A null alert is stored as "". Because the getter also defaults to "",
        // alreadyDisplayedAlert(ctx, "") returns true even if nothing was ever saved, and
        // alreadyDisplayedAlert(ctx, null) always returns false.
        edit.putString(ALREADY_DISPLAYED_ALERT, (alert == null) ? "": alert);
        edit.commit();
    }

    /**
     * alreadyDisplayedAlert : renvoie si l'alerte passee en parametre a deja ete affichee
     * @param context	Context
     * @param alert		Alerte
     * @return if alert was already displayed.
     */
    public static boolean alreadyDisplayedAlert(final Context context, final String alert) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String lastAlert = prefs.getString(ALREADY_DISPLAYED_ALERT, "");
        return lastAlert.equals(alert);
    }

    /**
     * Get last time trafic was refreshed
     * @param context Context
     * @return time in milliseconds, 0 if never refreshed
     */
    public static long getLastTraficUpdateDate (Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // 0 is returned both when no refresh was ever recorded and when 0 was stored.
        if (prefs.getLong(TRAFIC_LAST_UPDATE_DATE, 0) != 0) {
            return prefs.getLong(TRAFIC_LAST_UPDATE_DATE, 0);
        }
        return 0;
    }

    /**
     * Set last time trafic was refreshed
     * @param context Context
     */
    public static void setLastTraficUpdateDateString (Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        Editor edit = prefs.edit();
        // The value is stored as epoch milliseconds from the current clock.
        edit.putLong(TRAFIC_LAST_UPDATE_DATE, new Date().getTime());
        edit.commit();
    }

    /**
     * Get nombre d'affichages du tutoriel des favoris
     * @param context Context
     * @return nombre d'affichages
     */
    public static int getFavoriteTutoCount (Context context) {
        // A null context gives 4 without reading preferences. incFavoriteTutoCount does nothing on
        // a null context.
        int count = 4;
        if (context != null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                count = prefs.getInt(FAVORITE_TUTO_COUNT, 0);
            }
        }
        return count;
    }

    /**
     * Increment le nombre d'affichages du tutoriel des favoris.
     * @param context Context
     */
    public static void incFavoriteTutoCount (Context context) {
        if (context != null) {
            // The count is read through getFavoriteTutoCount, so an absent key counts as 0 and
            // becomes 1.
            int count = getFavoriteTutoCount(context);
            count++;
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Editor edit = prefs.edit();
            edit.putInt(FAVORITE_TUTO_COUNT, count);
            edit.commit();
        }
    }

    /**
     *
     * @param context Contexte
     * @return Position
     */
    public static LatLng getLastKnownLocation(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // SharedPreferences has no double type, so each coordinate is stored as the raw bits of a
        // long, which keeps the value exact. An absent key gives bits 0, which is 0.0. A position
        // whose latitude or longitude is exactly 0.0 is therefore returned as null, the same as a
        // position never saved.
        final double latitude = Double.longBitsToDouble(prefs.getLong(LAST_KNOWN_LATITUDE, 0));
        final double longitude = Double.longBitsToDouble(prefs.getLong(LAST_KNOWN_LONGITUDE, 0));
        return latitude != 0 && longitude != 0 ? new LatLng(latitude, longitude) : null;
    }

    /**
     *
     * @param context Contexte
     * @param location Position
     */
    public static void saveLastKnownLocation(Context context, LatLng location) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        final Editor edit = prefs.edit();
        // location must not be null, because both fields are read without a check. Store through
        // doubleToLongBits so getLastKnownLocation can decode with longBitsToDouble.
        edit.putLong(LAST_KNOWN_LATITUDE, Double.doubleToLongBits(location.latitude));
        edit.putLong(LAST_KNOWN_LONGITUDE, Double.doubleToLongBits(location.longitude));
        edit.commit();
    }

    /**
     * Set installed database version in preferences.
     * @param context Context
     * @param installedDatabaseVersion Installed database version
     */
    public static void setInstalledDatabaseVersion (Context context, int installedDatabaseVersion) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final Editor edit = prefs.edit();
        edit.putInt(PREF_INSTALLED_VERSION, installedDatabaseVersion);
        edit.commit();
    }

    /**
     * Fetch installed database version.
     * @param context Context
     * @return Installed database version
     */
    public static int getInstalledDatabaseVersion (Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored value of 0 is treated the same as an absent key. Both give the Mapix version
        // from Configuration.
        int installedVersion = prefs.getInt(PREF_INSTALLED_VERSION, Configuration.getInstance().getMapixVersion());
        if (installedVersion == 0) {
            installedVersion = Configuration.getInstance().getMapixVersion();
        }
        return installedVersion;
    }

    /**
     * Set the last version of Mapix that has been notified
     * @param context Context
     * @param showedPopupVersion Last notified Mapix version
     */
    public static void setShowedPopupVersion (Context context, int showedPopupVersion) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final Editor edit = prefs.edit();
        edit.putInt(PREF_POPUP_VERSION, showedPopupVersion);
        edit.commit();
    }

    /**
     * Get the last version of Mapix that has been notified
     * @param context Context
     * @return Last showed Mapix version
     */
    public static int getShowedPopupVersion (Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 means no update popup has been recorded yet.
        return prefs.getInt(PREF_POPUP_VERSION, -1);
    }

    /**
     * Set downloaded database version in preferences.
     * @param context Context
     * @param downloadedDatabaseVersion Downloaded database version
     */
    public static void setDownloadedDatabaseVersion (Context context, int downloadedDatabaseVersion) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final Editor edit = prefs.edit();
        edit.putInt(PREF_DOWNLOADED_VERSION, downloadedDatabaseVersion);
        edit.commit();
    }

    /**
     * Fetch downloaded database version.
     * @param context Context
     * @return Downloaded database version
     */
    public static int getDownloadedDatabaseVersion (Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 means no downloaded database version has been recorded.
        return prefs.getInt(PREF_DOWNLOADED_VERSION, 0);

    }

    /**
     * Reset preferences
     * @param context Context
     */
    public static void reset (Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final Editor edit = prefs.edit();
        // Only the default preferences file is cleared. The push id, app version, registration
        // flag and access token live in the USER_PREFS file, and the UUID lives in a file on disk,
        // so all of these survive a reset.
        edit.clear();
        edit.commit();
    }

    /**
     * Verifier si la popup de la presentation des equipements de trajet a été affichée ou non
     * @param context Context
     * @return si la popup a été affichée
     */
    public static boolean isEquipmentPopupShown(Context context){
        return PreferenceManager
                .getDefaultSharedPreferences(context).getBoolean(EQUIPMENT_POPUP_SHOWN,false);
    }

    // la popup de la presentation des equipements de trajet a été affichée
    public static synchronized void setEquipmentPopupShown(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Editor edit = prefs.edit();
        edit.putBoolean(EQUIPMENT_POPUP_SHOWN , true) ;
        // apply() writes to disk asynchronously. Unlike the commit() calls elsewhere, the value
        // can be lost if the process dies before the write completes, but it is visible at once to
        // readers of the same preferences.
        edit.apply();
    }

    /**
     * Réinitialiser le compteur de lancements de l'application
     * depuis l'affichage du pop up de migration.
     *
     * @param context Context
     */
    public static synchronized void resetMigrationLaunchCounter (Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Editor edit = prefs.edit();
        edit.putInt(MIGRATION_LAUNCH_COUNTER, MIGRATION_LAUNCH_COUNTER_DEFAULT_VALUE);
        edit.apply();
    }

    /**
     * Mettre à jour la date d'initialisaion du compteur de lancements de l'application
     * (depuis l'affichage du pop up de migration).
     *
     * @param context Context
     * @param date    Date
     */
    public static synchronized void setMigrationDateInitCounter (Context context, Date date){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Editor edit = prefs.edit();
        if (date != null) {
            // The locale is fixed so the "yyyy/MM/dd HH:mm" text does not depend on the device
            // locale. The stored date keeps minute precision, so seconds are lost.
            SimpleDateFormat sdf = new SimpleDateFormat(MIGRATION_DATE_INIT_COUNTER_FORMAT, Locale.FRENCH);
            edit.putString(MIGRATION_DATE_INIT_COUNTER, sdf.format(date));
        } else {
            // A null date removes the key, so getMigrationDateInitCounter returns null.
            edit.remove(MIGRATION_DATE_INIT_COUNTER);
        }
        edit.apply();
    }

    /**
     * Récuperer le nombre de lancements de l'application depuis
     * l'affichage du pop up de migration.
     *
     * @param context Context
     * @return nombre de lancements
     */
    public static synchronized int getMigrationLaunchCounter (Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(MIGRATION_LAUNCH_COUNTER, MIGRATION_LAUNCH_COUNTER_DEFAULT_VALUE);
    }

    /**
     * Récuperer la date de réinitialisation de le nombre de lancements de l'application
     * depuis l'affichage du pop up de migration.
     *
     * @param context Context
     * @return Date
     */
    public static synchronized Date getMigrationDateInitCounter (Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SimpleDateFormat sdf = new SimpleDateFormat(MIGRATION_DATE_INIT_COUNTER_FORMAT, Locale.FRENCH);
        Date dateInitCounter = null;
        try {
            String strDate = prefs.getString(MIGRATION_DATE_INIT_COUNTER, null);
            // An absent, empty or unparseable value returns null, never the current date. This
            // differs from getNotationDateInitCounter.
            if (strDate != null && !strDate.isEmpty()) {
                dateInitCounter = sdf.parse(strDate);
            }
        } catch (ParseException e) {
        }
        return dateInitCounter;
    }

    /**
     * Incrémenter le compteur de lancements de l'application
     * depuis l'affichage du pop up de migration.
     *
     * @param context Context
     */
    public static synchronized void incrementMigrationLaunchCounter (Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Editor edit = prefs.edit();
        // apply() updates the in-memory values immediately, so the next read sees the new count.
        // The write to disk happens later, outside the lock.
        edit.putInt(MIGRATION_LAUNCH_COUNTER, prefs.getInt(MIGRATION_LAUNCH_COUNTER, MIGRATION_LAUNCH_COUNTER_DEFAULT_VALUE) + 1);
        edit.apply();
    }

    /**
     * Enregistrer le contenu de la migration en local
     *
     * @param context     Context
     * @param isFrench    Boolean
     * @param contentJson String
     */
    public static synchronized void setMigrationContent (Context context, boolean isFrench, String contentJson){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Editor edit = prefs.edit();
        edit.putString(isFrench ? MIGRATION_CONTENT_FR : MIGRATION_CONTENT_EN, contentJson);
        edit.apply();
    }

    /**
     * Récuperer le contenu de la migration en local
     *
     * @param context  Context
     * @param isFrench Boolean
     * @return String
     */
    public static synchronized String getMigrationContent (Context context, boolean isFrench){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // French and English content are stored under separate keys. Returns null when the
        // requested language has not been stored.
        String result = prefs.getString(isFrench ? MIGRATION_CONTENT_FR : MIGRATION_CONTENT_EN, null);
        return result;
    }

	// ----------------------------------------------------------------------
	// BUILD CONFIGURATION CLASS
	// ----------------------------------------------------------------------

	/**
	 * <b>BuildConfiguration</b> permet de stocker les variables de
	 * configuration.
	 * 
	 */
	public static final class BuildConfiguration {

		// ----------------------------------------------------------------------
		// PUBLIC METHODS
		// ----------------------------------------------------------------------

		public static boolean isDebugModeConfig(Context context, boolean defaultVal) {
			// When nothing is stored, defaultVal is returned. Setters in this class use apply(),
			// so values reach disk asynchronously.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			return prefs.getBoolean(DEBUGMODE_PREF, defaultVal);
		}

		public static void setDebugModeConfig(Context context, boolean val) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Editor edit = prefs.edit();
			edit.putBoolean(DEBUGMODE_PREF, val);
			edit.apply();
		}

		public static APIX getApixConfig(Context context, APIX env) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// valueOf throws IllegalArgumentException if the stored name no longer matches a
			// constant. Renaming an enum constant therefore breaks reading existing values. The
			// same rule applies to every getter in this class. env must not be null, because its
			// name is used as the default.
			return APIX.valueOf(prefs.getString(APIX_PREF, env.name()));
		}

		public static void setApixConfig(Context context, APIX val) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Editor edit = prefs.edit();
			edit.putString(APIX_PREF, val.name());
			edit.apply();
		}

		public static MAPIX getMapixConfig(Context context, MAPIX env) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			return MAPIX.valueOf(prefs.getString(MAPIX_PREF, env.name()));
		}

		public static void setMapixConfig(Context context, MAPIX val) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Editor edit = prefs.edit();
			edit.putString(MAPIX_PREF, val.name());
			edit.apply();
		}

		public static INFO_BANNER getInfoBannerConfig(Context context, INFO_BANNER env) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			return INFO_BANNER.valueOf(prefs.getString(INFO_BANNER_PREF, env.name()));
		}

		public static void setInfoBannerConfig(Context context, INFO_BANNER val) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Editor edit = prefs.edit();
			edit.putString(INFO_BANNER_PREF, val.name());
			edit.apply();
		}

		public static MARATP getMaRatpConfig(Context context, MARATP env) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			return MARATP.valueOf(prefs.getString(MARATP_PREF, env.name()));
		}

		public static void setMaRatpConfig(Context context, MARATP val) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Editor edit = prefs.edit();
			edit.putString(MARATP_PREF, val.name());
			edit.apply();
		}

        public static GCM_SENDER getGcmSenderConfig(Context context, GCM_SENDER env) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return GCM_SENDER.valueOf(prefs.getString(GCM_SENDER_PREF, env.name()));
        }

        public static void setGcmSenderConfig(Context context, GCM_SENDER val) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Editor edit = prefs.edit();
            edit.putString(GCM_SENDER_PREF, val.name());
            edit.apply();
        }

		public static ON_YOUR_MAP getOnYourMapConfig(Context context, ON_YOUR_MAP env) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			return ON_YOUR_MAP.valueOf(prefs.getString(ONYOURMAP_PREF, env.name()));
		}

        public static void setOnYourMapConfig(Context context, ON_YOUR_MAP val) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Editor edit = prefs.edit();
			edit.putString(ONYOURMAP_PREF, val.name());
			edit.apply();
		}

	}

}
