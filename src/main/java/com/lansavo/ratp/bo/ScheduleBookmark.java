/*
 * Describes a bookmarked schedule: a stop place, direction and line ids, a display order and a
 * deleted flag, passed between components as a Parcelable. loadFromCursor fills the scalar fields
 * from a database row and clears stopPlace, so the caller must attach the stop place afterwards.
 * Equality and hash use the id alone.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.util.ColumnsIndexCache;

public class ScheduleBookmark implements Parcelable {
	public int id;
	public StopPlace stopPlace;
	public Integer direction;
	public Integer line;
	
	public int order;
	public boolean isDeleted;
	
	public ScheduleBookmark(int id, StopPlace stopPlace, Integer direction, Integer line, int order, boolean isDeleted) {
		this.id = id;
		this.stopPlace = stopPlace;
		this.direction = direction;
		this.line = line;
		this.order = order;
		this.isDeleted = isDeleted;
	}
	
	public ScheduleBookmark(Parcel in) {
		this.id = in.readInt();
		// Reads in the same order writeToParcel writes. stopPlace, direction and line go through
		// readValue, so nulls survive the round trip.
		this.stopPlace = (StopPlace) in.readValue(StopPlace.class.getClassLoader());
		this.direction = (Integer) in.readValue(Integer.class.getClassLoader());
		this.line = (Integer) in.readValue(Integer.class.getClassLoader());
		this.order = in.readInt();
		this.isDeleted = (in.readInt() == 1);
	}

	public void loadFromCursor(ColumnsIndexCache cCache) {
		id = cCache.getInt("megalo_id");
		// Only 1 marks the row as deleted; any other value reads as not deleted.
		isDeleted = (cCache.getInt("deleted") == 1);
		order = cCache.getInt("ordre");
		direction = cCache.getInt("direction_id");
		line = cCache.getInt("line_id");
		stopPlace = null;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeValue(this.stopPlace);
		dest.writeValue(this.direction);
		dest.writeValue(this.line);
		dest.writeInt(this.order);
		dest.writeInt(this.isDeleted ? 1 : 0);
	}
	
	public static final Parcelable.Creator<ScheduleBookmark> CREATOR = new Parcelable.Creator<ScheduleBookmark>() {
		@Override
		public ScheduleBookmark createFromParcel(Parcel in) {
			return new ScheduleBookmark(in);
		}

		@Override
		public ScheduleBookmark[] newArray(int size) {
			return new ScheduleBookmark[size];
		}
	};
	
	@Override
	public boolean equals(Object o) {
		// instanceof lets subclasses with the same id compare equal, and hashCode returns the id
		// so the two stay consistent.
		return (o != null && 
					o instanceof ScheduleBookmark && 
					((ScheduleBookmark) o).id == this.id);
	}
	
	@Override
	public int hashCode() {
		return this.id;
	}
}
