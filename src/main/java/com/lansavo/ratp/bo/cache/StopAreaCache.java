/*
 * Wraps a stop place with the data needed to show it. setData sets the station picto and builds an
 * RIStartEndPoint of type STATION. It also fills two parallel lists of small icon ids, with one
 * entry per distinct line. Each group's icon id is looked up once and reused for later lines of
 * the same group. Both lists and the other fields go through a Parcel in a fixed order.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class StopAreaCache extends Cache<StopPlace> implements Parcelable {

	private int mPictoId;
	/**
	 * Runs parallel to listGroupIconId: index i in both lists refers to the same line.
	 */
	private List<Integer> listLineIconId;
	private List<Integer> listGroupIconId;
	private RIStartEndPoint mRiStartEndPoint;
	
	public StopAreaCache(Context context, StopPlace data) {
		super(context, data);
	}

	@Override
	public void setData(Context context, StopPlace data) {
		mPictoId = R.drawable.picto_station;
		// No bookmark value is passed. data must be non-null because its id, name and coordinates
		// are read directly.
		mRiStartEndPoint = new RIStartEndPoint(data.getId(), data.getName(), null, null, data.getLatitude(), data.getLongitude(), RIStartEndPoint.PlaceType.STATION);
		setListIconId(context, data);
	}
	
	public RIStartEndPoint getRiStartEndPoint() {
		return mRiStartEndPoint;
	}

	private void setListIconId(Context context, StopPlace data) {
        listLineIconId = new ArrayList<Integer>();
        listGroupIconId = new ArrayList<Integer>();

        Resources res = context.getResources();
        String baseName = context.getPackageName();

        // When resources or the package name are missing, the lists are left empty rather than
        // null.
        if(res == null || baseName == null)
            return;

        HashSet<Integer> lineIds= new HashSet<Integer>(); // We keep track of the added lines to avoid duplications
        // Group icon ids for this call, keyed by group id. A value of 0 means the group has not
        // been looked up yet.
        SparseIntArray groupResIds = new SparseIntArray();

        // Example: lines with ids 1 and 2 in group 3, then id 1 again, give two entries in each
        // list. Group 3's icon is looked up once, and the repeated id 1 is skipped.
        for (Line line : data.getLines()){
            if(!lineIds.contains(line.getId())){
				Integer groupOfLinesId = line.getGroupOfLinesId();
				int groupResId = groupResIds.get(groupOfLinesId, 0);
				// A lookup that itself returns 0 is stored as 0, so it is looked up again for the
				// next line of that group.
				if (groupResId == 0) {
					groupResId = IconManager.getGroupIconId(res, baseName, groupOfLinesId, IconManager.ICON_SIZE.SMALL);
					groupResIds.put(groupOfLinesId, groupResId);
				}
				listGroupIconId.add(groupResId);
                listLineIconId.add(IconHelper.getLineIconId(context, line, IconManager.ICON_SIZE.SMALL));
                lineIds.add(line.getId());
            }
        }
	}

	public int getPictoId() {
		return mPictoId;
	}

	public List<Integer> getListLineIconId() {
		return listLineIconId;
	}

	public List<Integer> getListGroupIconId() {
		return listGroupIconId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mPictoId);
		// The order is the picto, the line icons, the group icons, the start/end point, the stop
		// place, then the unique id. The Parcel constructor reads in the same order.
		dest.writeList(this.listLineIconId);
		dest.writeList(this.listGroupIconId);
		dest.writeParcelable(this.mRiStartEndPoint, flags);
		dest.writeParcelable(this.mData, flags);
        dest.writeLong(this.mUniqueId);
	}

	protected StopAreaCache(Parcel in) {
		this.mPictoId = in.readInt();
		// Each list is created before readList runs because readList adds into an existing list.
		this.listLineIconId = new ArrayList<Integer>();
		in.readList(this.listLineIconId, Integer.class.getClassLoader());
		this.listGroupIconId = new ArrayList<Integer>();
		in.readList(this.listGroupIconId, Integer.class.getClassLoader());
		this.mRiStartEndPoint = in.readParcelable(RIStartEndPoint.class.getClassLoader());
		this.mData = in.readParcelable(StopPlace.class.getClassLoader());
        this.mUniqueId = in.readLong();
	}

	public static final Parcelable.Creator<StopAreaCache> CREATOR = new Parcelable.Creator<StopAreaCache>() {
		public StopAreaCache createFromParcel(Parcel source) {
			return new StopAreaCache(source);
		}

		@Override
		public StopAreaCache[] newArray(int size) {
			return new StopAreaCache[size];
		}
	};
}
