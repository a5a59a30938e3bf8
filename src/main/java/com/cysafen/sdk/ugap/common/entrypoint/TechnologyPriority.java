package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Technologies the SDK can work with
 *
 * @property HCE Host card emulation technology
 * @property SE Secure element technology
 * @property FORCED_SE Forced secure element technology
 * @property FORCED_HCE Forced host card emulation technology
 */
public enum TechnologyPriority implements Parcelable, Serializable {
	/**
	 * Info defaults to SE and rebuilds this value from its name with valueOf, so renaming a
	 * constant breaks reading existing Info parcels.
	 */
	HCE, SE,
	FORCED_SE, FORCED_HCE;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(name());
	}

	public static final Creator<TechnologyPriority> CREATOR = new Creator<TechnologyPriority>() {
		@Override
		public TechnologyPriority createFromParcel(Parcel source) {
			return TechnologyPriority.valueOf(source.readString());
		}

		@Override
		public TechnologyPriority[] newArray(int size) {
			return new TechnologyPriority[size];
		}
	};

}
