/*
 * Groups an optional id, an optional group of lines and a list of affected lines. Simple XML fills
 * them from optional elements, and Jackson skips unknown JSON properties. The class also crosses
 * Android component boundaries as a Parcelable, where the constructor taking a Parcel must read
 * id, group and lines in the same order that writeToParcel writes them.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@JsonIgnoreProperties(ignoreUnknown = true)
@Root
public final class AffectScope implements Parcelable{

    @Element(required = false)
    private Integer id;
    
    @Element(required=false)
    PairIdName groupOfLines;
    
    @ElementList(required=false)
    private List<AffectedLine> lines = new ArrayList<AffectedLine>();
    
    
    public AffectScope(){
    }
    
    
    /**
     * The field initializer for lines has already created an empty list before this body runs, so
     * readTypedList has a list to fill.
     */
    public AffectScope(Parcel in) {
        this.id = (Integer)in.readValue(Integer.class.getClassLoader());
        this.groupOfLines = (PairIdName)in.readValue(PairIdName.class.getClassLoader());
        in.readTypedList(lines, AffectedLine.CREATOR);
    }
    
    public Integer getId() {
        return id;
    }


    public void setId(Integer id) {
        this.id = id;
    }
    
    public PairIdName getGroupOfLines() {
        return groupOfLines;
    }

    public void setGroupOfLines(PairIdName groupOfLines) {
        this.groupOfLines = groupOfLines;
    }
    public List<AffectedLine> getLinesList(){
        return lines;
    }
    
    /**
     * Appends without checking for duplicates or null.
     */
    public void addLine(AffectedLine line){
        lines.add(line);
    }
    
    
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        out.writeValue(id);
        out.writeValue(groupOfLines);
        out.writeTypedList(lines);
    }
    
    public static final Parcelable.Creator<AffectScope> CREATOR = new Parcelable.Creator<AffectScope>() {
        public AffectScope createFromParcel(Parcel in) {
            return new AffectScope(in);
        }
        public AffectScope[] newArray(int size) {
            return new AffectScope[size];
        }
    };


}
