/*
 * Extends SegmentDetails with guidance, geometry, start and end scooter points and an eco
 * comparison, bound from XML or JSON and passed between Android components as a Parcelable. The
 * superclass fields come first in the parcel, written by super.writeToParcel and read by
 * super(in). The five nested objects follow in one fixed order.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.simpleframework.xml.Element;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScooterSegmentDetails extends SegmentDetails implements Parcelable {

    @Element(required = false)
    private Guidance guidance;

    @Element(required = false)
    private Geometry geometry;

    @Element(required = false)
    private ScooterRIGeoPoint startPoint;

    @Element(required = false)
    private ScooterRIGeoPoint endPoint;

    @Element(required = false)
    private EcoComparator ecoComparator;

    public ScooterSegmentDetails() {
    }

    private ScooterSegmentDetails(final Parcel in) {
        // Must run first because the superclass fields come before this class's fields in the
        // parcel; reading them later would shift every value.
        super(in);
        this.guidance = in.readParcelable(Guidance.class.getClassLoader());
        this.geometry = in.readParcelable(Geometry.class.getClassLoader());
        // Both points are read with ScooterRIGeoPoint's class loader. writeParcelable also records
        // the concrete class, so each point comes back as a ScooterRIGeoPoint, or null if none was
        // written.
        this.startPoint = in.readParcelable(ScooterRIGeoPoint.class.getClassLoader());
        this.endPoint = in.readParcelable(ScooterRIGeoPoint.class.getClassLoader());
        this.ecoComparator = in.readParcelable(EcoComparator.class.getClassLoader());
    }

    public static final Parcelable.Creator<ScooterSegmentDetails> CREATOR = new Parcelable.Creator<ScooterSegmentDetails>() {
        @Override
        public ScooterSegmentDetails createFromParcel(final Parcel source) {
            return new ScooterSegmentDetails(source);
        }

        @Override
        public ScooterSegmentDetails[] newArray(final int size) {
            return new ScooterSegmentDetails[size];
        }
    };

    public Guidance getGuidance() {
        return guidance;
    }

    public void setGuidance(Guidance guidance) {
        this.guidance = guidance;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public ScooterRIGeoPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(ScooterRIGeoPoint startPoint) {
        this.startPoint = startPoint;
    }

    public ScooterRIGeoPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(ScooterRIGeoPoint endPoint) {
        this.endPoint = endPoint;
    }

    public EcoComparator    getEcoComparator() {
        return ecoComparator;
    }

    public void    setEcoComparator(final EcoComparator ecoComparator) {
        this.ecoComparator = ecoComparator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest,final int flags) {
        // Writes the inherited fields before the five nested objects. Each nested write passes on
        // the caller's flags, and a null field is written as a null marker that reads back as
        // null.
        super.writeToParcel(dest,flags);
        dest.writeParcelable(this.guidance, flags);
        dest.writeParcelable(this.geometry, flags);
        dest.writeParcelable(this.startPoint, flags);
        dest.writeParcelable(this.endPoint, flags);
        dest.writeParcelable(this.ecoComparator, flags);
    }
}
