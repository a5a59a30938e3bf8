/*
 * Display data for one transport leg of an itinerary: departure and arrival times, duration, line
 * pictograms and colour, stop names and ids, the perturbation status and list, the stations
 * passed, start and end drawables, walk-line visibility flags and next-stop data. Every field
 * except stationOpened is fixed at construction. stationOpened starts false and only toggleStation
 * changes it, so the open or closed state of the station list lives on this data object for as
 * long as the object exists. The constructor is package-private, so instances are made from within
 * this package. NextStopData groups the stop area, line and direction ids with a line state and
 * compares them by value.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.lansavo.ratp.adapters.segmenttype.ISegmentType;

import fr.bramero.mobile.bo.ri.FdrNextStopItem;
import fr.bramero.mobile.bo.ri.Segment;

public class SegmentDataTransport implements ISegmentData {

    /**
     * The only mutable field; it is not final so that toggleStation can flip it after
     * construction.
     */
    private boolean stationOpened;
    private final String dateStart;
    private final String dateEnd;
    private final int duration;
    private final DataPictoLine linePics;
    private final CharSequence FromName;
    private final CharSequence toName;
    private final Integer firstStopPointId;
    private final CharSequence to2Name;
    private final Integer lastStopPointId;
    private final int lineColor;
    private final Segment.ImpactPerturbationType status;
    private final String stationsInformation;
    /**
     * Generic array of Pair, stored and returned without copying, so an element a caller changes
     * is seen by every later reader.
     */
    private final Pair<Integer, String>[] stations;
    private final DataPerturbation[] perturbations;
    private final Drawable startRound;
    private final Drawable endRound;
    private final boolean isLineStartWalkVisible;
    private final boolean isLineEndWalkVisible;
    private final NextStopData nextStopData;

    @Override
    public ISegmentType.SEGMENT_TYPE getType() {
        return ISegmentType.SEGMENT_TYPE.TRANSPORT;
    }

    SegmentDataTransport(final String dateStart, final String dateEnd, final int duration,
                         final DataPictoLine linePics, final CharSequence fromName,
                         final CharSequence toName, final Integer firstStopPointId,
                         final CharSequence to2Name, final Integer lastStopPointId,
                         final int lineColor, final Segment.ImpactPerturbationType status,
                         final String stationsInformation, final Pair<Integer, String>[] stations,
                         final DataPerturbation[] perturbations, final Drawable startRound,
                         final Drawable endRound, final boolean isLineStartWalkVisible,
                         final boolean isLineEndWalkVisible,
                         final NextStopData nextStopData) {

        stationOpened = false;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.duration = duration;
        this.linePics = linePics;
        FromName = fromName;
        this.toName = toName;
        this.firstStopPointId = firstStopPointId;
        this.to2Name = to2Name;
        this.lastStopPointId = lastStopPointId;
        this.lineColor = lineColor;
        this.status = status;
        this.stationsInformation = stationsInformation;
        this.stations = stations;
        stationOpened = false;
        this.perturbations = perturbations;
        this.startRound = startRound;
        this.endRound = endRound;
        this.isLineStartWalkVisible = isLineStartWalkVisible;
        this.isLineEndWalkVisible = isLineEndWalkVisible;
        this.nextStopData = nextStopData;
    }

    /**
     * Data of the next stop
     */
    public static class NextStopData {
        private int stopareaId;
        private int lineId;
        private int directionId;
        private FdrNextStopItem.LineState lineState;

        /**
         * Package-private, like the outer constructor, so only code in this package creates
         * next-stop data.
         */
        NextStopData(final int stopAreaId, final int lineId, final int directionId,
                     final FdrNextStopItem.LineState lineState) {
            stopareaId = stopAreaId;
            this.lineId = lineId;
            this.directionId = directionId;
            this.lineState = lineState;
        }

        /**
         * @return the stopareaId
         */
        public int getStopareaId() {
            return stopareaId;
        }

        /**
         * @return the lineId
         */
        public int getLineId() {
            return lineId;
        }

        /**
         * @return the directionId
         */
        public int getDirectionId() {
            return directionId;
        }

        /**
         * @return the lineState
         */
        public FdrNextStopItem.LineState getLineState() {
            return lineState;
        }

        /**
         * Two instances are equal only when their classes match exactly and all four fields agree;
         * lineState is compared by reference with ==.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            NextStopData that = (NextStopData) o;

            return stopareaId == that.stopareaId && lineId == that.lineId
                    && directionId == that.directionId && lineState == that.lineState;

        }

        @Override
        public int hashCode() {
            int result = stopareaId;
            result = 31 * result + lineId;
            result = 31 * result + directionId;
            result = 31 * result + (lineState != null ? lineState.hashCode() : 0);
            return result;
        }
    }

    public NextStopData getNextStopData() {
        return nextStopData;
    }

    /**
     * Flips stationOpened between false and true; calling it twice returns to the previous state,
     * and isStationOpened reports the current value.
     */
    public void toggleStation() {
        if (stationOpened) {
            stationOpened = false;
        } else {
            stationOpened = true;
        }
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public int getDuration() {
        return duration;
    }

    public DataPictoLine getLinePics() {
        return linePics;
    }

    public CharSequence getFromName() {
        return FromName;
    }

    public CharSequence getToName() {
        return toName;
    }

    public Integer getFirstStopPointId() {
        return firstStopPointId;
    }

    public CharSequence getTo2Name() {
        return to2Name;
    }

    public Integer getLastStopPointId() {
        return lastStopPointId;
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * Passed in unchanged; the class does not derive it from the perturbations array, so the two
     * are set independently by the caller.
     */
    public Segment.ImpactPerturbationType getStatus() {
        return status;
    }

    public String getStationsInformation() {
        return stationsInformation;
    }

    public Pair<Integer, String>[] getStations() {
        return stations;
    }

    public boolean isStationOpened() {
        return stationOpened;
    }

    public DataPerturbation[] getPerturbations() {
        return perturbations;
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
