/*
 * Describes one route pattern of a line in a given direction as an ordered list of stop points,
 * filled from JSON through Jackson or Gson field mappings and passed between components as a
 * Parcelable whose read order mirrors its write order.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServicePattern implements Parcelable {
	public static final Parcelable.Creator<ServicePattern> CREATOR = new Parcelable.Creator<ServicePattern>() {
		public ServicePattern createFromParcel(Parcel source) {
			return new ServicePattern(source);
		}

		public ServicePattern[] newArray(int size) {
			return new ServicePattern[size];
		}
	};

	public int id;
	public String name;
	public Line line;
	public PairIdName direction;
	public ArrayList<StopPoint> stopPoints;

	public ServicePattern() { }

	public ServicePattern(int id, String name, Line line, PairIdName direction,
			ArrayList<StopPoint> stopPoints) {
		this.id = id;
		this.name = name;
		this.line = line;
		this.direction = direction;
		this.stopPoints = stopPoints;
	}

	
	/**
	 * Reads id, name, line, direction and stop list in the order writeToParcel writes them; the
	 * list is created empty first because readList fills an existing list.
	 */
	public ServicePattern(Parcel source){
		this.id = source.readInt();
		this.name = source.readString();
		this.line = source.readParcelable(Line.class.getClassLoader());
		this.direction = source.readParcelable(PairIdName.class.getClassLoader());
		this.stopPoints = new ArrayList<ServicePattern.StopPoint>();
		source.readList(stopPoints, StopPoint.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeParcelable(this.line, flags);
		dest.writeParcelable(this.direction, flags);
		// writeList stores each StopPoint through Java serialization, which is why StopPoint
		// implements Serializable.
		dest.writeList(this.stopPoints);
	}

	/**
	 * Unknown JSON keys are skipped, and the key spijpStopInStation fills stopInStation under both
	 * Jackson and Gson.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class StopPoint implements java.io.Serializable {
		public int id;
		public String name;
		@JsonProperty("spijpStopInStation")
		@SerializedName("spijpStopInStation")
		public boolean stopInStation;
	}
}
