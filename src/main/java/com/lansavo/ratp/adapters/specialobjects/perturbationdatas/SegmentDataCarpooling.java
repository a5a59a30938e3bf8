/*
 * Carpooling segment data reported as SEGMENT_TYPE.CARPOOLING: times, pictogram data, start and
 * end addresses, driver name and rating, duration, distance and web URL, all set once by the
 * constructor. The expanded flag is the only state that changes afterwards, through toggleExpand.
 * The pictogram data and walk-line visibility flags are not final, but nothing in this class
 * reassigns them.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import com.lansavo.ratp.adapters.segmenttype.ISegmentType;

/**
 * Class of carpooling segments
 */
public class SegmentDataCarpooling implements ISegmentData {

	private final String startTime;
	private final String endTime;
	private DataPictoLine pictoLineData;
	private final String startAddress;
	private final String startPostalCodeCity;
	private final String endAddress;
	private final String endPostalCodeCity;
	private final String driverName;
	/**
	 * Boxed Integer, so it can hold null; unboxing a null rating throws NullPointerException.
	 */
	private final Integer driverRating;
	private final String duration;
	private final String distance;
	private final String webUrl;
	/**
	 * Starts at the value passed in and flips on each toggleExpand call, for example false becomes
	 * true, then false again.
	 */
	private boolean isExpanded;
	/**
	 * Both walk-line flags are fixed at construction and only read through their getters.
	 */
	private boolean isLineStartWalkVisible;
	private boolean isLineEndWalkVisible;


	@Override
	public ISegmentType.SEGMENT_TYPE getType() {
		return ISegmentType.SEGMENT_TYPE.CARPOOLING;
	}

	/**
	 * Every argument is stored as given, with no null checks or copying.
	 */
	public SegmentDataCarpooling(final String startTime, final String endTime, final
	DataPictoLine pictoLineData, final String startAddress,
								 final String startPostalCodeCity, final String endAddress, final
								 String endPostalCodeCity, final String driverName,
								 final Integer driverRating, final String duration,
								 final String distance, final String webUrl, final boolean
										 isExpanded,
								 final boolean isLineStartWalkVisible, final boolean isLineEndWalkVisible) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.pictoLineData = pictoLineData;
		this.startAddress = startAddress;
		this.startPostalCodeCity = startPostalCodeCity;
		this.endAddress = endAddress;
		this.endPostalCodeCity = endPostalCodeCity;
		this.driverName = driverName;
		this.driverRating = driverRating;
		this.duration = duration;
		this.distance = distance;
		this.webUrl = webUrl;
		this.isExpanded = isExpanded;
		this.isLineStartWalkVisible = isLineStartWalkVisible;
		this.isLineEndWalkVisible = isLineEndWalkVisible;
	}

	public void toggleExpand() {
		isExpanded = !isExpanded;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public DataPictoLine getPictoLineData() {
		return pictoLineData;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public String getStartPostalCodeCity() {
		return startPostalCodeCity;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public String getEndPostalCodeCity() {
		return endPostalCodeCity;
	}

	public String getDriverName() {
		return driverName;
	}

	public Integer getDriverRating() {
		return driverRating;
	}

	public String getDuration() {
		return duration;
	}

	public String getDistance() {
		return distance;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public boolean isLineStartWalkVisible() {
		return isLineStartWalkVisible;
	}

	public boolean isLineEndWalkVisible() {
		return isLineEndWalkVisible;
	}
}
