/*
 * Scooter segment data reported as SEGMENT_TYPE.SCOOTER: times, pictogram data, start and end
 * addresses, scooter name, battery distance text, duration, web URL and the start and end round
 * drawables, all set once by the constructor. The expanded flag is the only value changed
 * afterwards, through toggleExpand. The other non-final fields, such as the pictogram data,
 * drawables and walk-line flags, are never reassigned within this class.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import android.graphics.drawable.Drawable;

import com.lansavo.ratp.adapters.segmenttype.ISegmentType;

public class SegmentDataScooter implements ISegmentData {

    private final String startTime;
    private final String endTime;
    private DataPictoLine pictoLineData;
    private final String startAddress;
    private final String startPostalCodeCity;
    private final String endAddress;
    private final String endPostalCodeCity;
    private final String scooterName;
    /**
     * Kept as text rather than a number, so any formatting happens before construction.
     */
    private final String scooterBatteryDistance;
    private final String duration;
    private final String webUrl;
    /**
     * Starts at the constructor value and flips on each toggleExpand call; two calls restore it.
     */
    private boolean isExpanded;
    /**
     * Drawables are stored by reference, so this object shares the same instances the caller
     * passed.
     */
    private Drawable startRound;
    private Drawable endRound;
    /**
     * Walk-line visibility flags are fixed at construction and only read through their getters.
     */
    private boolean isLineStartWalkVisible;
    private boolean isLineEndWalkVisible;


    @Override
    public ISegmentType.SEGMENT_TYPE getType() {
        return ISegmentType.SEGMENT_TYPE.SCOOTER;
    }

    /**
     * Stores each argument as given, with no null checks; scooterBatteryDistance and duration
     * arrive already as strings.
     */
    public SegmentDataScooter(final String startTime, final String endTime, final
    DataPictoLine pictoLineData, final String startAddress,
                              final String startPostalCodeCity, final String endAddress, final
                              String endPostalCodeCity, final String scooterName,
                              final String scooterBatteryDistance, final String duration,
                              final String webUrl, final boolean
                                      isExpanded, final Drawable startRound, final Drawable
                                      endRound,
                              final boolean isLineStartWalkVisible, final boolean isLineEndWalkVisible) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.pictoLineData = pictoLineData;
        this.startAddress = startAddress;
        this.startPostalCodeCity = startPostalCodeCity;
        this.endAddress = endAddress;
        this.endPostalCodeCity = endPostalCodeCity;
        this.scooterName = scooterName;
        this.scooterBatteryDistance = scooterBatteryDistance;
        this.duration = duration;
        this.webUrl = webUrl;
        this.isExpanded = isExpanded;
        this.startRound = startRound;
        this.endRound = endRound;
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

    public String getScooterName() {
        return scooterName;
    }

    public String getScooterBatteryDistance() {
        return scooterBatteryDistance;
    }

    public String getDuration() {
        return duration;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public Drawable getStartRound() {
        return startRound;
    }

    public Drawable getEndRound() {
        return endRound;
    }

    public boolean isLineStartWalkVisible() {
        return isLineStartWalkVisible;
    }

    public boolean isLineEndWalkVisible() {
        return isLineEndWalkVisible;
    }
}
