/*
 * Models a station with its lines, its per-direction stop points and two coordinate pairs, filled
 * from a database row or rebuilt from a parcel. Stations sort by the most important transport
 * group among their lines and then by name; the group is found by using each line's group id as an
 * index into GROUP_ORDER and keeping the lowest order value. Equality and hashing follow the id.
 * Distances use the latitude and longitude, while the x and y pair is only stored and parceled.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.GeoUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Représente une stopPlace : une station
 */
public class StopPlace implements Parcelable, Comparable<StopPlace> {
    public static final Parcelable.Creator<StopPlace> CREATOR = new Parcelable.Creator<StopPlace>() {
		public StopPlace createFromParcel(Parcel source) {
			return new StopPlace(source);
		}

		public StopPlace[] newArray(int size) {
			return new StopPlace[size];
		}
	};

	private Integer id = null;
	private String name = null;
	private List<Line> lines = new ArrayList<Line>();
	private List<StopPointInDirection> stopPointsInDirection = new ArrayList<StopPointInDirection>();
	private double latitude;
	private double longitude;
    private double x;
    private double y;

    public StopPlace() {
	}

	/**
	 * Field order must match writeToParcel exactly; the id goes through readValue so a null id
	 * survives, and the typed lists are appended to the lists created by the field initialisers.
	 */
	public StopPlace(Parcel source) {
		this.id = (Integer) source.readValue(Integer.class.getClassLoader());
		this.name = source.readString();
		this.latitude = source.readDouble();
		this.longitude = source.readDouble();
		source.readTypedList(this.lines, Line.CREATOR);
		source.readTypedList(this.stopPointsInDirection, StopPointInDirection.CREATOR);
		this.x = source.readDouble();
		this.y = source.readDouble();
	}

	/**
	 * Reads scalar columns by name from the current row; lines and stop points stay empty until
	 * added afterwards.
	 */
	public StopPlace(ColumnsIndexCache c){
		id = c.getInt("_id");
		name = c.getString("name");
		latitude = c.getDouble("latitude");
		longitude = c.getDouble("longitude");
        x = c.getDouble("x");
        y = c.getDouble("y");
	}
	
	
	public void addLine(Line l) {
		lines.add(l);
	}

	public List<StopPointInDirection> getStopPointsInDirection() {
		return stopPointsInDirection;
	}

	public void setStopPointsInDirection(List<StopPointInDirection> stopPointsInDirection) {
		this.stopPointsInDirection = stopPointsInDirection;
	}

	public void addStopPointInDirection(StopPointInDirection stopPointInDirection) {
		this.stopPointsInDirection.add(stopPointInDirection);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeString(this.name);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeTypedList(this.lines);
		dest.writeTypedList(this.stopPointsInDirection);
        dest.writeDouble(this.x);
        dest.writeDouble(this.y);
	}
	
	@Override
	public int compareTo(@NonNull StopPlace another) {
		
		// A lower group order sorts first; on a tie the names are compared, so both names must be
		// non-null in that case.
		int result = Integer.valueOf(this.getMostImportantGroupOrder()).compareTo(Integer.valueOf(another.getMostImportantGroupOrder()));
				
		if(result == 0) result = this.name.compareTo(another.name);
		
		return result;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		StopPlace stopPlace = (StopPlace) o;
		// id must be non-null on this object here, while hashCode maps a null id to 0.
		return id.equals(stopPlace.id);
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
	
	/**
	 * Returns 0 when no line has a group, because fromOrder finds no constant for
	 * Integer.MAX_VALUE and yields null.
	 */
	private int getMostImportantGroupOrder() {
        GROUP_ORDER g = getMaxGroupOrderFromLines(lines);
		return g != null ? g.order : 0;
	}

    public int getMostImportantGroup() {
        GROUP_ORDER g = getMaxGroupOrderFromLines(lines);
        // Returns the constant's ordinal, not its order: for a station with METRO and RER lines,
        // RER (order 0) wins and the result is 2.
        return g != null ? g.ordinal() : 0;
    }


    private static GROUP_ORDER getMaxGroupOrderFromLines(List<Line> lines) {
        int minOrder = Integer.MAX_VALUE;
        if (lines != null) {
            for (Line l : lines) {
                if (l != null && l.getGroupOfLines() != null) {
                    // The group id indexes values(), so id 1 gives METRO and id 2 gives RER; an id
                    // outside 0 to 6 throws ArrayIndexOutOfBoundsException, and id 0 gives NULL,
                    // whose order -1 beats every other.
                    GROUP_ORDER g = GROUP_ORDER.values()[l.getGroupOfLines().getId()];
                    if (g.order < minOrder) {
                        minOrder = g.order;
                    }
                }
            }
        }

        return GROUP_ORDER.fromOrder(minOrder);
    }

    public List<Line> getRailLines() {
        List<Line> res = new ArrayList<>();
        for (Line l : lines) {
            // Keeps lines whose group id is below 5, which under the index mapping above are NULL,
            // METRO, RER, SNCF and TRAMWAY.
            if (l.getGroupOfLines() != null && l.getGroupOfLines().getId() < 5) {
                res.add(l);
            }
        }

        return res;
    }
	
	public double distanceTo(StopPlace o){
		// GeoUtils takes the longitude before the latitude for each point.
		return GeoUtils.wgs84ComputeDistanceInMeters(this.longitude, this.latitude, o.longitude, o.latitude);
	}
	
	public double distanceTo(LatLng o){
		return GeoUtils.wgs84ComputeDistanceInMeters(this.longitude, this.latitude, o.longitude, o.latitude);
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public List<Line> getLines() {
		return lines;
	}

	public void setLines(List<Line> lines) {
		this.lines = lines;
	}

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    /**
     * A constant's position in the declaration matches a line's group id, while order ranks
     * importance with smaller values first.
     */
    public enum GROUP_ORDER {
        NULL(-1),
        METRO(1),
        RER(0),
        SNCF(2),
        TRAMWAY(3),
        BUS(4),
        NOCTILIEN(5);

        public final int order;

        private GROUP_ORDER(int order) {
            this.order = order;
        }

        public static GROUP_ORDER fromOrder(int order) {
            for (GROUP_ORDER e : GROUP_ORDER.values()) {
                if (e.order == order)
                    return e;
            }

            return null;
        }
    }
}
