package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Possible causes for API calls returning [Failure] as [Status]
 *
 * @property NO_CAUSE
 * @property ANDROID_VERSION Unsupported Android version
 * @property MISSING_PERMISSION A needed permission is missing
 * @property ILLEGAL_STATE UGAP called in impossible state
 * @property NFC_DISCONNECT NFC connection lost
 * @property CARD_COMMUNICATION_ERROR Generic card communication problem
 * @property SE_COMMUNICATION_ERROR Generic secure element communication problem
 * @property CARD_SW_ERROR Card communication problem caused by card response status words
 * @property INVALID_PAYLOAD Unparseable or incoherent data received
 * @property TAG_NOT_FOUND No secure container found on device
 * @property BACKEND_COMMUNICATION_ERROR Generic software backend communication problem
 * @property BACKEND_SERVICE_UNAVAILABLE Backend unable to handle request at the moment
 * @property NFC_AGENT_NOT_INSTALLED Melrodex NFC agent is missing on device
 * @property NFC_AGENT_BAD_VERSION Melrodex NFC agent has unsupported version
 * @property NFC_UNAVAILABLE Device NFC is not operational
 * @property NFC_NOT_ENABLED Device NFC is disabled by user
 * @property NOT_INITIALIZED UGAP SDK has not been initialized
 * @property NOT_ELIGIBLE Device is not eligible to UGAP
 * @property UNSUPPORTED_OPEN_MOBILE_API Device hardware not compatible with AOM-NFC Agent
 * @property WHITE_LISTED Secure element in white list
 * @property GREY_LISTED Secure element in grey list
 * @property BLACK_LISTED Secure element in black list
 * @property INCOMPATIBLE_SE Secure element is not compatible with UGAP SDK
 * @property PACKAGE_INSTALLATION_IN_PROGRESS Applet installation in progress
 * @property INVALIDATED_NOT_REMOVABLE
 * @property DEACTIVATED_SERVICE
 * @property OTHER_REASONS_MELRODEX Several reasons
 * @property UNKNOWN Reason is not known
 * @property NOT_TRUSTED Device not trusted by backend
 * @property NOT_AUTHORIZED Device not authorized by backend
 * @property INVALIDATED Device invalidated by backend
 * @property NO_SE_FOUND Device has no embedded secure element
 * @property MOBILE_SUBSCRIPTION_ELIGIBILITY Device mobile subscription in not eligible
 * @property NO_WALLET Backend wallet has never been created for this device
 * @property WALLET_UPDATE_RECOMMENDED Suggested wallet update
 * @property WALLET_UPDATE_NEEDED Mandatory wallet update
 * @property WALLET_SERVICE_NOT_CONNECTED Backend wallet not connected
 * @property SYNC_NEEDED Need for applet synchronization
 * @property HCE_ACTIVE HCE device has already been initialized
 * @property HCE_EXPIRED HCE has expired
 * @property HCE_SUSPENDED HCE has been suspended by backend
 * @property HCE_CARD_NOT_FOUND No HCE card present on device
 * @property HCE_CARD_NOT_INITIALIZED HCE card SDK not initialized
 * @property HCE_CARD_INVALIDATED HCE card invalidated
 * @property MCARD_OUTDATED Mcard application on device is obsolete
 * @property MCARD_NOT_CONFIRMED Mcard application not yet confirmed by user
 * @property HCE_REVOKED HCE has been revoked
 * @property GATEWAY_TIMEOUT Backend has timeout answering request
 * @property ENDPOINT_DEACTIVATED Mcard endpoint deactivated by backend
 * @property ENDPOINT_NOT_PRESENT No Mcard endpoint available on device
 * @property NO_ACTIVE_APPLET_FOUND All SDK supported transportMedia has no active card
 * @property MULTIPLE_ACTIVE_APPLET_FOUND Several supported transportMedia have active cards
 * @property CONFIGURATION_ERROR AOM file not matching UGAP SDK
 */
public enum Cause implements Parcelable {
	/**
	 * Parcels carry name(), not the ordinal, so constants may be reordered freely. Renaming one
	 * breaks reading parcels written under the old name.
	 */
	NO_CAUSE,

	ANDROID_VERSION,
	MISSING_PERMISSION,
	ILLEGAL_STATE,
	NFC_DISCONNECT,
	/**
	 * This name also exists in Failure. Either CREATOR would accept it, so the reading side must
	 * use the same type that wrote it.
	 */
	CARD_COMMUNICATION_ERROR,
	SE_COMMUNICATION_ERROR,
	CARD_SW_ERROR,
	INVALID_PAYLOAD,
	TAG_NOT_FOUND,
	BACKEND_COMMUNICATION_ERROR,
	BACKEND_SERVICE_UNAVAILABLE,

	NFC_AGENT_NOT_INSTALLED,
	NFC_AGENT_BAD_VERSION,
	NFC_UNAVAILABLE,
	NFC_NOT_ENABLED,
	NOT_INITIALIZED,
	NOT_ELIGIBLE,
	UNSUPPORTED_OPEN_MOBILE_API,

	WHITE_LISTED,
	GREY_LISTED,
	BLACK_LISTED,
	INCOMPATIBLE_SE,
	PACKAGE_INSTALLATION_IN_PROGRESS,
	INVALIDATED_NOT_REMOVABLE,
	DEACTIVATED_SERVICE,
	OTHER_REASONS_MELRODEX,
	UNKNOWN,

	NOT_TRUSTED,
	NOT_AUTHORIZED,
	INVALIDATED,
	NO_SE_FOUND,
	MOBILE_SUBSCRIPTION_ELIGIBILITY,

	NO_WALLET,
	WALLET_UPDATE_RECOMMENDED,
	WALLET_UPDATE_NEEDED,
	WALLET_SERVICE_NOT_CONNECTED,
	SYNC_NEEDED,

	HCE_ACTIVE,
	HCE_EXPIRED,
	HCE_SUSPENDED,
	HCE_CARD_NOT_FOUND,
	HCE_CARD_NOT_INITIALIZED,
	HCE_CARD_INVALIDATED,
	/**
	 * The declared order differs from the list above. Nothing in this class depends on ordinals,
	 * since only names are parcelled.
	 */
	MCARD_NOT_CONFIRMED,
	MCARD_OUTDATED,
	HCE_REVOKED,
	GATEWAY_TIMEOUT,
	ENDPOINT_NOT_PRESENT,
	ENDPOINT_DEACTIVATED,

	NO_ACTIVE_APPLET_FOUND,
	MULTIPLE_ACTIVE_APPLET_FOUND,
	CONFIGURATION_ERROR;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The name is written rather than the ordinal, so adding or moving constants keeps older
		// parcels readable as long as the names are unchanged.
		parcel.writeString(name());
	}

	public static final Creator<Cause> CREATOR = new Parcelable.Creator<Cause>() {

		@Override
		public Cause createFromParcel(Parcel source) {
			// A null string throws NullPointerException, and a name not declared here throws
			// IllegalArgumentException.
			return Cause.valueOf(source.readString());
		}

		@Override
		public Cause[] newArray(int size) {
			// The array starts filled with nulls; Parcel fills in the elements.
			return new Cause[size];
		}

	};
}
