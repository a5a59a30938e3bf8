package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Types of operations
 *
 * @property PARK Push money
 * @property LOAD Pull money
 * @property RESTORE Wipe all money
 */
public enum OperationType implements Parcelable { LOAD, PARK, RESTORE;

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(name());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<OperationType> CREATOR = new Creator<OperationType>() {

		@Override
		public OperationType createFromParcel(Parcel source) {
			// Needs an exact constant name. Null throws NullPointerException, and an unknown name
			// throws IllegalArgumentException.
			return OperationType.valueOf(source.readString());
		}

		@Override
		public OperationType[] newArray(int size) {
			return new OperationType[size];
		}

	};
}
