/*
 * Models a traffic event made of several incidents, each listing affected lines with a severity,
 * and moves it through parcels with every field written and read in one fixed order. Equality and
 * hashing rest on eventId alone, with two null ids counting as equal. Events sort by their parsed
 * start date, with null or unparseable dates placed before readable ones. getHigherTrafficState
 * reduces all line severities of all incidents to the highest one.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import fr.bramero.mobile.tools.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Représente un événement sur le trafic.
 * Un événement est constitué de plusieurs incidents
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class TrafficEvent implements Parcelable, Comparable<TrafficEvent> {

	/**
	 * Libellé du type d'événement correspondant à des travaux.
	 */
	public static final String TYPE_TRAVAUX = "Travaux";
    private final static String TAG = TrafficEvent.class.getSimpleName();

    public static final Creator<TrafficEvent> CREATOR = new Creator<TrafficEvent>() {
        public TrafficEvent createFromParcel(Parcel source) {
            return new TrafficEvent(source);
        }

        public TrafficEvent[] newArray(int size) {
            return new TrafficEvent[size];
        }
    };

    /**
     * Liste de incidents associés à l'événement
     */
    private List<TrafficIncident> incidents = new ArrayList<TrafficIncident>();
	/**
	 * Identifiant de l'événement sur le trafic.
	 */
	private Integer eventId;
	/**
	 * Date de début
	 */
	private String startDate;
	/**
	 * Date de fin
	 */
	private String endDate;
	/**
	 * Heure de début
	 */
	private String startTime;
	/**
	 * Heure de fin
	 */
	private String endTime;
	/**
	 * Type de l'événement
	 */
	private TETrafficEvent type;
    /**
     * Type de l'événement (label).
     */
    private String typeName;
    /**
     * Description de l'événement.
     */
    private String description;


    public TrafficEvent() {

    }

    public TrafficEvent(Parcel source) {
        this.eventId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.startDate = source.readString();
        this.endDate = source.readString();
        this.startTime = source.readString();
        this.endTime = source.readString();
        String enumName = source.readString();
        // type travels as its constant name and is rebuilt with valueOf, so the written name must
        // match a constant when read or valueOf throws IllegalArgumentException; a null type stays
        // null.
        this.type = (enumName == null) ? null : TETrafficEvent.valueOf(enumName);
        this.typeName = source.readString();
        this.description = source.readString();
        // Incidents are read last, matching writeToParcel, and appended to the list made by the
        // field initialiser.
        source.readTypedList(this.incidents, TrafficIncident.CREATOR);
    }

	public Integer getEventId() {
        return eventId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public TETrafficEvent getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDescription() {
        return description;
    }

    public List<TrafficIncident> getIncidents() {
        return incidents;
    }

	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setType(TETrafficEvent type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

    public void addIncident(TrafficIncident incident) {
        this.incidents.add(incident);
    }

	@Override
	public int hashCode() {
		// A null id hashes to 0, consistent with equals treating two null ids as equal.
		return eventId == null ? 0 : eventId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		// instanceof is false for null, so equals(null) returns false.
		if (obj instanceof TrafficEvent){
			TrafficEvent o = (TrafficEvent) obj;
			if (this.eventId == null)
				result = o.eventId == null;
			else
				result = this.eventId.equals(o.eventId);
		}
		return result;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.eventId);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.type == null ? null : this.type.name());
        dest.writeString(this.typeName);
        dest.writeString(this.description);
        dest.writeTypedList(this.incidents);
    }

    public IncidentLine.TEIncidentSeverity getHigherTrafficState() {
        // Starts at low, so an event with no incidents, or whose lines all have a null severity,
        // reports low; otherwise the constant with the highest ordinal among the lines wins.
        IncidentLine.TEIncidentSeverity res = IncidentLine.TEIncidentSeverity.low;
        for (TrafficIncident ti : this.incidents) {
            for (IncidentLine il : ti.getLines()) {
                if (il.getIncidentSeverity() != null && il.getIncidentSeverity().ordinal() > res.ordinal()) {
                    res = il.getIncidentSeverity();
                }
            }
        }

        return res;
    }

    @Override
    public int compareTo(TrafficEvent another) {
        // 1 is kept when another is null and when only another's start date is null, placing this
        // event after the other.
        int res = 1;
        if (another != null) {
            if (this.startDate == null) {
                // A null start date on this event sorts first, unless the other's date is also
                // null, in which case they tie.
                res = another.startDate == null ? 0 : -1;
            } else if (another.startDate != null) {
                Date startDateOrigin = null, startDateOther = null;
                try {
                    startDateOrigin = DateUtils.transformDateISO8601ToDate(this.startDate);
                } catch (ParseException e) {
                    Log.e(TAG, "Erreur lors du parsing de la date", e);
                    // If this event's date cannot be parsed, this event sorts first, unless the
                    // other event's date cannot be parsed either, in which case they tie.
                    try {
                        DateUtils.transformDateISO8601ToDate(another.startDate);
                    } catch (ParseException e2) {
                        return 0;
                    }
                    return -1;
                }

                try {
                    startDateOther = DateUtils.transformDateISO8601ToDate(another.startDate);
                } catch (ParseException e) {
                    Log.e(TAG, "Erreur lors du parsing de la date", e);
                    // When only the other date cannot be parsed, res is still 1, so this event
                    // sorts after it.
                    return res;
                }

                // Both dates parsed: the ordering is chronological, earliest start first.
                res = startDateOrigin.compareTo(startDateOther);
            }
        }

        return res;
    }

    /**
     * Converted to and from parcels by constant name, so renaming a constant changes which strings
     * decode.
     */
    public static enum TETrafficEvent {
        unknownReason,
        miscellaneousReason,
        personnelReason,
        equipmentReason,
        environmentReason,
        undefinedReason
    }
}
