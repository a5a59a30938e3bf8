/*
 * Simple Framework reads it from a suggest element's attributes and text, and Android passes it
 * between components as a Parcelable. Every part is optional: a missing attribute leaves type or a
 * coordinate at 0, and missing text leaves null. Only getters are exposed, so after parsing only
 * the parcel constructor sets the fields.
 */
package com.lansavo.ratp.onyourmap;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * One suggestion of the place service's autocompletion: &lt;suggest type="T" x="LON" y="LAT"&gt;text&lt;/suggest&gt;. Type 3 is an
 * address; the types of points of interest are those SuggestUtils has icons for.
 */
@Root(name = "suggest", strict = false)
public class Suggest implements Parcelable {

    /**
     * 0 when the attribute is absent.
     */
    @Attribute(name = "type", required = false)
    private int type;

    @Attribute(name = "x", required = false)
    private double x;

    @Attribute(name = "y", required = false)
    private double y;

    @Text(required = false)
    private String text;

    /**
     * The no-argument constructor that Simple Framework uses to create the object before filling
     * its fields.
     */
    public Suggest() {
    }

    protected Suggest(Parcel in) {
        // Reads type, x, y, then text, the order writeToParcel writes; both sides must change
        // together.
        type = in.readInt();
        x = in.readDouble();
        y = in.readDouble();
        text = in.readString();
    }

    public int getType() { return type; }
    public double getX() { return x; }
    public double getY() { return y; }
    public String getText() { return text; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeString(text);
    }

    /**
     * Lets Android rebuild Suggests, and arrays of them, from a parcel, for example one carried in
     * a Bundle.
     */
    public static final Creator<Suggest> CREATOR = new Creator<Suggest>() {
        @Override
        public Suggest createFromParcel(Parcel in) {
            return new Suggest(in);
        }

        @Override
        public Suggest[] newArray(int size) {
            return new Suggest[size];
        }
    };
}
