package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keys available for UGAP SDK binding if needed
 *
 * @property CONFIGURATION_KEY Configuration key
 * @property ENVIRONMENT UGAP services environment
 */
public enum BindingKeys implements Parcelable {
	CONFIGURATION_KEY, ENVIRONMENT;

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// NOP
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BindingKeys> CREATOR = new Parcelable.Creator<BindingKeys>() {

		@Override
		public BindingKeys createFromParcel(Parcel source) {
			// valueOf needs the exact constant name. A null string throws NullPointerException,
			// and any other unknown text throws IllegalArgumentException.
			return BindingKeys.valueOf(source.readString());
		}

		@Override
		public BindingKeys[] newArray(int size) {
			return new BindingKeys[size];
		}

	};
}
