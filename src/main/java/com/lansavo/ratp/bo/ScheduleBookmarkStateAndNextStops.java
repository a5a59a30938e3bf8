/*
 * Pairs a MenuMaratpAdapter.SCHEDULE_STATE with the next stops per line so that both travel
 * together as a Parcelable. Both constructors guarantee a non-null list.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.adapters.MenuMaratpAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleBookmarkStateAndNextStops implements Parcelable {
	
	public MenuMaratpAdapter.SCHEDULE_STATE state;
	public List<NextStopsOnLine> nextStopsOnLine;

	public ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE state, List<NextStopsOnLine> nextStopsOnLine) {
		this.state = state;
		// A null list is replaced by an empty one, so readers never need a null check.
		if (nextStopsOnLine == null) {
			this.nextStopsOnLine = new ArrayList<NextStopsOnLine>();
		} else {
			this.nextStopsOnLine = nextStopsOnLine;
		}
	}

	public ScheduleBookmarkStateAndNextStops(Parcel in) {
		// The state travels as its ordinal. Writing needs a non-null state, and both sides need
		// the same enum constant order.
		this.state = MenuMaratpAdapter.SCHEDULE_STATE.values()[in.readInt()];
		// The field has no initializer and is always null here, so a new list is created and
		// readList appends the parceled items to it.
		if (nextStopsOnLine == null) {
			nextStopsOnLine = new ArrayList<NextStopsOnLine>();
		}
		in.readList(nextStopsOnLine, NextStopsOnLine.class.getClassLoader());
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final ScheduleBookmarkStateAndNextStops that = (ScheduleBookmarkStateAndNextStops) o;

		if (this.state != that.state) {
			return false;
		}
		// Equal when the states match and both lists hold equal elements in the same order.
		return !(nextStopsOnLine != null ? !nextStopsOnLine
				.equals(that.nextStopsOnLine) : that.nextStopsOnLine != null);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.state.ordinal());
		dest.writeList(nextStopsOnLine);
	}

	public static final Parcelable.Creator<ScheduleBookmarkStateAndNextStops> CREATOR = new Parcelable.Creator<ScheduleBookmarkStateAndNextStops>() {
		@Override
		public ScheduleBookmarkStateAndNextStops createFromParcel(Parcel in) {
			return new ScheduleBookmarkStateAndNextStops(in);
		}

		@Override
		public ScheduleBookmarkStateAndNextStops[] newArray(int size) {
			return new ScheduleBookmarkStateAndNextStops[size];
		}
	};
}
