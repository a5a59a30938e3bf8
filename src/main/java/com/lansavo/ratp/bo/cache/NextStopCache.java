/*
 * Prepares one upcoming departure for display. setData looks up the Direction for the stop's
 * direction id in the local database. It then feeds the waiting time, raw waiting text,
 * destination name and departure time to ProximityTemplateType.getFinalData and keeps the result
 * in mFinalType. Only the direction, the stop and the unique id go into a Parcel. The parcel
 * constructor rebuilds mFinalType from them with the same four variables and no database lookup.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.views.manager.ProximityTemplateType;

import java.util.HashMap;
import java.util.Map;

public class NextStopCache extends Cache<NextStop> implements Parcelable{

    private ProximityTemplateType.ProximityFinalType mFinalType;
    private Direction mDirection;

    public NextStopCache(Context context, NextStop nextStop) {
        super(context, nextStop);
    }

    @Override
    public void setData(Context context, NextStop data) {
        mData = data;
        if(mData != null) {
            // A null direction id is looked up as 0.
            mDirection = DatabaseManager.getInstance(context).getDirection((data.directionId != null ? data.directionId : 0));
            Map<String, String> variables = new HashMap<String, String>(4);

            // Integer division by 60: a waitingTime of 150 gives "2", and a null value gives an
            // empty string.
            variables.put("waitingTime", data.waitingTime == null ? "" : Integer.toString(data.waitingTime/60));
            variables.put("waitingTimeRaw", data.waitingTimeRaw);
            // Empty string when no direction is found or its name is empty.
            variables.put("destinationName", mDirection != null && !TextUtils.isEmpty(mDirection.getName()) ? mDirection.getName() : "");
            variables.put("nextStopTime", data.nextStopTime);

            mFinalType = ProximityTemplateType.getFinalData(data.waitingTimeRaw, variables);
        }
    }

    /**
     * Null until setData or the parcel constructor sees non-null data.
     */
    public final ProximityTemplateType.ProximityFinalType getFinalType() {
        return mFinalType;
    }

    public final Direction getDirection() {
        return mDirection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDirection, flags);
        dest.writeParcelable(mData, flags);
        dest.writeLong(mUniqueId);
    }

    /**
     * Reads in writeToParcel's order. The variable map below must stay in step with setData, or a
     * restored stop renders differently from a freshly built one.
     */
    protected NextStopCache(Parcel in) {
        mDirection = in.readParcelable(Direction.class.getClassLoader());
        mData = in.readParcelable(NextStop.class.getClassLoader());
        mUniqueId = in.readLong();
        if(mData != null) {
            Map<String, String> variables = new HashMap<String, String>(4);
            variables.put("waitingTime", mData.waitingTime == null ? "" : Integer.toString(mData.waitingTime/60));
            variables.put("waitingTimeRaw", mData.waitingTimeRaw);
            variables.put("destinationName", mDirection != null && !TextUtils.isEmpty(mDirection.getName()) ? mDirection.getName() : "");
            variables.put("nextStopTime", mData.nextStopTime);
            mFinalType = ProximityTemplateType.getFinalData(mData.waitingTimeRaw, variables);
        }
    }

    public static final Parcelable.Creator<NextStopCache> CREATOR = new Parcelable.Creator<NextStopCache>() {
        @Override
        public NextStopCache createFromParcel(Parcel source) {
            return new NextStopCache(source);
        }

        @Override
        public NextStopCache[] newArray(int size) {
            return new NextStopCache[size];
        }
    };
}
