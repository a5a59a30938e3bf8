/*
 * Summarises an ItineraryResultat for display. setData walks the segments of the result's first
 * itinerary and fills parallel lists of group icon, line icon, group-of-lines id, line id and line
 * code, one entry per listed transport or bicycle segment. The positional getters then read those
 * lists by index. Start and end points and the list position are set from outside, and equals
 * combines them with the duration and the line icons. The whole state, including the wrapped
 * result, goes through a Parcel, and the constructor reads it back in the order writeToParcel
 * writes it.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.RIGeoPoint;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;

import fr.bramero.mobile.bo.ri.BicycleSegmentDetails;
import fr.bramero.mobile.bo.ri.ItineraryResultat;
import fr.bramero.mobile.bo.ri.RIItinerary;
import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.bo.ri.SegmentDetails;
import fr.bramero.mobile.bo.ri.TransportSegmentDetails;

import java.util.ArrayList;
import java.util.List;

public class ItineraryResultatCache extends Cache<ItineraryResultat> implements Parcelable {

	/**
	 * setData resets this to 0 on each rebuild with data; the parcel carries whatever value it
	 * holds.
	 */
	private int iconTrafficId = R.drawable.ic_trafic_information;
	/**
	 * Position of this entry as a group in a list view, stored for the caller and kept across
	 * parceling.
	 */
	private int mGroupPositionInListView;
	private RIStartEndPoint start;
	private RIStartEndPoint end;
	private int duration;
	/**
	 * These lists stay null until setData receives non-null data or the parcel constructor runs.
	 * In that state getLinesSize reports 0, but the positional getters would throw.
	 */
	private List<Integer> iconsGroupId;
	private List<Integer> iconsLineId;
	private List<String> linesCodes;
	private List<Integer> groupOfLinesIds;
	private List<Integer> listLinesId;
	/**
	 * setData resets this to an empty list and adds nothing to it; equals compares it element by
	 * element through RIGeoPointsByLine.equals.
	 */
	private List<RIGeoPointsByLine> geoPoints;

	public ItineraryResultatCache(Context context, ItineraryResultat itineraryResultat) {
		super(context, itineraryResultat);
	}

	/**
	 * Start and end stop of one line leg. Equality calls stopStart.equals and stopEnd.equals
	 * directly, so both points must be non-null on the receiving side. As an inner class, each
	 * instance is tied to an enclosing cache.
	 */
	public class RIGeoPointsByLine {
		public RIGeoPoint stopStart;
		public RIGeoPoint stopEnd;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			RIGeoPointsByLine that = (RIGeoPointsByLine) o;

			return stopStart.equals(that.stopStart) && stopEnd.equals(that.stopEnd);
		}
	}

	/**
	 * Order-insensitive check of the line icon ids: the sizes must match and every id of this
	 * cache must appear in lines. Duplicates aren't counted, so [3, 3, 5] matches [3, 5, 5]. A
	 * null list on either side gives false.
	 */
	public boolean equalsListLineId(List<Integer> lines) {
		boolean found = true;

		if (iconsLineId != null && lines != null && iconsLineId.size() == lines.size()) {
			for (Integer line : iconsLineId) {
				if (!lines.contains(line)) {
					found = false;
					break;
				}
			}
		} else {
			found = false;
		}
		return found;
	}

	/**
	 * Returns true when both lists are null and false when only one is. Otherwise it returns true
	 * only if each pair of this cache is contained in rhs. The check runs one way, so an empty
	 * geoPoints matches any non-null rhs.
	 */
	public boolean equalsGeoPoints(List<RIGeoPointsByLine> rhs) {
		boolean found = true;
		if (geoPoints != null || rhs != null) {

			if (geoPoints != null && rhs != null) {
				for (RIGeoPointsByLine riGeoPointsByLine : geoPoints) {
					if (!rhs.contains(riGeoPointsByLine)) {
						found = false;
						break;
					}
				}
			} else {
				found = false;
			}
		}
		return found;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ItineraryResultatCache that = (ItineraryResultatCache) o;
		if (duration != that.duration) return false;

		if (start != null ? !start.equals(that.start) : that.start != null)
			return false;
		if (end != null ? !end.equals(that.end) : that.end != null)
			return false;

		// When iconsLineId is set, the line-icon comparison alone decides the result and geoPoints
		// is not consulted; geoPoints is compared only when this cache has no line icons.
		if (iconsLineId != null) {
			return equalsListLineId(that.iconsLineId);
		} else {
			if (that.iconsLineId != null) {
				return false;
			}
		}
		if (geoPoints != null) {
			return equalsGeoPoints(that.geoPoints);

		} else {
			if (that.geoPoints != null) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Only duration feeds the hash. Since equals rejects differing durations, equal caches
		// always share a hash, while trips of the same length collide.
		return duration;
	}

    /**
     * The lists are rebuilt only for non-null data and filled from the result's first itinerary
     * (the one getItinerary returns). Entry i of every list describes the same segment, so anything added to one
     * list must be added to all of them.
     */
    @Override
    public void setData(Context context, ItineraryResultat data) {
		mData = data;
        if(mData != null) {
            iconsGroupId = new ArrayList<Integer>();
            iconsLineId = new ArrayList<Integer>();
            listLinesId = new ArrayList<Integer>();
            geoPoints = new ArrayList<RIGeoPointsByLine>();
            groupOfLinesIds = new ArrayList<Integer>();
            linesCodes = new ArrayList<String>();
            iconTrafficId = 0;

            // With no itinerary the lists stay empty and duration keeps its previous value.
            if (mData.getNbItineraries() >= 1) {
                final RIItinerary itinerary = mData.getItineraries().get(0);
                // Stored for equals and hashCode; getDuration reads the itinerary again instead of
                // this field.
                duration = itinerary.getDuration();
                for (final Segment segment : itinerary.getItinerarySegments()) {
                    final SegmentDetails segmentDetails = segment.getDetails();
                    // Segments whose details are neither transport nor bicycle add no entry, so
                    // list indices follow listed segments, not segment positions. Example: a
                    // transport, an other-type and a bicycle segment give two entries, 0 for the
                    // transport leg and 1 for the bicycle leg.
                    if (isSegmentTypeTransport(segmentDetails)) {
                        TransportSegmentDetails tsd = (TransportSegmentDetails) segment.getDetails();
                        // A transport segment needs a group of lines, a line and a group icon
                        // other than -1 to be listed. Otherwise nothing is added to any list,
                        // which keeps them aligned.
                        if(tsd.getGroupOfLines() != null) {
                            int gofId = tsd.getGroupOfLines().getId();
                            if(tsd.getLine() != null) {
                                int grpIconId = IconHelper.getGroupIconId(context, gofId, IconManager.ICON_SIZE.LARGE);
                                int lineIconId = IconHelper.getLineIconId(context, gofId, tsd.getLine().getCode(), IconManager.ICON_SIZE.LARGE);
                                if(grpIconId != -1) {
                                    iconsLineId.add(lineIconId);
                                    // A group icon id of 0 falls back to the ic_optile_64
                                    // drawable; the line icon is stored as returned.
                                    iconsGroupId.add(grpIconId == 0 ? R.drawable.ic_optile_64 : grpIconId);
                                    groupOfLinesIds.add(gofId);
                                    listLinesId.add(tsd.getLine().getId());
                                    linesCodes.add(tsd.getLine().getCode());
                                }
                            }

                        }
                    } else if (isSegmentTypeBicycle(segmentDetails)) {
                        // Bicycle legs get placeholders: -1 for line icon, group and line ids,
                        // null for the code, and the velib drawable as group icon. Callers must
                        // handle -1 and null at these positions.
                        iconsLineId.add(-1);
                        iconsGroupId.add(R.drawable.velib);
                        groupOfLinesIds.add(-1);
                        listLinesId.add(-1);
                        linesCodes.add(null);
                    }
                }
            }
        }
    }

	/**
	 * Returns null when there is no data or no itinerary, unlike getDuration.
	 */
	public RIItinerary getItinerary() {
		return mData != null && !mData.getItineraries().isEmpty() ? mData.getItineraries().get(0) : null;
	}

	/**
	 * Sized by iconsGroupId, which matches the size of every parallel list; 0 before data is set.
	 */
	public int getLinesSize() {
		return iconsGroupId != null ? iconsGroupId.size() : 0;
	}

	/**
	 * The positional getters expect 0 <= position < getLinesSize(); otherwise the list throws
	 * IndexOutOfBoundsException.
	 */
	public int getGroupIconId(int position) {
		return iconsGroupId.get(position);
	}

	public int getGroupOfLinesId (int position) {
		return groupOfLinesIds.get(position);
	}

	public int getLineIconId(int position) {
		return iconsLineId.get(position);
	}

	public String getLinesCodes(int position) {
		return linesCodes.get(position);
	}

	private boolean isSegmentTypeTransport(final SegmentDetails segmentDetails) {
		return segmentDetails != null
				&& segmentDetails instanceof TransportSegmentDetails;
	}

	private boolean isSegmentTypeBicycle(final SegmentDetails segmentDetails) {
		return segmentDetails != null
				&& segmentDetails instanceof BicycleSegmentDetails;
	}

	/**
	 * Reads the first itinerary directly, so it throws when mData is null or holds no itinerary;
	 * the cached duration field is not used.
	 */
	public int getDuration() {
		return mData.getItineraries().get(0).getDuration();
	}

	public int getGroupPositionInListView() {
		return mGroupPositionInListView;
	}

	public void setGroupPositionInListView(int groupPositionInListView) {
		this.mGroupPositionInListView = groupPositionInListView;
	}

	public RIStartEndPoint getStart() {
		return start;
	}

	public void setStart(RIStartEndPoint start) {
		this.start = start;
	}

	public RIStartEndPoint getEnd() {
		return end;
	}

	public void setEnd(RIStartEndPoint end) {
		this.end = end;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later read. setData is not called, so the restored lists are used as
	 * written rather than recomputed from mData.
	 */
	protected ItineraryResultatCache(Parcel in) {
		mGroupPositionInListView = in.readInt();
		start = in.readParcelable(RIStartEndPoint.class.getClassLoader());
		end = in.readParcelable(RIStartEndPoint.class.getClassLoader());
		duration = in.readInt();

		iconsGroupId = new ArrayList<Integer>();
		in.readList(iconsGroupId, Integer.class.getClassLoader());
		iconsLineId = new ArrayList<Integer>();
		in.readList(iconsLineId, Integer.class.getClassLoader());
		listLinesId = new ArrayList<Integer>();
		in.readList(listLinesId, Integer.class.getClassLoader());
		geoPoints = new ArrayList<RIGeoPointsByLine>();
		in.readList(geoPoints, RIGeoPointsByLine.class.getClassLoader());
		groupOfLinesIds = new ArrayList<Integer>();
		in.readList(groupOfLinesIds, Integer.class.getClassLoader());
		linesCodes = new ArrayList<String>();
		in.readList(linesCodes, String.class.getClassLoader());

		iconTrafficId = in.readInt();
		mData = in.readParcelable(ItineraryResultat.class.getClassLoader());
		// mUniqueId, inherited from Cache, is written last and restored last.
		mUniqueId = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mGroupPositionInListView);
		dest.writeParcelable(start, flags);
		dest.writeParcelable(end, flags);
		dest.writeInt(duration);

		dest.writeList(iconsGroupId);
		dest.writeList(iconsLineId);
		dest.writeList(listLinesId);
		dest.writeList(geoPoints);
		dest.writeList(groupOfLinesIds);
		dest.writeList(linesCodes);

		dest.writeInt(iconTrafficId);
		dest.writeParcelable(mData, flags);
		dest.writeLong(mUniqueId);
	}

	/**
	 * Lets Android rebuild instances from a Parcel through the protected constructor.
	 */
	public static final Creator<ItineraryResultatCache> CREATOR = new Creator<ItineraryResultatCache>() {
		@Override
		public ItineraryResultatCache createFromParcel(Parcel in) {
			return new ItineraryResultatCache(in);
		}

		@Override
		public ItineraryResultatCache[] newArray(int size) {
			return new ItineraryResultatCache[size];
		}
	};
}
