/*
 * Base type for the detail block of one journey segment, which subclasses fill in. setBoundsTo
 * checks the runtime subtype and adds that subtype's coordinates to a caller-supplied
 * LatLngBounds.Builder, so one builder can be passed over many segments before the caller builds
 * the final bounds. The base class carries no fields of its own: its parcel constructor reads
 * nothing and writeToParcel writes nothing, so every parcelled field belongs to a subclass and its
 * own CREATOR.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.GraphicInstruction;
import com.lansavo.ratp.bo.RIGeoPoint;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.simpleframework.xml.Root;

@JsonIgnoreProperties( ignoreUnknown = true)
@Root
public class SegmentDetails implements Parcelable {

    public SegmentDetails() {
    }

    /**
     * Reads nothing, mirroring writeToParcel, which writes nothing; a bare SegmentDetails has no
     * state to restore.
     */
    protected SegmentDetails(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Always rebuilds a plain SegmentDetails, never a subclass; subclasses such as
     * WalkSegmentDetails and TransportSegmentDetails declare their own CREATOR for their fields.
     */
    public static final Parcelable.Creator<SegmentDetails> CREATOR = new Parcelable.Creator<SegmentDetails>() {
        public SegmentDetails createFromParcel(Parcel source) {
            return new SegmentDetails(source);
        }

        public SegmentDetails[] newArray(int size) {
            return new SegmentDetails[size];
        }
    };

    /**
     * Only the first matching instanceof branch runs, and an object of none of the five listed
     * subtypes adds nothing. The builder is only mutated here and is never built, so the caller
     * decides when to call build().
     */
    public void setBoundsTo(LatLngBounds.Builder boundsBuilder) {
        if (this instanceof WalkSegmentDetails) {
            WalkSegmentDetails wsd = (WalkSegmentDetails) this;
            if (wsd.getStartPoint() != null) {
                // A point is included only when both latitude and longitude are non-zero: (48.85,
                // 2.35) is added, while (48.85, 0.0) and (0.0, 0.0) are both skipped.
                if (wsd.getStartPoint().getLatitude() != 0 && wsd.getStartPoint().getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(wsd.getStartPoint().getLatitude(),
                            wsd.getStartPoint().getLongitude()));
                }
            }
            if (wsd.getEndPoint() != null) {
                if (wsd.getEndPoint().getLatitude() != 0 && wsd.getEndPoint().getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(wsd.getEndPoint().getLatitude(),
                            wsd.getEndPoint().getLongitude()));
                }
            }
            // Each graphic instruction with a position is added under the same non-zero rule.
            // Unlike the stop points below, entries are not null-checked, so the list must hold no
            // null elements.
            for (GraphicInstruction graphicInstruction : wsd.getGraphicInstructions()) {
                if (graphicInstruction.getLatitude() != 0 && graphicInstruction.getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(graphicInstruction.getLatitude(),
                            graphicInstruction.getLongitude()));
                }
            }
        } else if (this instanceof TransportSegmentDetails) {
            TransportSegmentDetails tsd = (TransportSegmentDetails) this;
            // Only stop points are used for a transport segment; null entries are skipped, then
            // the same non-zero coordinate rule applies.
            for (RIGeoPoint ripoint : tsd.getStopPoints()) {
                if (ripoint != null && ripoint.getLatitude() != 0 && ripoint.getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(ripoint.getLatitude(), ripoint
                            .getLongitude()));
                }
            }
        } else if (this instanceof BicycleSegmentDetails) {
            // Bicycle, carpooling and scooter segments add only their start and end points, with
            // the same null and non-zero checks as the walk branch but no intermediate points.
            BicycleSegmentDetails bcs = (BicycleSegmentDetails) this;
            if (bcs.getStartPoint() != null) {
                if (bcs.getStartPoint().getLatitude() != 0 && bcs.getStartPoint().getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(bcs.getStartPoint().getLatitude(),
                            bcs.getStartPoint().getLongitude()));
                }
            }
            if (bcs.getEndPoint() != null) {
                if (bcs.getEndPoint().getLatitude() != 0 && bcs.getEndPoint().getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(bcs.getEndPoint().getLatitude(),
                            bcs.getEndPoint().getLongitude()));
                }
            }
        } else if (this instanceof CarpoolingSegmentDetails) {
            CarpoolingSegmentDetails cpsd = (CarpoolingSegmentDetails) this;
            if (cpsd.getStartPoint() != null) {
                if (cpsd.getStartPoint().getLatitude() != 0 && cpsd.getStartPoint().getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(cpsd.getStartPoint().getLatitude(),
                            cpsd.getStartPoint().getLongitude()));
                }
            }
            if (cpsd.getEndPoint() != null) {
                if (cpsd.getEndPoint().getLatitude() != 0 && cpsd.getEndPoint().getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(cpsd.getEndPoint().getLatitude(),
                            cpsd.getEndPoint().getLongitude()));
                }
            }
        } else if (this instanceof ScooterSegmentDetails) {
            ScooterSegmentDetails ssd = (ScooterSegmentDetails) this;
            if (ssd.getStartPoint() != null) {
                if (ssd.getStartPoint().getLatitude() != 0 && ssd.getStartPoint().getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(ssd.getStartPoint().getLatitude(),
                            ssd.getStartPoint().getLongitude()));
                }
            }
            if (ssd.getEndPoint() != null) {
                if (ssd.getEndPoint().getLatitude() != 0 && ssd.getEndPoint().getLongitude() != 0) {
                    boundsBuilder.include(new LatLng(ssd.getEndPoint().getLatitude(),
                            ssd.getEndPoint().getLongitude()));
                }
            }
        }
    }

}
