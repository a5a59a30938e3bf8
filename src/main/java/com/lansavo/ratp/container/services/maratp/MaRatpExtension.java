/*
 * Wraps the server actions for alert devices, user profiles and alert periods behind integer
 * result codes. It holds the guid and pushId that identify the local device. genericConnectTo gets
 * a connection, registering anonymously when none is given. It then calls insertDevice, which
 * looks up the account's device list through getAlertDeviceForAccount and updates or creates the
 * device, and only a 1 from that step triggers the sync merge. The static merge helpers each run
 * single create, update, get or delete actions and report booleans, ids or codes, and an action's
 * MaRatpException is always turned into its getExceptionType code.
 */
package com.lansavo.ratp.container.services.maratp;

import android.content.Context;
import android.util.Log;

import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.container.services.maratp.action.AlertingDeviceCreate;
import com.lansavo.ratp.container.services.maratp.action.AlertingDeviceList;
import com.lansavo.ratp.container.services.maratp.action.AlertingDeviceUpdate;
import com.lansavo.ratp.container.services.maratp.action.AlertingPeriodCreate;
import com.lansavo.ratp.container.services.maratp.action.AlertingPeriodDelete;
import com.lansavo.ratp.container.services.maratp.action.AlertingPeriodUpdate;
import com.lansavo.ratp.container.services.maratp.action.IMaRatpAction;
import com.lansavo.ratp.container.services.maratp.action.UserGet;
import com.lansavo.ratp.container.services.maratp.action.UserUpdate;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.sync.MergerTool;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaRatpExtension {
	
	private static final String TAG = MaRatpExtension.class.getSimpleName();

	/**
	 * Identify this device: extractDeviceData matches server entries against both, and the update
	 * and create actions send pushId.
	 */
	protected String guid;
	protected String pushId;
	
	public MaRatpExtension(String guid, String pushId) {
		this.guid = guid;
		this.pushId = pushId;
	}
	
	/**
	 * Fills deviceData from the first listed device matching guid and pushId. Returns 9 without a
	 * connection, the exception's code when the list action throws, and 3 when the response isn't
	 * ok with data. Otherwise it returns 1 on a match and 0 without one, and insertDevice uses
	 * that 1/0 split to choose between update and create.
	 */
	protected int getAlertDeviceForAccount(MaRatpDevice deviceData, MaRatpConnection connection, IMaRatpAction.ActionState actionState) {
		if(connection == null) return 9;
		
		JSONObject response;
		try {
			AlertingDeviceList deviceAction = new AlertingDeviceList(connection);
			response = deviceAction.execute(actionState);
		} catch (MaRatpException e) {
			return e.getExceptionType();
		}
		
		if (!MaRATP.isResultOkWithData(response)) {
			return 3;
		}

		return extractDeviceData(response.optJSONArray("data"), deviceData) ? 1 : 0;
	}
	
	/**
	 * Sends this device's mute flag with a null action state. Returns 9 without a connection and 3
	 * for a response that isn't ok or whose data isn't an object; otherwise 1 or 0 depending on
	 * whether the server echoes the same mute value.
	 */
	public int doMuteAlertDevice(MaRatpConnection connection, boolean doMute) {
		if(connection == null) return 9;
		
		JSONObject response;
		try {		
			AlertingDeviceUpdate deviceAction = new AlertingDeviceUpdate(connection, guid, pushId, doMute);
			response = deviceAction.execute(null);
		} catch (MaRatpException e) {
			return e.getExceptionType();
		}
		
		if (!MaRATP.isResultOkWithData(response)) {
			return 3;
		}

		try {
			JSONObject data = response.getJSONObject("data");
			// optBoolean yields false when "mute" is absent, so a missing key counts as
			// confirmation when doMute is false and as a mismatch (0) when it is true.
			return (data.optBoolean("mute") == doMute) ? 1 : 0;
		} catch(JSONException ex) {
			// malformed "data" is reported as a bad response below
		}
		
		return 3;
	}
	
	/**
	 * Walks the array in order, loading each entry into the same deviceData object, and stops at
	 * the first entry that loads and matches guid and pushId. Because the object is overwritten by
	 * every entry tried, its contents are the matched device only when this returns true.
	 */
	public boolean extractDeviceData(JSONArray datas, MaRatpDevice deviceData) {
		boolean deviceFound = false;
		
		int nbDatas = datas.length();
		for(int dataPos = 0; dataPos < nbDatas; dataPos++) {
			JSONObject data = datas.optJSONObject(dataPos);
			if(deviceData.loadFromJSON(data)) {
				if(deviceData.isDevice(guid, pushId) == true) {
					deviceFound = true;
					break;
				}
			}
		}
		return deviceFound; 
	}
	
	public int insertDevice(Context ctx, MaRatpConnection connection, IMaRatpAction.ActionState actionState) {
		Log.d(TAG, "insertDevice");
		
		if(connection == null) return 9;
		
		MaRatpDevice device = new MaRatpDevice();
		int result = getAlertDeviceForAccount(device, connection, actionState);
		
		// Only the lookup's 1 (match) or 0 (no match) lead to a write; any other code from the
		// lookup, such as 3 or an exception type, is passed through unchanged.
		if (result == 1 || result == 0) {
			JSONObject data = null;
			if (result == 1) {
				try {
					// An existing device is updated with the mute preference stored in PrefsHelper
					// for this context.
					AlertingDeviceUpdate deviceActionUpdate = new AlertingDeviceUpdate(ctx, connection, pushId, PrefsHelper.getMuteAlert(ctx));
					data = deviceActionUpdate.execute(actionState);
				} catch (MaRatpException e) {
					return e.getExceptionType();
				}
			} else {
				try {
					AlertingDeviceCreate deviceActionCreate = new AlertingDeviceCreate(ctx, connection, pushId);
					data = deviceActionCreate.execute(actionState);
				} catch (MaRatpException e) {
					return e.getExceptionType();
				} 
			}
			// Both branches end here: 1 when the update or create response is ok, otherwise 0.
			return MaRATP.isResultOk(data) ? 1 : 0;
		}
		return result;
	}
	
	/**
	 * Creates an anonymous user with the client token, authenticates it, and registers the
	 * returned access_token and expires with the connection manager. Returns 2 when there is no
	 * client token or on IOException, and 3 when the auth response lacks either field. Otherwise
	 * it returns 5 if registration succeeds and 0 if not.
	 */
	public int registerAndConnectAnonymous(Context ctx) {
		String ccToken = MaRatpConnectionManager.getInstance().getClientToken();
		if (ccToken == null) {
			return 2;
		}
		String ownerToken;
		long expires;
		try {
			MaRATP.createUserAnonymous(ctx, ccToken);
			JSONObject result = MaRATP.ownerCredentialsAuthenticateAnonymous(ctx);
			ownerToken = result.getString("access_token");
			expires = result.getLong("expires");
		} catch (IOException e) {
			return 2;
		} catch (JSONException e) {
			return 3;
		}
		
		return MaRatpConnectionManager.getInstance().registerAnonymous(ctx, ownerToken, expires) ? 5 : 0;
	}
	
	/**
	 * With a null connection it first registers anonymously, and any code other than 5 ends the
	 * call with that code. It then registers the device, and only a 1 from that step runs
	 * MergerTool with mergeScenario, mapping merge success to 1 and failure to 8.
	 */
	public int genericConnectTo(Context ctx, MaRatpConnection connection, IMaRatpAction.ActionState actionState, int mergeScenario) {
		Log.d(TAG, "genericConnectTo");
		if (connection == null) {
			int result = registerAndConnectAnonymous(ctx);
			if (result != 5) {
				return result;
			}
			// Uses the connection the manager holds after the anonymous registration.
			connection = MaRatpConnectionManager.getInstance().getConnection();
		}
		
		int result = insertDevice(ctx, connection, actionState);
		if (result == 1) {
			MergerTool mergerTool = MergerTool.getInstance();
			result = mergerTool.doMerge(ctx, connection, mergeScenario) ? 1 : 8;
		}
		return result;
	}
	
	/**
	 * Callbacks for mergeUser: getUser supplies the local profile, adaptUserData can adjust a
	 * dirty profile before it is sent, and onMergeReceived gets the server's copy.
	 */
	public static interface OnUserMergeListener {
		public MaRatpUser getUser();
		public void adaptUserData(MaRatpUser user);
		public void onMergeReceived(MaRatpUser user);
	}
	
	/**
	 * Pushes the local profile when it is dirty, otherwise fetches the server's. An ok-with-data
	 * response becomes a new MaRatpUser passed to onMergeReceived and returns 1; a bad response
	 * returns 3; a thrown action returns its exception code.
	 */
	public static int mergeUser(MaRatpConnection connection, OnUserMergeListener listener) {
		MaRatpUser user = listener.getUser();
		
		JSONObject res;

		//Profile update
		if (user != null && user.isDirty) {
			listener.adaptUserData(user);
			
			// Zero marks these two fields as unset and is sent as null instead of "0"; a
			// usage_frequency of 3 goes out as "3".
			String usage_frequency = user.usage_frequency == 0 ? null : Integer.toString(user.usage_frequency);
			String transport_card = user.transport_card == 0 ? null : Integer.toString(user.transport_card);

			try {
			UserUpdate userUpdate = new UserUpdate(connection,
					Integer.toString(user.civility), user.firstname,
					user.lastname, Boolean.toString(user.mute_alert),
					usage_frequency, transport_card,
					Integer.toString(user.transport_type), user.navigo_number,
					user.address_1, user.address_2, user.address_3,
					user.address_postal_code, user.address_city,
					user.cellphone_number, user.landphone_number, user.passwd, user.email,
					user.alerting_email, user.cgu, user.optin_alert,
					user.optin_info, user.optin_news_letter);
				res = userUpdate.execute(new IMaRatpAction.ActionState(false, false));
			} catch (MaRatpException e) {
				return e.getExceptionType();
			}
		} else {
			//Profile get
			UserGet userGet = new UserGet(connection);
			try {
				res = userGet.execute(null);
			} catch (MaRatpException e) {
				return e.getExceptionType();
			}
		}
		if (!MaRATP.isResultOkWithData(res)) {
			return	3;
		} else {
			MaRatpUser newUser = new MaRatpUser(res.optJSONObject("data"));
			listener.onMergeReceived(newUser);
			return 1;
		}
	}
	
	/**
	 * An exception from the update action is reported as false, the same as a response that isn't
	 * ok with data.
	 */
	public static boolean mergeUpdateAlert(MaRatpConnection connection, int id, String line, String days, String begin, String end) {
		JSONObject jsonReponse;
		try {
			AlertingPeriodUpdate alertUpdate = new AlertingPeriodUpdate(connection, id, line, days, begin, end);
			jsonReponse = alertUpdate.execute(null);
		} catch (MaRatpException e) {
			return false;
		}
		return MaRATP.isResultOkWithData(jsonReponse);
	}
	
	/**
	 * Returns the server id of the new period, or null on exception or on a response that isn't ok
	 * with data; optInt gives 0 when data has no id.
	 */
	public static Integer mergeAddAlert(MaRatpConnection connection, String line, String days, String begin, String end) {
		JSONObject jsonResponse;
		try {
			AlertingPeriodCreate alertCreate = new AlertingPeriodCreate(connection, line, days, begin, end);
			jsonResponse = alertCreate.execute(null);
		} catch (MaRatpException e) {
			return null;
		}
		if (MaRATP.isResultOkWithData(jsonResponse)) {
			return jsonResponse.optJSONObject("data").optInt("id");
		}
		return null;
	}
	
	/**
	 * Deletes each id in turn and carries on past failures. Each ok response appends its echoed id
	 * to deleted, or 0 if it has none. Only a thrown exception makes the result false: a response
	 * that isn't ok leaves it true but adds nothing to deleted.
	 */
	public static boolean mergeDeleteAlerts(MaRatpConnection connection, List<Integer> megaloIds, List<Integer> deleted) {
		boolean res = true;
		for (int i = 0, len = megaloIds.size(); i < len; i++) {
			JSONObject jsonResponse = null;
			try {
				AlertingPeriodDelete alertDelete = new AlertingPeriodDelete(connection, megaloIds.get(i));
				jsonResponse = alertDelete.execute(null);
			} catch (MaRatpException e) {
				res = false;
			}
			if (jsonResponse != null && MaRATP.isResultOk(jsonResponse)) {
				deleted.add(jsonResponse.optInt("id", 0));
			}
		}

		return res;
	}
}
