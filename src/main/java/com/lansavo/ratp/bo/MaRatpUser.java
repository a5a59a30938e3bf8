/*
 * Holds one user profile and converts it between the forms the app uses: a JSON object, a Parcel,
 * a cached database row read through ColumnsIndexCache, and content-provider values. The JSON form
 * gives created_at and updated_at as "yyyy-MM-dd HH:mm:ss" text. The parcel and database forms
 * store them as epoch milliseconds. Every form stores birthdate as "yyyy-MM-dd" text, with an
 * empty string when it is null. writeToParcel and the Parcel constructor must read and write the
 * same fields in the same order. getMaRatpUser rebuilds a user through the all-fields constructor,
 * and only when an authenticator account exists.
 */
package com.lansavo.ratp.bo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;

import fr.bramero.mobile.tools.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class MaRatpUser implements Parcelable {
	private static final String TAG = MaRatpUser.class.getSimpleName();
	/**
	 * Parses only the two JSON timestamps, using the device's default locale.
	 */
	private static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	/**
	 * Shared by every form that stores birthdate as text, such as "1990-03-15". The US locale
	 * keeps the digits the same on every device.
	 */
	public static final SimpleDateFormat birthDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	public String login, email, alerting_email, firstname, lastname;
	public boolean mute_alert;
	public int civility, usage_frequency, transport_type, transport_card;
	public String navigo_number;
	public String address_1, address_2, address_3, address_postal_code, address_city, cellphone_number, landphone_number;
	public boolean is_anonymous_user;
	public Date updated_at, created_at;
	public Date birthdate;
	public boolean cgu;
	public boolean optin_alert;
	public boolean optin_info;
	public boolean optin_news_letter;
	/**
	 * Set only by the cache-row constructor and never parcelled. fillContentValue takes its own
	 * dirty argument instead of reading this field.
	 */
	public boolean isDirty;
	/**
	 * Filled only from the cache column "sicrit". It is neither parcelled nor written by
	 * fillContentValue, so it is lost in both.
	 */
	public String passwd;

	/**
	 * Public empty ctor.
	 */
	public MaRatpUser() {
	}

	/**
	 * Public ctor that fills in all of the fields.
	 * 
	 * @param login
	 * @param email
	 * @param alerting_email
	 * @param firstname
	 * @param lastname
	 * @param mute_alert
	 * @param civility
	 * @param usage_frequency
	 * @param transport_type
	 * @param transport_card
	 * @param navigo_number
	 * @param address_1
	 * @param address_2
	 * @param address_3
	 * @param address_postal_code
	 * @param address_city
	 * @param cellphone_number
	 * @param landphone_number
	 * @param is_anonymous_user
	 * @param updated_at
	 * @param created_at
	 * @param birthdate
	 * @param cgu
	 * @param optin_alert
	 * @param optin_info
	 * @param optin_news_letter
	 */
	public MaRatpUser(String login, String email, String alerting_email, String firstname, String lastname, boolean mute_alert, int civility,
			int usage_frequency, int transport_type, int transport_card, String navigo_number, String address_1, String address_2,
			String address_3, String address_postal_code, String address_city, String cellphone_number, String landphone_number,
			boolean is_anonymous_user, long updated_at, long created_at, Date birthdate, boolean cgu, boolean optin_alert, boolean optin_info,
			boolean optin_news_letter) {
		this.login = login;
		this.email = email;
		this.alerting_email = alerting_email;
		this.firstname = firstname;
		this.lastname = lastname;
		this.mute_alert = mute_alert;
		this.civility = civility;
		this.usage_frequency = usage_frequency;
		this.transport_type = transport_type;
		this.transport_card = transport_card;
		this.navigo_number = navigo_number;
		this.address_1 = address_1;
		this.address_2 = address_2;
		this.address_3 = address_3;
		this.address_postal_code = address_postal_code;
		this.address_city = address_city;
		this.cellphone_number = cellphone_number;
		this.landphone_number = landphone_number;
		this.is_anonymous_user = is_anonymous_user;
		// The timestamps arrive as epoch milliseconds. A value of 0 gives the epoch itself, not a
		// null Date.
		this.updated_at = new Date(updated_at);
		this.created_at = new Date(created_at);
		this.birthdate = birthdate;
		this.cgu = cgu;
		this.optin_alert = optin_alert;
		this.optin_info = optin_info;
		this.optin_news_letter = optin_news_letter;
	}

	/**
	 * Builds the user from a JSON object.
	 * 
	 * @param result
	 */
	public MaRatpUser(JSONObject result) {
		// optString, optInt and optBoolean return "", 0 and false for a missing key, so absent
		// JSON fields never throw here.
		this.firstname = result.optString("firstname");
		this.lastname = result.optString("lastname");
		this.address_1 = result.optString("address_1");
		this.address_2 = result.optString("address_2");
		this.address_3 = result.optString("address_3");
		this.address_postal_code = result.optString("address_postal_code");
		this.address_city = result.optString("address_city");
		this.login = result.optString("login");
		this.email = result.optString("email");
		this.alerting_email = result.optString("alerting_email");
		// The JSON key and the database column are both plural ("mute_alerts"), but the field is
		// singular.
		this.mute_alert = result.optBoolean("mute_alerts");
		this.civility = result.optInt("civility");
		this.usage_frequency = result.optInt("usage_frequency");
		this.transport_type = result.optInt("transport_type");
		this.transport_card = result.optInt("transport_card");
		this.navigo_number = result.optString("navigo_number");
		this.cellphone_number = result.optString("cellphone_number");
		this.landphone_number = result.optString("landphone_number");
		this.is_anonymous_user = result.optBoolean("is_anonymous_user");
		final String tempUpdate = result.optString("updated_at");
		// A missing key reaches DateUtils as an empty string.
		this.updated_at = DateUtils.getDateFromStringDate(tempUpdate, defaultDateFormat);
		final String tempCreate = result.optString("created_at");
		this.created_at = DateUtils.getDateFromStringDate(tempCreate, defaultDateFormat);
		final String birthdate = result.optString("birthdate");
		this.birthdate = DateUtils.getDateFromStringDate(birthdate, birthDateFormat);
		this.cgu = result.optBoolean("cgu");
		this.optin_alert = result.optBoolean("optin_alert");
		this.optin_info = result.optBoolean("optin_info");
		this.optin_news_letter = result.optBoolean("optin_news_letter");
	}

	/**
	 * Must mirror writeToParcel field by field. Booleans travel as 1/0 ints and the two timestamps
	 * as longs.
	 */
	public MaRatpUser(Parcel in) {
		this.login = in.readString();
		this.email = in.readString();
		this.alerting_email = in.readString();
		this.firstname = in.readString();
		this.lastname = in.readString();
		this.mute_alert = in.readInt() == 1;
		this.civility = in.readInt();
		this.usage_frequency = in.readInt();
		this.transport_type = in.readInt();
		this.transport_card = in.readInt();
		this.navigo_number = in.readString();
		this.address_1 = in.readString();
		this.address_2 = in.readString();
		this.address_3 = in.readString();
		this.address_postal_code = in.readString();
		this.address_city = in.readString();
		this.cellphone_number = in.readString();
		this.landphone_number = in.readString();
		this.is_anonymous_user = in.readInt() == 1;
		this.updated_at = new Date(in.readLong());
		this.created_at = new Date(in.readLong());
		// Null was written as an empty string, and that empty string is passed on to DateUtils.
		this.birthdate = DateUtils.getDateFromStringDate(in.readString(), birthDateFormat);
		this.cgu = in.readInt() == 1;
		this.optin_alert = in.readInt() == 1;
		this.optin_info = in.readInt() == 1;
		this.optin_news_letter = in.readInt() == 1;
	}

	/**
	 * This is used while using DB caching system.
	 * 
	 * @param userCacheCursor
	 * @param onlyIfDirty
	 */
	public MaRatpUser(ColumnsIndexCache userCacheCursor, boolean onlyIfDirty) {
		// The dirty flag is read first so that a clean row can be skipped. After the early return
		// every other field keeps its default (null, 0 or false), so callers must check isDirty
		// before using the object.
		isDirty = userCacheCursor.getBoolean("is_dirty");
		if (onlyIfDirty && !isDirty) {
			return;
		}
		this.address_1 = userCacheCursor.getString("address_1");
		this.address_2 = userCacheCursor.getString("address_2");
		this.address_3 = userCacheCursor.getString("address_3");
		this.address_city = userCacheCursor.getString("address_city");
		this.address_postal_code = userCacheCursor.getString("address_postal_code");

		this.alerting_email = userCacheCursor.getString("alerting_email");
		this.cellphone_number = userCacheCursor.getString("cellphone_number");
		this.civility = userCacheCursor.getInt("civility");
		// In the cache row the timestamps are numeric milliseconds, read as longs, unlike
		// getMaRatpUser, which parses them from strings.
		this.created_at = new Date(userCacheCursor.getLong("created_at"));

		this.email = userCacheCursor.getString("email");
		this.firstname = userCacheCursor.getString("firstname");
		this.landphone_number = userCacheCursor.getString("landphone_number");
		this.lastname = userCacheCursor.getString("lastname");
		this.login = userCacheCursor.getString("login");

		this.navigo_number = userCacheCursor.getString("navigo_number");
		this.transport_card = userCacheCursor.getInt("transport_card");
		this.transport_type = userCacheCursor.getInt("transport_type");
		this.updated_at = new Date(userCacheCursor.getLong("updated_at"));
		this.usage_frequency = userCacheCursor.getInt("usage_frequency");

		this.mute_alert = userCacheCursor.getBoolean("mute_alerts");
		this.isDirty = userCacheCursor.getBoolean("is_dirty");
		this.passwd = userCacheCursor.getString("sicrit");
		// Older cache tables may lack the birthdate, cgu and opt-in columns. In that case
		// birthdate stays null and the four flags stay false instead of the read failing.
		this.birthdate = null;
		if (userCacheCursor.isColumnExist("birthdate")) {
			this.birthdate = DateUtils.getDateFromStringDate(userCacheCursor.getString("birthdate"), birthDateFormat);
		}
		if (userCacheCursor.isColumnExist("cgu")) {
			this.cgu = userCacheCursor.getBoolean("cgu");
		}
		if (userCacheCursor.isColumnExist("optin_alert")) {
			this.optin_alert = userCacheCursor.getBoolean("optin_alert");
		}
		if (userCacheCursor.isColumnExist("optin_info")) {
			this.optin_info = userCacheCursor.getBoolean("optin_info");
		}
		if (userCacheCursor.isColumnExist("optin_news_letter")) {
			this.optin_news_letter = userCacheCursor.getBoolean("optin_news_letter");
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added here must be read at the same position in the Parcel constructor.
		// isDirty, passwd and the JSON-only format are not carried.
		dest.writeString(login);
		dest.writeString(email);
		dest.writeString(alerting_email);
		dest.writeString(firstname);
		dest.writeString(lastname);
		dest.writeInt(mute_alert ? 1 : 0);
		dest.writeInt(civility);
		dest.writeInt(usage_frequency);
		dest.writeInt(transport_type);
		dest.writeInt(transport_card);
		dest.writeString(navigo_number);
		dest.writeString(address_1);
		dest.writeString(address_2);
		dest.writeString(address_3);
		dest.writeString(address_postal_code);
		dest.writeString(address_city);
		dest.writeString(cellphone_number);
		dest.writeString(landphone_number);
		dest.writeInt(is_anonymous_user ? 1 : 0);
		// updated_at and created_at must be non-null here, because each is dereferenced. A null
		// birthdate is written as an empty string.
		dest.writeLong(updated_at.getTime());
		dest.writeLong(created_at.getTime());
		// Uses the same "yyyy-MM-dd" text as the cache, so the Parcel constructor can parse it
		// back.
		dest.writeString(birthdate == null ? "" : birthDateFormat.format(birthdate));
		dest.writeInt(cgu ? 1 : 0);
		dest.writeInt(optin_alert ? 1 : 0);
		dest.writeInt(optin_info ? 1 : 0);
		dest.writeInt(optin_news_letter ? 1 : 0);
	}

	/**
	 * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<MaRatpUser> CREATOR = new Parcelable.Creator<MaRatpUser>() {
		@Override
		public MaRatpUser createFromParcel(Parcel in) {
			return new MaRatpUser(in);
		}

		@Override
		public MaRatpUser[] newArray(int size) {
			return new MaRatpUser[size];
		}
	};

	/**
	 * Overloads equals(Object) rather than overriding it, so it is picked only when the argument's
	 * static type is MaRatpUser; hash-based collections still compare by identity. Every String
	 * field and all three Dates are dereferenced on both sides, so u and each of them must be
	 * non-null. passwd, isDirty and is_anonymous_user are not compared. Dates match when their
	 * millisecond values are equal.
	 */
	public boolean equals(final MaRatpUser u) {
		return this.mute_alert == u.mute_alert &&

		this.address_1.equals(u.address_1) && this.address_2.equals(u.address_2) && this.address_3.equals(u.address_3) &&
				this.address_city.equals(u.address_city) && this.address_postal_code.equals(u.address_postal_code) &&

				this.alerting_email.equals(u.alerting_email) && this.cellphone_number.equals(u.cellphone_number) &&
				this.landphone_number.equals(u.landphone_number) &&

				this.firstname.equals(u.firstname) && this.lastname.equals(u.lastname) && this.civility == u.civility &&
				this.transport_card == u.transport_card && this.transport_type == u.transport_type &&

				this.usage_frequency == u.usage_frequency && this.email.equals(u.email) &&

				this.login.equals(u.login) && this.navigo_number.equals(u.navigo_number) &&

				this.updated_at.getTime() == u.updated_at.getTime() && this.created_at.getTime() == u.created_at.getTime() &&
				this.birthdate.getTime() == u.birthdate.getTime() && this.cgu == u.cgu && this.optin_alert == u.optin_alert &&
				this.optin_info == u.optin_info && this.optin_news_letter == u.optin_news_letter;

	}

	/**
	 * Keys are the user table's column names. Booleans go in as Boolean values, while the
	 * timestamps go in as decimal strings of milliseconds (a Date at 1000 ms becomes "1000"),
	 * which getMaRatpUser later parses with Long.parseLong. A null isDirty leaves is_dirty out of
	 * v entirely, while TRUE or FALSE stores 1 or 0. is_anonymous_user and passwd are never
	 * written.
	 */
	public void fillContentValue(ContentValues v, Boolean isDirty) {
		v.put("login", login);
		v.put("email", email);
		v.put("alerting_email", alerting_email);
		v.put("civility", civility);
		v.put("transport_type", transport_type);
		v.put("transport_card", transport_card);
		v.put("navigo_number", navigo_number);
		v.put("address_1", address_1);
		v.put("address_2", address_2);
		v.put("address_3", address_3);
		v.put("address_city", address_city);
		v.put("address_postal_code", address_postal_code);
		v.put("cellphone_number", cellphone_number);
		v.put("landphone_number", landphone_number);
		v.put("firstname", firstname);
		v.put("lastname", lastname);
		v.put("mute_alerts", mute_alert);
		v.put("usage_frequency", usage_frequency);
		v.put("created_at", Long.toString(created_at.getTime()));
		v.put("updated_at", Long.toString(updated_at.getTime()));
		if (isDirty != null) v.put("is_dirty", isDirty ? 1 : 0);
		// An empty string stands for a null birthdate, matching writeToParcel.
		v.put("birthdate", birthdate == null ? "" : birthDateFormat.format(birthdate));
		v.put("cgu", cgu);
		v.put("optin_alert", optin_alert);
		v.put("optin_info", optin_info);
		v.put("optin_news_letter", optin_news_letter);
	}

	/**
	 * Reads the connected user from the database, if an account exists.
	 * 
	 * @param context Context
	 * @return The connected user, or null if there is none.
	 */
	public static MaRatpUser getMaRatpUser(Context context) {
		// Returns null for a null context, when no account of this type exists, when the query
		// gives no cursor, or when the cursor has no rows.
		MaRatpUser user = null;
		if (context == null) {
			return user;
		}
		final AccountManager accManager = AccountManager.get(context);
		// The provider is queried only when at least one account of this type is registered. The
		// account itself is not read.
		final Account[] accounts = accManager.getAccountsByType("com.lansavo.ratp.authenticator");
		if (accounts.length > 0) {
			// Account exists :
			final Cursor c = context.getContentResolver().query(RATPProvider.USER_URI, null, null, null, null);
			if (c != null) {
				// On a fresh cursor this moves to the first row. Only that row is turned into a
				// user; any later rows are ignored.
				if (c.moveToNext()) {
					String login = c.getString(c.getColumnIndex("login"));
					String email = c.getString(c.getColumnIndex("email"));
					String alerting_email = c.getString(c.getColumnIndex("alerting_email"));
					int civility = c.getInt(c.getColumnIndex("civility"));
					String firstname = c.getString(c.getColumnIndex("firstname"));
					String lastname = c.getString(c.getColumnIndex("lastname"));
					String address_1 = c.getString(c.getColumnIndex("address_1"));
					String address_2 = c.getString(c.getColumnIndex("address_2"));
					String address_3 = c.getString(c.getColumnIndex("address_3"));
					String navigo_number = c.getString(c.getColumnIndex("navigo_number"));
					String address_city = c.getString(c.getColumnIndex("address_city"));
					String address_postal_code = c.getString(c.getColumnIndex("address_postal_code"));
					String cellphone_number = c.getString(c.getColumnIndex("cellphone_number"));
					String landphone_number = c.getString(c.getColumnIndex("landphone_number"));
					int transport_type = c.getInt(c.getColumnIndex("transport_type"));
					int transport_card = c.getInt(c.getColumnIndex("transport_card"));
					// A flag is true only when the stored integer is exactly 1; any other value
					// reads as false.
					boolean mute_alert = c.getInt(c.getColumnIndex("mute_alerts")) == 1;
					int usage_frequency = c.getInt(c.getColumnIndex("usage_frequency"));
					// The timestamps are stored as text and parsed here. A null or non-numeric
					// value throws NumberFormatException.
					long created_at = Long.parseLong(c.getString(c.getColumnIndex("created_at")));
					long updated_at = Long.parseLong(c.getString(c.getColumnIndex("updated_at")));
					Date birthDate = DateUtils.getDateFromStringDate(c.getString(c.getColumnIndex("birthdate")), birthDateFormat);
					boolean cgu = c.getInt(c.getColumnIndex("cgu")) == 1;
					boolean optin_alert = c.getInt(c.getColumnIndex("optin_alert")) == 1;
					boolean optin_info = c.getInt(c.getColumnIndex("optin_info")) == 1;
					boolean optin_news_letter = c.getInt(c.getColumnIndex("optin_news_letter")) == 1;
					// is_anonymous_user is not read from the row and is always passed as false.
					user = new MaRatpUser(login, email, alerting_email, firstname, lastname, mute_alert, civility, usage_frequency, transport_type,
							transport_card, navigo_number, address_1, address_2, address_3, address_postal_code, address_city, cellphone_number,
							landphone_number, false, updated_at, created_at, birthDate, cgu, optin_alert, optin_info, optin_news_letter);
				}
				// Reached whether or not a row was found.
				c.close();
			}
		}

		return user;
	}
}
