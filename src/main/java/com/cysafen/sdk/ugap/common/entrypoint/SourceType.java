package com.cysafen.sdk.ugap.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Medium holding the transit card
 *
 * @property ESE Embedded secure element
 * @property SIM SIM card (UICC) reached through the NFC agent
 * @property HCE Host card emulation
 * @property EXTERNAL_CARD Contactless card read over NFC
 */
public enum SourceType implements Parcelable, Serializable {
	ESE, SIM, HCE, EXTERNAL_CARD;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(name());
	}

	public static final Creator<SourceType> CREATOR = new Creator<SourceType>() {
		@Override
		public SourceType createFromParcel(Parcel source) {
			return SourceType.valueOf(source.readString());
		}

		@Override
		public SourceType[] newArray(int size) {
			return new SourceType[size];
		}
	};
}
