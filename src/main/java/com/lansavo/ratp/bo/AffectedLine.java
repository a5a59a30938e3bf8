/*
 * Describes one affected line: an id, code and name read from XML attributes, an impact from a
 * fixed set of constants, and its stop points, each optional in the XML. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and the impact crosses the
 * Parcel as the name of its enum constant.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class AffectedLine implements Parcelable {
    
    public enum PerturbationImpact {
        information,
        access_closed,
        link_closed,
        station_closed,
        trafic_slow,
        trafic_stopped
    }

    @Attribute(required=false)
    private Integer id = null;
    
    @Attribute(required=false)
    private String code = null;
    
    @Attribute(required=false)
    private String name = null;
    
    @Element(required=false)
    private PerturbationImpact impact = null;
    
    /**
     * Starts empty, so addStopPoint and the Parcel constructor always have a list to add to.
     */
    @ElementList(required=false)
    private List<PairIdName> stopPoints = new ArrayList<PairIdName>();
    
    public AffectedLine() {
    }
    
    public AffectedLine(Parcel in) {
        this.id = (Integer)in.readValue(Integer.class.getClassLoader());
        this.code = in.readString();
        this.name = in.readString();
        // A null string stands for no impact. Any other text must match a constant name exactly,
        // or valueOf throws IllegalArgumentException. Example: the impact trafic_slow is written
        // as the text trafic_slow and read back as the same constant.
        String impactLabel = in.readString();
        this.impact = impactLabel == null ? null : PerturbationImpact.valueOf(impactLabel);
        in.readTypedList(this.stopPoints, PairIdName.CREATOR);
    }
    

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PerturbationImpact getImpact() {
        return impact;
    }

    public void setImpact(PerturbationImpact impact) {
        this.impact = impact;
    }

    /**
     * Returns the live list, so changes made through it affect this line.
     */
    public List<PairIdName> getStopPoint() {
        return stopPoints;
    }
    
    public void addStopPoint(PairIdName sp){
        stopPoints.add(sp);
    }
    
    /***** PARCEL MANAGEMENT ****/
    
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        out.writeValue(this.id);
        out.writeString(this.code);
        out.writeString(this.name);
        out.writeString(this.impact == null ? null : this.impact.name());
        out.writeTypedList(this.stopPoints);
    }
    
    public static final Parcelable.Creator<AffectedLine> CREATOR = new Parcelable.Creator<AffectedLine>() {
        public AffectedLine createFromParcel(Parcel in) {
            return new AffectedLine(in);
        }
        public AffectedLine[] newArray(int size) {
            return new AffectedLine[size];
        }
    };

}
