package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UGAP services environments
 *
 * @property DEV Development
 * @property DEV2 Development
 * @property DEV3 Development
 * @property QA Quality Assurance
 * @property QA2 Quality Assurance
 * @property QA3 Quality Assurance
 * @property INT4 Integration
 * @property FORMATION Formation
 * @property PRA Pre-Production
 * @property PRP Pre-Production
 * @property PROD Production
 */
public enum Environment implements Parcelable { DEV, DEV2, DEV3, QA, QA2, QA3, INT4, FORMATION, PRA, PRP, PROD, NONE;

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(name());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Environment> CREATOR = new Parcelable.Creator<Environment>() {

		@Override
		public Environment createFromParcel(Parcel source) {
			// valueOf accepts only an exact constant name, NONE included. Null throws
			// NullPointerException, and an unknown name throws IllegalArgumentException.
			return Environment.valueOf(source.readString());
		}

		@Override
		public Environment[] newArray(int size) {
			return new Environment[size];
		}

	};
}
