/*
 * Parses a device record from JSON and checks it against a guid and push id pair. loadFromJSON is
 * all-or-nothing: unless all four keys are present, it returns false and leaves the fields
 * unchanged. isDevice compares both values with TextUtils.isEquals.
 */
package com.lansavo.ratp.container.services.maratp;

import com.lansavo.ratp.util.TextUtils;

import org.json.JSONObject;

public class MaRatpDevice {

	public final static String GUID		 	= "guid";
	public final static String PUSH_ID 	 	= "push_id";
	public final static String OS_VERSION 	= "os_version";
	public final static String MUTE		 	= "mute";

	private String 	mGuid;
	private String 	mPushId;
	private String 	mOsVersion;
	private boolean mIsMute;

	public boolean loadFromJSON(JSONObject dataObj) {
		boolean res = false;

		if(dataObj.has(GUID) && dataObj.has(PUSH_ID) && dataObj.has(OS_VERSION) && dataObj.has(MUTE)) {
			res = true;

			mGuid 		= dataObj.optString(GUID);
			mPushId 	= dataObj.optString(PUSH_ID);
			mOsVersion 	= dataObj.optString(OS_VERSION);
			mIsMute 	= dataObj.optBoolean(MUTE);
		}

		return res;
	}

	public String getGuid() {
		return mGuid;
	}

	public String getPushId() {
		return mPushId;
	}

	public String getOsVersion() {
		return mOsVersion;
	}

	public boolean isMute() { return mIsMute; }

	public boolean isDevice(String guid, String push_notification_id) {
		return (TextUtils.isEquals(guid, mGuid) && TextUtils.isEquals(push_notification_id, mPushId));
	}
}
