/*
 * Immutable holder for one special-walk leg of an itinerary: exit details, connection duration
 * text, a coordinate pair and start and end points, all stored by the constructor as given.
 * getType reports SPECIAL_WALK, so code handling ISegmentData can tell this leg apart from the
 * transport, walk and wait legs. The getters return the stored references, so the String arrays
 * are shared between whoever built the object and every caller.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import com.lansavo.ratp.adapters.segmenttype.ISegmentType;
import com.lansavo.ratp.bo.RIGeoPoint;

public class SegmentDataSpecialWalk implements ISegmentData {

    private final CharSequence correspDuration;
    private final String       exitNumber;
    private final String       exitTxt;
    private final String[]     exitPlates;
    private final String[]     exitOtherMentions;
    private final String[]     exitMentions;
    /**
     * Boxed, so it can be null when no colour is given; callers that unbox it must check first.
     */
    private final Integer      exitMentionColor;
    private final Integer      exitMentionBackground;
    private final int          parisine;
    private final boolean      isDataVisible;
    /**
     * Numeric form of the exit, kept beside the exitNumber string; the constructor does not derive
     * one from the other, so the caller must keep them consistent.
     */
    private final int          exitNumberIntValue;
    private final double       longitude;
    private final double       latitude;

    @Override
    public ISegmentType.SEGMENT_TYPE getType() {
        return ISegmentType.SEGMENT_TYPE.SPECIAL_WALK;
    }

    private final RIGeoPoint startPoint;
    private final RIGeoPoint endPoint;

    /**
     * Arguments are positional and several share a type: parisine and exitNumberIntValue are
     * adjacent ints, longitude comes before latitude, and isDataVisible sits second although its
     * field is declared later, so a swapped pair still compiles but stores wrong values.
     * mentionColor and mentionBackground land in exitMentionColor and exitMentionBackground.
     */
    public SegmentDataSpecialWalk(final CharSequence correspDuration, final boolean isDataVisible,
                                  final String exitNumber, final String exitTxt,
                                  final String[] exitPlates, final String[] exitOtherMentions,
                                  final String[] exitMentions, final Integer mentionColor,
                                  final Integer mentionBackground, final int parisine,
                                  final int exitNumberIntValue, final double longitude, final double latitude,
                                  final RIGeoPoint startPoint, final RIGeoPoint endPoint) {

        this.correspDuration = correspDuration;
        this.exitNumber = exitNumber;
        this.exitTxt = exitTxt;
        this.exitPlates = exitPlates;
        this.exitOtherMentions = exitOtherMentions;
        this.exitMentions = exitMentions;
        this.exitMentionColor = mentionColor;
        this.exitMentionBackground = mentionBackground;
        this.parisine = parisine;
        this.isDataVisible = isDataVisible;
        this.exitNumberIntValue = exitNumberIntValue;
        this.longitude = longitude;
        this.latitude = latitude;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public boolean isDataVisible() {
        return isDataVisible;
    }

    public String[] getExitMentions() {
        return exitMentions;
    }

    public Integer getExitMentionBackground() {
        return exitMentionBackground;
    }

    public int getParisine() {
        return parisine;
    }

    public CharSequence getCorrespDuration() {
        return correspDuration;
    }

    public String getExitNumber() {
        return exitNumber;
    }

    public String getExitTxt() {
        return exitTxt;
    }

    public String[] getExitPlates() {
        return exitPlates;
    }

    public String[] getExitOtherMentions() {
        return exitOtherMentions;
    }

    public int getExitNumberIntValue() {
        return exitNumberIntValue;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public Integer getExitMentionColor() {
        return exitMentionColor;
    }

    public RIGeoPoint getStartPoint() {
        return startPoint;
    }

    public RIGeoPoint getEndPoint() {
        return endPoint;
    }
}
