package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Status codes returned by SDK calls
 *
 * @property ELIGIBLE
 * @property IN_PROGRESS Called during an API call already running
 * @property INITIALIZED_UICC Contract result: Device has already been initialized with a UICC SIM Card
 * @property INITIALIZED_ESE Contract result: Device has already been initialized with an embedded Secure Element
 * @property INITIALIZED_MULTI_INSTANCES Contract result: Device has already been initialized with a Mcard service
 * @property INITIALIZED_EXTERNAL_CARD Contract result: Device has already been initialized with an external card
 * @property INITIALIZED_HCE Contract result: Device has already been initialized with an HCE Card
 * @property DELETE_CARD_ERROR Backend returns an unexpected error when trying to delete the card from device
 * @property INITIALIZATION_ERROR Contract result
 * @property NOT_INITIALIZED
 * @property NOT_ELIGIBLE
 * @property STATUS_OK
 * @property NOT_TRUSTED
 * @property SERVICE_UNAVAILABLE
 * @property GATEWAY_TIMEOUT Raised when a timeout error has occurred
 * @property NETWORK_EXCEPTION Raised when a request can't be sent because no connection
 * @property HCE_CARD_NOT_FOUND
 * @property UNKNOWN
 * @property CONFIGURATION_ERROR AOM file does not match library
 */
public enum Status implements Parcelable, Serializable {

	/**
	 * isError marks which codes count as errors. IN_PROGRESS, HCE_CARD_NOT_FOUND and UNKNOWN are
	 * false even though they are not successes, so callers cannot treat false as meaning OK.
	 */
	ELIGIBLE(false), IN_PROGRESS(false), INITIALIZED_UICC(false), INITIALIZED_ESE(false), INITIALIZED_MULTI_INSTANCES(false), INITIALIZED_EXTERNAL_CARD(false), INITIALIZED_HCE(false), DELETE_CARD_ERROR(true), INITIALIZATION_ERROR(true), NOT_INITIALIZED(true), NOT_ELIGIBLE(true), STATUS_OK(false), NOT_TRUSTED(true),

	SERVICE_UNAVAILABLE(true), GATEWAY_TIMEOUT(true), NETWORK_EXCEPTION(true), HCE_CARD_NOT_FOUND(false), UNKNOWN(false), CONFIGURATION_ERROR(true);

	boolean isError;

	Status(boolean isError) {
		this.isError = isError;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean isError() {
		return this.isError;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Only the name is parcelled, so isError is restored from the receiving side's own
		// constant, not carried in the parcel.
		parcel.writeString(name());
	}

	public static final Creator<Status> CREATOR = new Parcelable.Creator<Status>() {

		@Override
		public Status createFromParcel(Parcel source) {
			// A null string throws NullPointerException, and a name not declared here throws
			// IllegalArgumentException.
			return Status.valueOf(source.readString());
		}

		@Override
		public Status[] newArray(int size) {
			return new Status[size];
		}

	};
}
