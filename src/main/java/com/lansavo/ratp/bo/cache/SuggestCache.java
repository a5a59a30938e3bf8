/*
 * Adapts a Suggest into the Cache base type and lets the whole entry cross a Parcel. From the
 * suggestion it derives a point of type ADDRESS that carries only the suggestion's text, plus a
 * fixed location picto resource id. setData fills these two derived fields, and writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.onyourmap.Suggest;

public class SuggestCache extends Cache<Suggest> implements Parcelable {

	private int					mPictoId;
	private RIStartEndPoint		mRiStartEndPoint;

	public SuggestCache(Context c, Suggest suggest) {
		super(c, suggest);
	}

	@Override
	public void setData(Context c, Suggest suggest) {

		this.mPictoId = R.drawable.picto_loc;
		// The id is -1 and both coordinates are 0.0; of the suggestion only getText() is kept, and
		// the two null arguments stay unset.
		mRiStartEndPoint = new RIStartEndPoint(-1, suggest.getText(), null, null, 0.0, 0.0, RIStartEndPoint.PlaceType.ADDRESS);
	}

	public RIStartEndPoint getRiStartEndPoint() {
		return mRiStartEndPoint;
	}

	public int getPictoId() {
		return mPictoId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is picto, point, data, unique id; the Parcel constructor reads in this exact
		// order, so changing one side alone misreads every later field.
		dest.writeInt(this.mPictoId);
		dest.writeParcelable(this.mRiStartEndPoint, flags);
		dest.writeParcelable(this.mData, flags);
		dest.writeLong(this.mUniqueId);
	}

	public static final Parcelable.Creator<SuggestCache> CREATOR = new Parcelable.Creator<SuggestCache>() {
		public SuggestCache createFromParcel(Parcel source) {
			return new SuggestCache(source);
		}

		public SuggestCache[] newArray(int size) {
			return new SuggestCache[size];
		}
	};

	protected SuggestCache(Parcel in) {
		this.mPictoId = in.readInt();
		this.mRiStartEndPoint = in.readParcelable(RIStartEndPoint.class.getClassLoader());
		this.mData = in.readParcelable(Suggest.class.getClassLoader());
		this.mUniqueId = in.readLong();
	}
}
