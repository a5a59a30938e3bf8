/*
 * Details of a walking segment: an ordered list of graphic instructions, optional start and end
 * points, and an eco comparison. SegmentDetails.setBoundsTo reads all three point sources to size
 * a map. The parcel constructor and writeToParcel move the same four fields in the same order.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.GraphicInstruction;
import com.lansavo.ratp.bo.RIGeoPoint;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@JsonIgnoreProperties( ignoreUnknown = true)
public class WalkSegmentDetails extends SegmentDetails {

    /**
     * Filled from the "type" XML attribute, but not parcelled, so it is null after unparcelling.
     */
    @Attribute(required = false, name = "type")
    private String type;

    /**
     * Initialised here because readTypedList fills an existing list, and setBoundsTo loops over it
     * without a null check.
     */
    @ElementList(required = false)
    private List<GraphicInstruction> graphicInstructions = new ArrayList<GraphicInstruction>();

    @Element(required=false)
    private RIGeoPoint startPoint;

    @Element(required=false)
    private RIGeoPoint endPoint;

    @Element(required = false)
    private EcoComparator ecoComparator;

    public WalkSegmentDetails() {
    }

    public EcoComparator getEcoComparator() {
        return ecoComparator;
    }

    public void setEcoComparator(EcoComparator ecoComparator) {
        this.ecoComparator = ecoComparator;
    }

    /**
     * Reads instructions, start, end, then eco comparison, the order writeToParcel writes them;
     * the list field is already initialised when this body runs.
     */
    public WalkSegmentDetails(Parcel in) {
        in.readTypedList(graphicInstructions, GraphicInstruction.CREATOR);
        startPoint = (RIGeoPoint) in.readValue(RIGeoPoint.class.getClassLoader());
        endPoint = (RIGeoPoint) in.readValue(RIGeoPoint.class.getClassLoader());
        ecoComparator = (EcoComparator) in.readValue(EcoComparator.class.getClassLoader());
    }

    public static final Parcelable.Creator<WalkSegmentDetails> CREATOR = new Parcelable.Creator<WalkSegmentDetails>() {
        public WalkSegmentDetails createFromParcel(Parcel in) {
            return new WalkSegmentDetails(in);
        }
        public WalkSegmentDetails[] newArray(int size) {
            return new WalkSegmentDetails[size];
        }
    };

    /**
     * Returns the live list, not a copy.
     */
    public List<GraphicInstruction> getGraphicInstructions() {
        return graphicInstructions;
    }

    /**
     * Appends a single instruction to the existing list; there is no setter that replaces it.
     */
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
        dest.writeTypedList(graphicInstructions);
        dest.writeValue(startPoint);
        dest.writeValue(endPoint);
        dest.writeValue(ecoComparator);
    }

}
