/*
 * Holds one bicycle leg: graphic instructions, start and end points, an emission comparison,
 * guidance and geometry. It is filled from XML through Simple annotations or from JSON that
 * ignores unknown properties, and it is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same six fields in the same order.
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

@JsonIgnoreProperties(ignoreUnknown = true)
public class BicycleSegmentDetails extends SegmentDetails implements Parcelable {
	@Attribute(required = false)
	private String type;

    /**
     * Starts as an empty list, so the Parcel constructor can fill it in place and
     * addGraphicInstructions never meets null.
     */
    @ElementList(required = false)
	private List<GraphicInstruction> graphicInstructions = new ArrayList<GraphicInstruction>();

    @Element(required = false)
	private BicycleRIGeoPoint startPoint;

    @Element(required = false)
	private BicycleRIGeoPoint endPoint;

	@Element(required = false)
	private EcoComparator ecoComparator;

	/**
	 * guidance and geometry carry no XML annotation; they are set through setters or the parcel.
	 */
	private Guidance guidance;

    private Geometry geometry;

	public BicycleSegmentDetails() {
    }

	public static final Creator<BicycleSegmentDetails> CREATOR = new Creator<BicycleSegmentDetails>() {
		@Override
		public BicycleSegmentDetails createFromParcel(final Parcel in) {
			return new BicycleSegmentDetails(in);
		}

		@Override
		public BicycleSegmentDetails[] newArray(final int size) {
			return new BicycleSegmentDetails[size];
		}
	};

    /**
     * Reads in the order writeToParcel writes: the typed list first, then five values through
     * readValue. A value written as null reads back as null. type is not parceled, so it stays
     * null in the copy.
     */
    public BicycleSegmentDetails(Parcel in) {
        super();
        in.readTypedList(graphicInstructions, GraphicInstruction.CREATOR);
        // The cast holds because setStartPoint and setEndPoint accept only BicycleRIGeoPoint, so
        // that is what writeValue recorded.
        startPoint = (BicycleRIGeoPoint) in.readValue(RIGeoPoint.class.getClassLoader());
        endPoint =  (BicycleRIGeoPoint) in.readValue(RIGeoPoint.class.getClassLoader());
        ecoComparator = (EcoComparator) in.readValue(EcoComparator.class.getClassLoader());
        guidance = (Guidance) in.readValue(Guidance.class.getClassLoader());
        geometry = (Geometry) in.readValue(Geometry.class.getClassLoader());
    }

    /**
	 * Gets the guidance.
	 * 
	 * @return the guidance
	 */
	public Guidance getGuidance() {
		return guidance;
	}

	/**
	 * Sets the guidance.
	 * 
	 * @param guidance
	 *            the guidance to set
	 */
	public void setGuidance(final Guidance guidance) {
		this.guidance = guidance;
	}

	/**
	 * Gets the geometry.
	 * 
	 * @return the geometry
	 */
	public Geometry getGeometry() {
		return geometry;
	}

	/**
	 * Sets the geometry.
	 * 
	 * @param geometry
	 *            the geometry to set
	 */
	public void setGeometry(final Geometry geometry) {
		this.geometry = geometry;
	}

	/**
     * Gets the ecoComparator.
     * 
     * @return the ecoComparator
     */
    public EcoComparator getEcoComparator() {
        return ecoComparator;
    }

    /**
     * Sets the ecoComparator.
     * 
     * @param ecoComparator
     *            the ecoComparator to set
     */
    public void setEcoComparator(final EcoComparator ecoComparator) {
        this.ecoComparator = ecoComparator;
    }
    
    /**
     * Returned as the base type RIGeoPoint, although only a BicycleRIGeoPoint can be stored.
     */
    public RIGeoPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(final BicycleRIGeoPoint startPoint) {
        this.startPoint = startPoint;
    }

    public RIGeoPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(final BicycleRIGeoPoint endPoint) {
        this.endPoint = endPoint;
    }

	/**
	 * Returns the field itself, so a caller's changes reach this object and the next parcel write.
	 */
	public List<GraphicInstruction> getGraphicInstructions() {
		return graphicInstructions;
	}

	/**
	 * Appends one instruction to the end of the list; duplicates are kept.
	 */
	public void addGraphicInstructions(final GraphicInstruction graphicInstructions) {
		this.graphicInstructions.add(graphicInstructions);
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
        dest.writeValue(guidance);
        dest.writeValue(geometry);
    }
}
