package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Failures resulting of SDK calls
 *
 * @property OK No failure
 * @property UNAVAILABLE_NETWORK No network detected on device
 * @property ROOTED_DEVICE_DETECTED Device rooting detected
 * @property INVALIDATE_CERTIFICATE_DETECTED Certificate detected as invalid
 * @property CARD_COMMUNICATION_ERROR Unable to communicate with secure container on device
 * @property INVALIDATED_CARD Backend tells that current secure container is invalid
 * @property CARD_ENVIRONMENT_EXPIRED Invalid environment fetched in calypso file
 * @property DIFFERENT_CALYPSO_ID_ERROR Calypso id incoherent between calypso file and backend
 * @property TAG_NOT_FOUND No secure element found on device
 * @property SE_COMMUNICATION_ERROR Unable to communicate with secure element on device
 * @property CARD_LOST_ERROR Secure element fails to connect or reconnect
 * @property CARD_INVALID_TYPE_ERROR Secure element is unusable for iso7816 commands
 * @property UNAUTHORIZED_OPERATION Management server refuses the operation
 * @property BACKEND_COMMUNICATION_ERROR Result by default of any http issue
 * @property BACKEND_SERVER_ERROR Result in case of http server errors
 * @property BACKEND_CLIENT_ERROR Result in case of http client errors
 * @property BACKEND_HANDSHAKE_ERROR Backend handshake failed
 * @property BACKEND_PAGE_NOT_FOUND Backend page not found
 * @property BACKEND_PROXY_AUTHENTICATION_REQUIRED Backend proxy authentication required
 * @property BACKEND_MOVED_PERMANENTLY Backend resource moved permanently
 * @property BACKEND_REQUEST_TIMEOUT Backend request timeout
 * @property TOO_MANY_REQUEST Too many requests sent to backend
 * @property BACKEND_SERVICE_UNAVAILABLE Backend service unavailable
 * @property BACKEND_PENDING_OPERATION Backend operation pending
 * @property TIMEOUT Operation timed out
 * @property BAD_REQUEST_PARAMETER Integrator sent parameter failing backend validation
 * @property UNAVAILABLE_GSM Returned when GSM is disabled
 * @property INCOMPATIBLE_ANDROID_VERSION Invalid android version detected
 * @property SIS_ERROR HCE-SIS returned internal error
 * @property SDK_NOT_INITIALIZED Integrator tried to launch API calls while sdk is not ready
 * @property BLACK_LISTED Secure container or secure element is black listed
 * @property CARD_FULL Secure container or secure element is full
 * @property UNSUPPORTED_CARD Unsupported secure container or secure element
 * @property SIS_INVALID_CARD Device not compatible with calypso secure element
 * @property SIS_MAX_REFUND_REACHED Backend wallet is full
 * @property CONFIGURATION_ERROR AOM file not matching UGAP SDK
 * @property HCE_SYNC_ERROR Wallet synchronization error
 * @property SET_APPLET_ERROR Error in SetApplet command (mcard)
 * @property GET_APPLET_ERROR Error in GetApplet command (mcard)
 */
public enum Failure implements Parcelable {
	/**
	 * OK is the only constant documented as no failure. Only names are parcelled, so ordinals are
	 * not relied on here.
	 */
	OK,
	UNAVAILABLE_NETWORK,
	ROOTED_DEVICE_DETECTED,
	INVALIDATE_CERTIFICATE_DETECTED,
	CARD_COMMUNICATION_ERROR,
	INVALIDATED_CARD,
	CARD_ENVIRONMENT_EXPIRED,
	DIFFERENT_CALYPSO_ID_ERROR,

	TAG_NOT_FOUND,
	SE_COMMUNICATION_ERROR,
	CARD_LOST_ERROR,
	CARD_INVALID_TYPE_ERROR,

	UNAUTHORIZED_OPERATION,
	BACKEND_COMMUNICATION_ERROR,
	BACKEND_SERVER_ERROR,
	BACKEND_CLIENT_ERROR,
	BACKEND_HANDSHAKE_ERROR,
	BACKEND_PAGE_NOT_FOUND,
	BACKEND_PROXY_AUTHENTICATION_REQUIRED,
	BACKEND_MOVED_PERMANENTLY,
	BACKEND_REQUEST_TIMEOUT,
	TOO_MANY_REQUEST,
	BACKEND_SERVICE_UNAVAILABLE,
	BACKEND_PENDING_OPERATION,
	TIMEOUT,
	BAD_REQUEST_PARAMETER,
	UNAVAILABLE_GSM,

	INCOMPATIBLE_ANDROID_VERSION,

	// sis errors
	SIS_ERROR,

	// calypso
	SDK_NOT_INITIALIZED,
	BLACK_LISTED,
	CARD_FULL,
	UNSUPPORTED_CARD,
	SIS_INVALID_CARD,
	SIS_MAX_REFUND_REACHED,

	/**
	 * Cause declares the same name. A parcelled name must be read back through the CREATOR of the
	 * type that wrote it.
	 */
	CONFIGURATION_ERROR,

	// hce
	HCE_SYNC_ERROR,

	// mcard
	SET_APPLET_ERROR,
	GET_APPLET_ERROR;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The name is written rather than the ordinal, so reordering or inserting constants keeps
		// parcels readable. Renaming does not.
		parcel.writeString(name());
	}

	public static final Creator<Failure> CREATOR = new Parcelable.Creator<Failure>() {

		@Override
		public Failure createFromParcel(Parcel source) {
			// A null string throws NullPointerException, and a name missing from this enum throws
			// IllegalArgumentException.
			return Failure.valueOf(source.readString());
		}

		@Override
		public Failure[] newArray(int size) {
			return new Failure[size];
		}

	};
}
