package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Type of mobile device embedded secure container
 *
 * @property SE Secure container is secure element
 * @property HCE Secure container is host card emulation
 */
public enum SourceTypeInstall implements Parcelable { SE, HCE, UNKNOWN;

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(name());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<SourceTypeInstall> CREATOR = new Creator<SourceTypeInstall>() {
		@Override
		public SourceTypeInstall createFromParcel(Parcel source) {
			// valueOf needs an exact constant name, UNKNOWN included. Null throws
			// NullPointerException, and any unknown text throws IllegalArgumentException.
			return SourceTypeInstall.valueOf(source.readString());
		}

		@Override
		public SourceTypeInstall[] newArray(int size) {
			return new SourceTypeInstall[size];
		}
	};
}
