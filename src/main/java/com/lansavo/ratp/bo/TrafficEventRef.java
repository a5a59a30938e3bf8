/*
 * Holds a lightweight reference to a situation, made of its number as the id plus a perturbation
 * impact, both read as optional XML attributes. It can be built from a Situation, and it parcels
 * the id first and the impact's enum name second.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.bo.ri.Segment.ImpactPerturbationType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TrafficEventRef implements Parcelable {

    @Attribute(required = false)
    private String id = null;
    @Attribute(required = false)
    private ImpactPerturbationType impactPerburbation = null;

    public TrafficEventRef() {
    }

    public TrafficEventRef(Parcel parcel) {
        this.id = parcel.readString();
        String name = parcel.readString();
        // A null name means no impact was set; a non-null name must match a current
        // ImpactPerturbationType constant, or valueOf throws IllegalArgumentException.
        this.impactPerburbation = name != null ? ImpactPerturbationType.valueOf(name) : null;
    }

    /**
     * Copies only the situation's number, so t must be non-null, and later changes to that
     * situation's number do not reach this reference.
     */
    public TrafficEventRef(Situation t, ImpactPerturbationType impactPerburbation) {
        super();
        this.id = t.getSituationNumber();
        this.impactPerburbation = impactPerburbation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImpactPerturbationType getImpactPerburbation() {
        return impactPerburbation;
    }

    public void setImpactPerburbation(ImpactPerturbationType impactPerburbation) {
        this.impactPerburbation = impactPerburbation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.impactPerburbation == null ? null : this.impactPerburbation.name());
    }

    public static final Parcelable.Creator<TrafficEventRef> CREATOR = new Parcelable.Creator<TrafficEventRef>() {
        @Override
        public TrafficEventRef createFromParcel(Parcel parcel) {
            return new TrafficEventRef(parcel);
        }

        @Override
        public TrafficEventRef[] newArray(int size) {
            return new TrafficEventRef[size];
        }
    };
}
