package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Miscellaneous useful information available
 *
 * @property sdkVersion
 * @property androidId
 * @property nfcLibVersion
 * @property hceId
 * @property hceLibVersion
 * @property deviceId
 * @property eseId
 * @property uiccId
 * @property melrodexServiceId
 * @property aomDataFileVersionId
 * @property aomDataFileVersionComment
 * @property melrodexAgentVersion
 * @property isError Indicating an error if true
 */
public class Info implements Parcelable {

	public String sdkVersion = "";
	public String nfcLibVersion = "";
	public String melrodexAgentVersion = "";
	public String hceId = "";
	public String hceLibVersion = "";
	public String hceSdkVersion = "";
	public String hceWalletVersion = "";
	public String androidId = "";
	public String deviceId = "";
	public String eseId = "";
	public String uiccId = "";
	public String melrodexServiceId = "";
	public String aomDataFileVersionId = "";
	public String aomDataFileVersionComment = "";
	public String applicationId = "";
	public String registrationId = "";
	public TechnologyPriority technologyPriority = TechnologyPriority.SE;
	/**
	 * Last piece of the parcel string, so an Info rebuilt by CREATOR keeps it.
	 */
	boolean isError;

	public Info(String sdkVersion, String androidId, String nfcLibVersion, String melrodexAgentVersion, String hceSdkVersion, String hceLib, String hceWalletVersion, String deviceId, String eseId, String uiccId, String hceId, String melrodexServiceId, String aomDataFileVersionId, String aomDataFileVersionComment, String applicationId, String registrationId, TechnologyPriority technologyPriority) {
		this.sdkVersion = sdkVersion;
		this.nfcLibVersion = nfcLibVersion;
		this.melrodexAgentVersion = melrodexAgentVersion;
		this.androidId = androidId;
		this.deviceId = deviceId;
		this.eseId = eseId;
		this.uiccId = uiccId;
		this.hceId = hceId;
		this.hceSdkVersion = hceSdkVersion;
		this.hceLibVersion = hceLib;
		this.hceWalletVersion = hceWalletVersion;
		this.melrodexServiceId = melrodexServiceId;
		this.aomDataFileVersionId = aomDataFileVersionId;
		this.aomDataFileVersionComment = aomDataFileVersionComment;
		this.applicationId = applicationId;
		this.registrationId = registrationId;
		this.technologyPriority = technologyPriority;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean isError() {
		return this.isError;
	}

	public static final Creator<Info> CREATOR = new Creator<Info>() {
		@Override
		public Info createFromParcel(Parcel source) {
			// The final "///" leaves a trailing empty piece that split drops. isError is last and
			// never empty, so 18 pieces remain. For example, "1.0" with fifteen empty fields, SE and
			// false gives 18 pieces, fifteen of them empty. Any field containing "///" shifts every
			// later index.
			String[] params = source.readString().split("///");
			return new Info(params);
		}

		@Override
		public Info[] newArray(int size) {
			return new Info[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcel, int i) {

		// This order must match the indices read in Info(String[]). It differs from the public
		// constructor's parameter order: androidId is the second parameter there but index 3 here.
		String params = sdkVersion + "///" + nfcLibVersion + "///" + melrodexAgentVersion + "///" + androidId + "///" +
				deviceId + "///" + eseId + "///" + uiccId + "///" + hceId + "///" + hceSdkVersion + "///" +
                hceLibVersion + "///" + hceWalletVersion + "///" + melrodexServiceId + "///" + aomDataFileVersionId + "///" +
				aomDataFileVersionComment + "///" + applicationId  + "///" + registrationId + "///" + technologyPriority + "///" + isError + "///";
		parcel.writeString(params);

	}

	/**
	 * Expects exactly the order written by writeToParcel. Fewer than 18 pieces throws
	 * ArrayIndexOutOfBoundsException, and an unknown priority name makes valueOf throw.
	 */
	Info(String[] params) {
		this.sdkVersion = params[0];
		this.nfcLibVersion = params[1];
		this.melrodexAgentVersion = params[2];
		this.androidId = params[3];
		this.deviceId = params[4];
		this.eseId = params[5];
		this.uiccId = params[6];
		this.hceId = params[7];
        this.hceSdkVersion = params[8];
		this.hceLibVersion = params[9];
		this.hceWalletVersion = params[10];
		this.melrodexServiceId = params[11];
		this.aomDataFileVersionId = params[12];
		this.aomDataFileVersionComment = params[13];
		this.applicationId = params[14];
		this.registrationId = params[15];
		this.technologyPriority = TechnologyPriority.valueOf(params[16]);
		this.isError = Boolean.parseBoolean(params[17]);
	}

	/**
	 * All strings stay at their "" initializers and technologyPriority stays SE.
	 */
	Info(boolean isError) {
		this.isError = isError;
	}

}
