/*
 * Bicycle segment data reported as SEGMENT_TYPE.BICYCLE. Times, start and end names, duration,
 * intermediate station names and availability texts are set once; the expanded flag starts false
 * and flips on each toggle call.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import com.lansavo.ratp.adapters.segmenttype.ISegmentType;

public class SegmentDataBicycle implements ISegmentData {
	private final String startTime;
	private final String endTime;
	private final String startName;
	private final String endName;
	private final CharSequence duration;
	/**
	 * Stored as the caller's array without copying, and getStationNames returns that same array,
	 * so changes to it show through.
	 */
	private final CharSequence[] stationNames;
	private final String availableVelibs;
	private final String availableStands;
	/**
	 * Only toggle changes this; two calls restore the original state.
	 */
	private boolean expanded = false;

	public SegmentDataBicycle(final String startTime, final String endTime, final String
			startName, final String endName, final CharSequence duration,
			final CharSequence[] stationNames, final String availableVelibs,
			final String availableStands) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.startName = startName;
		this.endName = endName;
		this.duration = duration;
		this.stationNames = stationNames;
		this.availableVelibs = availableVelibs;
		this.availableStands = availableStands;
	}

	@Override
	public ISegmentType.SEGMENT_TYPE getType() {
		return ISegmentType.SEGMENT_TYPE.BICYCLE;
	}

	public void toggle() {
		expanded = !expanded;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartName() {
		return startName;
	}

	public String getEndName() {
		return endName;
	}

	public CharSequence getDuration() {
		return duration;
	}

	public CharSequence[] getStationNames() {
		return stationNames;
	}

	public String getAvailableVelibs() {
		return availableVelibs;
	}

	public String getAvailableStands() {
		return availableStands;
	}

	public boolean isExpanded() {
		return expanded;
	}
}
