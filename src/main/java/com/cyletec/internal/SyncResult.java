/*
 * Parcelable outcome of an operation: a success flag and an optional Throwable. SUCCESS and
 * FAILURE are shared instances without an error, and failure(error) attaches one. Instances
 * rebuilt from a Parcel are new objects, so check isSuccess rather than comparing with the
 * constants.
 */
package com.cyletec.internal;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable success or failure result with an optional error.
 */
public class SyncResult implements Parcelable {

	/**
	 * Result success.
	 */
	public static final SyncResult SUCCESS = new SyncResult(true, null);

	/**
	 * Result failure.
	 */
	public static final SyncResult FAILURE = new SyncResult(false, null);

	private final boolean success;
	private final Throwable error;

	private SyncResult(boolean success, Throwable error) {
		this.success = success;
		this.error = error;
	}

	/**
	 * Return failure with error description.
	 *
	 * @param error error
	 * @return failure with error
	 */
	public static SyncResult failure(Throwable error) {
		return new SyncResult(false, error);
	}

	public boolean isSuccess() {
		return success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flag is written as a byte, followed by the serializable error, which may be null.
		// The Parcel constructor reads in the same order, so changing one requires changing the
		// other.
		dest.writeByte((byte) (success ? 1 : 0));
		dest.writeSerializable(error);
	}

	public static final Creator<SyncResult> CREATOR = new Creator<SyncResult>() {
		@Override
		public SyncResult createFromParcel(Parcel in) {
			return new SyncResult(in);
		}

		@Override
		public SyncResult[] newArray(int size) {
			return new SyncResult[size];
		}
	};

	public Throwable getError() {
		return error;
	}

	public SyncResult(Parcel in) {
		success = in.readByte() == 1;
		// API 33 and later use the typed readSerializable, which checks the class.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			error = in.readSerializable(null, Throwable.class);
		}
		else {
			error = (Throwable) in.readSerializable();
		}
	}
}
