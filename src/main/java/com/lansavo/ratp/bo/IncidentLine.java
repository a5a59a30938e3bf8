/*
 * Describes a disruption on a line: the line's name and group name, a long and a short message, a
 * severity, and the affected stop points kept as two lists, one of ids and one of names. Instances
 * are filled through setters and the add methods, written with writeToParcel, and rebuilt through
 * CREATOR and the Parcel constructor, which must read fields in the order they are written.
 * Nothing here ties an id in one list to a name at the same index in the other.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class IncidentLine implements Parcelable {

	private Integer id;
	private String name;
	private String groupOfLinesName;
	private String message;
	private String shortMessage;

	private TEIncidentSeverity incidentSeverity;

	private List<Integer> listStopPoints = new ArrayList<Integer>();
	private List<String> listStopPointsName = new ArrayList<String>();

	public IncidentLine() {
		// no-op
	}

	public IncidentLine(Parcel in) {
		// readValue is used for the id so that a null Integer survives the round trip, matching
		// writeValue in writeToParcel.
		id = (Integer) in.readValue(Integer.class.getClassLoader());
		name = in.readString();
		groupOfLinesName = in.readString();
		message = in.readString();
		shortMessage = in.readString();

		// Severity is parcelled as its constant name. A null string is read back as null, and any
		// other string must match a constant exactly or valueOf throws IllegalArgumentException.
		String severity = in.readString();
		incidentSeverity = severity == null ? null : TEIncidentSeverity
				.valueOf(severity);

		// Replaces the list created by the field initializer with a list read from the parcel.
		listStopPoints = in.readArrayList(Integer.class.getClassLoader());

		// Unlike the line above, this fills the existing list from the field initializer instead
		// of replacing it.
		in.readStringList(listStopPointsName);
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getGroupOfLinesName() {
		return groupOfLinesName;
	}

	public String getMessage() {
		return message;
	}

	public String getShortMessage() {
		return shortMessage;
	}

	public TEIncidentSeverity getIncidentSeverity() {
		return incidentSeverity;
	}

	public List<Integer> getStopPoints() {
		return listStopPoints;
	}

	public List<String> getStopPointsName() {
		return listStopPointsName;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGroupOfLinesName(String groupOfLinesName) {
		this.groupOfLinesName = groupOfLinesName;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setShortMessage(String shortMessage) {
		this.shortMessage = shortMessage;
	}

	public void setIncidentSeverity(TEIncidentSeverity incidentSeverity) {
		this.incidentSeverity = incidentSeverity;
	}

	public void addStopPoint(Integer idStopPoint) {
		listStopPoints.add(idStopPoint);
	}

	public void addStopPointName(String name) {
		if (listStopPointsName == null)
			listStopPointsName = new ArrayList<String>();
		listStopPointsName.add(name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeString(name);
		dest.writeString(groupOfLinesName);
		dest.writeString(message);
		dest.writeString(shortMessage);
		// Written as the enum name, so reordering the TEIncidentSeverity constants does not change
		// what a parcel decodes to.
		dest.writeString(incidentSeverity == null ? null : incidentSeverity
				.name());

		dest.writeList(listStopPoints);
		dest.writeStringList(listStopPointsName);
	}

	public static final Creator<IncidentLine> CREATOR = new Creator<IncidentLine>() {

		public IncidentLine createFromParcel(Parcel in) {
			return new IncidentLine(in);
		}

		public IncidentLine[] newArray(int size) {
			return new IncidentLine[size];
		}
	};

	public static enum TEIncidentSeverity {
		low, medium, high
	}
}
