/*
 * Details of a walking segment: an ordered list of graphic instructions plus start and end points,
 * all mapped from optional XML elements. The instruction list starts empty and grows through
 * addGraphicInstructions. Parceling writes the instructions, then the start point, then the end
 * point, and the Parcel constructor reads them back in that same order.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WalkSegmentDetails extends SegmentDetails {

    @Attribute(required = false)
    private String type;

    /**
     * Created up front so addGraphicInstructions and readTypedList can fill it without a null
     * check; getGraphicInstructions returns this live list.
     */
    @ElementList(required = false)
    private List<GraphicInstruction> graphicInstructions = new ArrayList<GraphicInstruction>();
    @Element(required = false)
    private RIGeoPoint startPoint;
    @Element(required = false)
    private RIGeoPoint endPoint;

    @Element(required = false)
    private EcoComparator ecoComparator;

    public WalkSegmentDetails() {
    }

    public WalkSegmentDetails(Parcel parcel) {
        // Fills the initializer-created list in place and must come first, matching the first
        // write in writeToParcel.
        parcel.readTypedList(this.graphicInstructions, GraphicInstruction.CREATOR);
        // readValue returns null when a null point was written, so either point may be null after
        // unparceling.
        this.startPoint = (RIGeoPoint) parcel.readValue(RIGeoPoint.class.getClassLoader());
        this.endPoint = (RIGeoPoint) parcel.readValue(RIGeoPoint.class.getClassLoader());
    }

    public EcoComparator getEcoComparator() {
        return ecoComparator;
    }

    public void setEcoComparator(EcoComparator ecoComparator) {
        this.ecoComparator = ecoComparator;
    }

    public List<GraphicInstruction> getGraphicInstructions() {
        return graphicInstructions;
    }

    public void addGraphicInstructions(GraphicInstruction graphicInstructions) {
        this.graphicInstructions.add(graphicInstructions);
    }

    public RIGeoPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(RIGeoPoint startPoint) {
        this.startPoint = startPoint;
    }

    public RIGeoPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(RIGeoPoint endPoint) {
        this.endPoint = endPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.graphicInstructions);
        // The start point is written before the end point, and the Parcel constructor reads them
        // in the same sequence.
        dest.writeValue(this.startPoint);
        dest.writeValue(this.endPoint);
    }

    public static final Parcelable.Creator<WalkSegmentDetails> CREATOR = new Parcelable.Creator<WalkSegmentDetails>() {
        @Override
        public WalkSegmentDetails createFromParcel(Parcel parcel) {
            return new WalkSegmentDetails(parcel);
        }

        @Override
        public WalkSegmentDetails[] newArray(int size) {
            return new WalkSegmentDetails[size];
        }
    };

}
