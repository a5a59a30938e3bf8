/*
 * Groups the first and last stop entries for one line and direction, together with the transport,
 * line group, line and stop point they belong to. The whole group can be moved through a Parcel.
 * Callers build it with the setters and addFirstLastStop, then read the same list back through
 * getFirstLastStops.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.bo.ri.Transport;

import java.util.ArrayList;
import java.util.List;

public final class FirstLastStopsOnLineDirection implements Parcelable {

	/**
	 * The transient modifier only matters to serializers that honour it; the Parcel code below
	 * still writes and reads this field.
	 */
	private transient PairIdName stopPoint;
	private Transport transport;
	private PairIdName groupOfLines;
	private Line line;
	private PairIdName direction;
	/**
	 * Initialised at declaration so that the Parcel constructor can append into it with readList
	 * and addFirstLastStop never meets a null list.
	 */
	private List<FirstLastStop> firstLastStops = new ArrayList<>();

	public FirstLastStopsOnLineDirection() {
	}

	/**
	 * Read order must match writeToParcel: transport, groupOfLines, line, direction, stopPoint,
	 * then firstLastStops.
	 */
	public FirstLastStopsOnLineDirection(Parcel in) {
		this.transport = in.readParcelable(Transport.class.getClassLoader());
		this.groupOfLines = in.readParcelable(PairIdName.class.getClassLoader());
		this.line = in.readParcelable(Line.class.getClassLoader());
		this.direction = in.readParcelable(PairIdName.class.getClassLoader());
		this.stopPoint = in.readParcelable(PairIdName.class.getClassLoader());
		// readList appends to the existing list, which is still empty here because the object was
		// just created.
		in.readList(this.firstLastStops, FirstLastStop.class.getClassLoader());
	}

	public Transport getTransport() {
		return transport;
	}

	public void setTransport(Transport transport) {
		this.transport = transport;
	}

	public PairIdName getGroupOfLines() {
		return groupOfLines;
	}

	public void setGroupOfLines(PairIdName groupOfLines) {
		this.groupOfLines = groupOfLines;
	}

	public Line getLine() {
		return line;
	}

	public void setLine(Line line) {
		this.line = line;
	}

	public PairIdName getDirection() {
		return direction;
	}

	public void setDirection(PairIdName direction) {
		this.direction = direction;
	}

	public PairIdName getStopPoint() {
		return stopPoint;
	}

	public void setStopPoint(PairIdName stopPoint) {
		this.stopPoint = stopPoint;
	}

	public void addFirstLastStop(FirstLastStop firstLastStop) {
		firstLastStops.add(firstLastStop);
	}

	/**
	 * Returns the live list, not a copy. Changes made by the caller show up in this object and in
	 * the next writeToParcel.
	 */
	public List<FirstLastStop> getFirstLastStops() {
		return firstLastStops;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * These five fields are written, followed by the firstLastStops list.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.transport, 0);
		dest.writeParcelable(this.groupOfLines, 0);
		dest.writeParcelable(this.line, 0);
		dest.writeParcelable(this.direction, 0);
		dest.writeParcelable(this.stopPoint, 0);
		dest.writeList(this.firstLastStops);
	}

	public static final Creator<FirstLastStopsOnLineDirection> CREATOR = new Creator<FirstLastStopsOnLineDirection>() {
		public FirstLastStopsOnLineDirection createFromParcel(Parcel in) {
			return new FirstLastStopsOnLineDirection(in);
		}

		public FirstLastStopsOnLineDirection[] newArray(int size) {
			return new FirstLastStopsOnLineDirection[size];
		}
	};

}
