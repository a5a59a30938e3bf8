package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

/** A point of a walk or ride to draw, with the instruction shown there. */
@Root(name = "graphicInstruction", strict = false)
public class GraphicInstruction implements Parcelable {

    @org.simpleframework.xml.Attribute(required = false)
    private double latitude;

    @org.simpleframework.xml.Attribute(required = false)
    private double longitude;

    @org.simpleframework.xml.Attribute(required = false)
    private String instruction;

    public GraphicInstruction() {
    }

    public GraphicInstruction(double latitude, double longitude, String instruction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.instruction = instruction;
    }

    protected GraphicInstruction(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        instruction = in.readString();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(instruction);
    }

    public static final Creator<GraphicInstruction> CREATOR = new Creator<GraphicInstruction>() {
        @Override
        public GraphicInstruction createFromParcel(Parcel in) {
            return new GraphicInstruction(in);
        }

        @Override
        public GraphicInstruction[] newArray(int size) {
            return new GraphicInstruction[size];
        }
    };
}
