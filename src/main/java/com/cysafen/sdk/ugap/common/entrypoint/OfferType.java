/*
 * Enum with a single constant that travels across Binder as its name string: writeToParcel writes
 * name(), and CREATOR turns the string back into the constant with valueOf.
 */
package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Kind of remote offer asked for
 *
 * @property SALES_AND_SUBSCRIPTION Products for sale and subscriptions
 */
public enum OfferType implements Parcelable, Serializable {
	SALES_AND_SUBSCRIPTION;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(name());
	}

	public static final Creator<OfferType> CREATOR = new Creator<OfferType>() {
		@Override
		public OfferType createFromParcel(Parcel source) {
			// valueOf throws IllegalArgumentException for a string that is not a constant's name,
			// and NullPointerException when the string read is null.
			return OfferType.valueOf(source.readString());
		}

		@Override
		public OfferType[] newArray(int size) {
			return new OfferType[size];
		}
	};
}
