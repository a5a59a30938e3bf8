/*
 * Wraps a Line together with the id of its large line icon, which setData resolves once through
 * IconHelper so readers don't need a Context. The icon id, the line and the inherited unique id go
 * through a Parcel and are read back in the order they are written.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;

public class LineCache extends Cache<Line> implements Parcelable {

    /**
     * Order matches writeToParcel: icon id, line, unique id. The icon id is restored as written,
     * not resolved again.
     */
    protected LineCache(Parcel in) {
        mIconLineId = in.readInt();
        mData = in.readParcelable(Line.class.getClassLoader());
        mUniqueId = in.readLong();
    }
    private int mIconLineId;

    public LineCache(Context context, Line line) {
        super(context, line);
    }

    @Override
    public void setData(Context context, Line data) {
        mData = data;
        // With null data the previous icon id is kept.
        if(mData != null) {
            mIconLineId = IconHelper.getLineIconId(context, data, IconManager.ICON_SIZE.LARGE);
        }
    }

    public int getmIconLineId() {
        return mIconLineId;
    }

    public void setmIconLineId(int mIconLineId) {
        this.mIconLineId = mIconLineId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIconLineId);
        dest.writeParcelable(mData, flags);
        dest.writeLong(mUniqueId);
    }

    public static final Parcelable.Creator<LineCache> CREATOR = new Parcelable.Creator<LineCache>() {
        @Override
        public LineCache createFromParcel(Parcel source) {
            return new LineCache(source);
        }

        @Override
        public LineCache[] newArray(int size) {
            return new LineCache[size];
        }
    };
}
