/*
 * Represents one line and direction at one stop place as a proximity list item. It holds the stop,
 * line, direction, icons, bookmark, location and distance, and renders up to MAX_TIME_SHOWN
 * upcoming departures into mFinalType through ProximityTemplateType. setData builds those
 * renderings from the wrapped NextStopsOnLine and runs again whenever the direction changes, since
 * each rendering includes the destination name. compareTo sorts by a fixed rank of line groups,
 * then line number and code, while equals and hashCode identify an item by stop place, direction
 * and line once all three are set. A Parcel keeps every field except the renderings and
 * currentTime, and the renderings are rebuilt on read.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.constants.PROXIMITY_ITEM_TYPE;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.interfaces.Localisable;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.views.manager.ProximityTemplateType;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NextStopsOnLineCache extends Cache<NextStopsOnLine> implements Parcelable, ProximityItem, Localisable {

	/**
	 * Number of departures rendered, and the fixed length of mFinalType.
	 */
	public static final int MAX_TIME_SHOWN = 2;
    public static final Parcelable.Creator<NextStopsOnLineCache> CREATOR = new Parcelable.Creator<NextStopsOnLineCache>() {
        @Override
        public NextStopsOnLineCache createFromParcel(final Parcel source) {
            return new NextStopsOnLineCache(source);
        }

        @Override
        public NextStopsOnLineCache[] newArray(final int size) {
            return new NextStopsOnLineCache[size];
        }
    };
	
	private StopPlace mStopArea;
	private Line mLine;
	private Direction mDirection;
	private int mIconGroupId;
	private int mIconLineId;
	private ScheduleBookmark mScheduleBookmark;
	private LatLng mLocation;
	private double mDistance;

    /**
     * compareTo indexes values() by group-of-lines id, so declaration order maps ids to ranks: 0
     * NULL, 1 METRO, 2 RER, 3 SNCF, 4 TRAMWAY, 5 BUS, 6 NOCTILIEN. Sorting by order puts NULL (-1)
     * first, then RER, SNCF, METRO, TRAMWAY, BUS, NOCTILIEN. Reordering the constants changes that
     * mapping, and an id above 6 throws ArrayIndexOutOfBoundsException.
     */
    public enum GROUP_ORDER {
        NULL(-1),
        METRO(2),
        RER(0),
        SNCF(1),
        TRAMWAY(3),
        BUS(4),
        NOCTILIEN(5);

        public final int order;
        GROUP_ORDER(int order) {
            this.order = order;
        }
    }

	/**
	 * Slot i holds the rendering of nextStops[i], or null when there are fewer departures.
	 */
	private final ProximityTemplateType.ProximityFinalType[] mFinalType = new ProximityTemplateType.ProximityFinalType[MAX_TIME_SHOWN];
	private StopPointInDirection mStopPointInDirection;
    private String currentTime;

    /**
     * Does not go through super(context, data). setData runs here directly while mDirection is
     * still null, so destination names stay empty until setDirection is called.
     */
    public NextStopsOnLineCache(Context context, String currentTime, NextStopsOnLine nextStopsOnLine) {
        this.currentTime = currentTime;
        mData = nextStopsOnLine;
        if(mData != null) {
            setData(context, mData);
        }
    }

	/**
	 * Reads in writeToParcel's order. setData is given a null Context, which it never uses, and
	 * runs after mDirection is restored, so destination names come back.
	 */
	protected NextStopsOnLineCache(final Parcel in) {
		mStopArea = in.readParcelable(StopPlace.class.getClassLoader());
		mLine = in.readParcelable(Line.class.getClassLoader());
		mDirection = in.readParcelable(Direction.class.getClassLoader());
		mIconGroupId = in.readInt();
		mIconLineId = in.readInt();
		mScheduleBookmark = in.readParcelable(ScheduleBookmark.class.getClassLoader());
        mLocation = in.readParcelable(LatLng.class.getClassLoader());
		mDistance = in.readDouble();
        mData = in.readParcelable(NextStopsOnLine.class.getClassLoader());
        mUniqueId = in.readLong();
		mStopPointInDirection = in.readParcelable(StopPointInDirection.class.getClassLoader());
		if (mData != null) {
			setData(null, mData);
		}
	}

    @Override
    public void setData(Context context, NextStopsOnLine data) {
        mData = data;
        // When nextStops is null the previous renderings are kept unchanged.
        if(mData != null && data.nextStops != null) {
            for (int i = 0; i < MAX_TIME_SHOWN; i++) {
                if (data.nextStops.size() >= (i + 1)) {
                    final NextStop nextStop = data.nextStops.get(i);
                    Map<String, String> variables = new HashMap<String, String>(4);

                    variables.put("waitingTime", nextStop.waitingTime == null ? "" : Integer.toString(nextStop.waitingTime/60));
                    variables.put("waitingTimeRaw", nextStop.waitingTimeRaw);
                    // The direction's name goes in as is, null included; only a missing direction
                    // gives an empty string.
                    variables.put("destinationName", mDirection == null ? "" : mDirection.getName());
                    // Only the hour and minute part of the departure time is shown; a null time
                    // becomes an empty string.
                    String time = getTimeFromNextStop(nextStop.nextStopTime);
                    variables.put("nextStopTime", time == null ? "" : time);

                    mFinalType[i] = ProximityTemplateType.getFinalData(nextStop.waitingTimeRaw, variables);
                } else {
                    mFinalType[i] = null;
                }
            }
        }
    }

    // Extracts the "HH:mm" part of a date-time string
    public static String getTimeFromNextStop(String finalDateInStr) {
        if(finalDateInStr == null) {
            return null;
        } else {
            // Takes characters 11 to 15, so the string needs at least 16 characters, as in a
            // yyyy-MM-ddTHH:mm:ss value; a shorter one throws StringIndexOutOfBoundsException.
            return finalDateInStr.substring(11, 16);
        }
    }

	public StopPointInDirection getStopPointInDirection() {
		return mStopPointInDirection;
	}

	public void setStopPointInDirection(StopPointInDirection mStopPointInDirection) {
        this.mStopPointInDirection = mStopPointInDirection;
    }

	/**
	 * True only with at least one departure.
	 */
	public boolean isNextStops() {
		return mData != null && mData.nextStops != null
				&& !mData.nextStops.isEmpty();
	}

	@Override
	public PROXIMITY_ITEM_TYPE getProximityItemType() {
		return PROXIMITY_ITEM_TYPE.STATION;
	}

	@Override
	public int compareTo(ProximityItem another) {
		// Both items must be NextStopsOnLineCache with a line and group of lines set; any other
		// ProximityItem type throws ClassCastException.
		NextStopsOnLineCache lineToCompare = (NextStopsOnLineCache)another;
		Line lineRef = getLine();
		int lineGroupOfLineId = lineRef.getGroupOfLines().getId();
		Line lineTemp = lineToCompare.getLine();
		int lineToCompareGroupOfLineId = lineTemp.getGroupOfLines().getId();
		Integer lineGroupOfLineIdOrder = GROUP_ORDER.values()[lineGroupOfLineId].order;
		Integer lineToCompareGroupOfLineIdOrder = GROUP_ORDER.values()[lineToCompareGroupOfLineId].order;
		// Group rank decides first, e.g. an RER line (rank 0) sorts before a metro line (rank 2).
		int comp = lineGroupOfLineIdOrder.compareTo(lineToCompareGroupOfLineIdOrder);
		if (comp == 0) {
			Pair<String, Integer> lineRefStrInt = lineRef.getTagAndNumber();
			Pair<String, Integer> lineToCompareStrInt = lineTemp.getTagAndNumber();
			// Numbers are compared only when the tags match, so numbers 2 and 10 sort 2 first,
			// unlike a text comparison. With differing tags comp stays 0 and the line codes
			// decide.
			if(lineRefStrInt.first.equals(lineToCompareStrInt.first)) {
				comp = lineRefStrInt.second.compareTo(lineToCompareStrInt.second);
			}
			if (comp == 0) {
				comp = lineRef.getCode().compareTo(lineTemp.getCode());
			}
		}
		return comp;
	}

	@Override
	public boolean isFavorite() {
		// An item counts as favourite whenever a bookmark is attached.
		return mScheduleBookmark != null;
	}

	@Override
	public double getDistance() {
		return mDistance;
	}

	public void setDistance(double distance) {
		this.mDistance = distance;
	}

	public List<NextStop> getNextStops() {
		return mData != null ? mData.nextStops : null;
	}

	/**
	 * Renders again because destinationName in each rendering comes from the direction.
	 */
	public void setDirection(final Direction direction) {
		this.mDirection = direction;
		if (mData != null) {
			setData(null, mData);
		}
	}

	public final ScheduleBookmark getScheduleBookmark() {
		return mScheduleBookmark;
	}

	public void setScheduleBookmark(ScheduleBookmark scheduleBookmark) {
		this.mScheduleBookmark = scheduleBookmark;
	}

	@Override
	public LatLng getLocation() {
		return mLocation;
	}

    /**
     * These Localisable accessors expect the stop place, line and direction to be set; none of
     * them is null-checked.
     */
    @Override
    public String getName() {
        return getStopPlace().getName();
    }

    @Override
    public int getId() {
        return mStopArea.getId();
    }

    @Override
    public int getLineId() {
        return getLine().getId();
    }

    @Override
	public int getDirectionId() {return getDirection().getId();	}

	public void setLocation(LatLng markerLocation) {
		mLocation = markerLocation;
	}

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public final Direction getDirection() {
		return mDirection;
	}

	public void setStopPlace(StopPlace stopPlace) {
		this.mStopArea = stopPlace;
	}

	public final StopPlace getStopPlace() {
		return mStopArea;
	}

	public final Line getLine() {
		return mLine;
	}

	/**
	 * Out-of-range positions return null instead of throwing.
	 */
	public final ProximityTemplateType.ProximityFinalType getFinalType(final int position) {
		if (position >= 0 && position < MAX_TIME_SHOWN) {
			return mFinalType[position];
		}
		return null;
	}

	/**
	 * Always MAX_TIME_SHOWN, however many slots are filled; callers must check getFinalType for
	 * null.
	 */
	public int getFinalTypeSize() {
		return mFinalType.length;
	}

	/**
	 * Needs a Context and a non-null line. Both icon ids are resolved here in LARGE size, and the
	 * parcel later carries them as plain ints.
	 */
	public void setLine(Context context, final Line line) {
		mLine = line;
		mIconGroupId = IconHelper.getGroupIconId(context, mLine.getGroupOfLinesId(), IconManager.ICON_SIZE.LARGE);
		mIconLineId = IconHelper.getLineIconId(context, mLine, IconManager.ICON_SIZE.LARGE);
	}

	public int getIconGroupId() {
		return mIconGroupId;
	}

	public int getIconLineId() {
		return mIconLineId;
	}

	@Override
	public boolean equals(final Object o) {
		// Items lacking line, stop place or direction are equal only to themselves; complete ones
		// must match on all three fields.
		if (this == o) {
			return true;
		} else if (o == null || getClass() != o.getClass()) {
			return false;
		} else if (mLine != null && mStopArea != null && mDirection != null) {
			final NextStopsOnLineCache that = (NextStopsOnLineCache) o;
			return that.getStopPlace() != null
					&& that.getDirection() != null
					&& that.getLine() != null
					&& mStopArea.equals(that.getStopPlace())
					&& mDirection.equals(that.getDirection())
					&& mLine.equals(that.getLine());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Follows equals: complete items hash by stop place, incomplete ones by identity. Setting
		// the line, stop place or direction changes both results, so an item must not be changed
		// while stored in a hash-based collection.
		return (mLine != null && mStopArea != null && mDirection != null) ? mStopArea.hashCode() : System.identityHashCode(this);
	}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * mFinalType and currentTime are not written; the parcel constructor recomputes the former and
     * leaves currentTime null.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(mStopArea, flags);
        dest.writeParcelable(mLine, flags);
        dest.writeParcelable(mDirection, flags);
        dest.writeInt(mIconGroupId);
        dest.writeInt(mIconLineId);
        dest.writeParcelable(mScheduleBookmark, flags);
        dest.writeParcelable(mLocation, flags);
        dest.writeDouble(mDistance);
        dest.writeParcelable(mData, flags);
        dest.writeLong(mUniqueId);
		dest.writeParcelable(mStopPointInDirection, flags);
    }

	@Override
	public String toString() {
		// Falls back to the superclass form unless the line, its group of lines and the stop place
		// are all present.
		if (mLine == null
				|| mLine.getGroupOfLines() == null
				|| mStopArea == null) {
			return super.toString();
		}
		return new StringBuilder()
				.append(mLine.toString())
				.append(" > ")
				.append(mDirection.getName())
				.append(" > ")
				.append(mStopArea.getName())
				.toString();
	}
}
