package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Timers defined for entry points
 *
 * @property CHECK_ELIGIBILITY Used in checkEligibility contract
 * @property INITIALIZE_SDK Used in initializeSdk contract
 * @property READ Used in read contract
 * @property START_OPERATION Used in startOperation contract
 * @property GET_STATUS Used in getStatus contract
 * @property GET_VERSIONS Used in getVersions contract
 */
public enum EntrypointsTimeouts implements Parcelable, Serializable {
	/**
	 * Each value is fixed when the class loads. Only name() travels through a parcel, so the
	 * receiving side takes the number from its own constant; for example, READ always yields 10.
	 */
	CHECK_ELIGIBILITY(60), INITIALIZE_SDK(250), READ(10), START_OPERATION(60), GET_STATUS(30), GET_VERSIONS(10);

	int timeout;

	EntrypointsTimeouts(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Returns the value given at construction. For example, INITIALIZE_SDK yields 250, the largest
	 * here, and READ and GET_VERSIONS yield 10.
	 */
	public int timeOut() {
		return timeout;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(name());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<EntrypointsTimeouts> CREATOR = new Parcelable.Creator<EntrypointsTimeouts>() {

		@Override
		public EntrypointsTimeouts createFromParcel(Parcel source) {
			return EntrypointsTimeouts.valueOf(source.readString());
		}

		@Override
		public EntrypointsTimeouts[] newArray(int size) {
			return new EntrypointsTimeouts[size];
		}

	};
}
