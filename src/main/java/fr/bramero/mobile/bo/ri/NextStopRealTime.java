/*
 * Carries three id-and-name pairs (the stop area, the line and the direction), bound from XML or
 * JSON and passed between Android components as a Parcelable. Each pair starts as an empty
 * TupleIdName, and the Parcel constructor reads them in the same order writeToParcel writes them.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.TupleIdName;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.simpleframework.xml.Element;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NextStopRealTime implements Parcelable {

    @Element(required = false)
    private TupleIdName stopArea = new TupleIdName();

    @Element(required = false)
    private TupleIdName line = new TupleIdName();

    @Element(required = false)
    private TupleIdName direction = new TupleIdName();

    public NextStopRealTime() {
    }

    protected NextStopRealTime(Parcel in) {
        // readParcelable returns null where a null pair was written. After a round trip a field
        // can therefore be null even though the no-argument constructor starts each one as an
        // empty pair.
        stopArea = in.readParcelable(TupleIdName.class.getClassLoader());
        line = in.readParcelable(TupleIdName.class.getClassLoader());
        direction = in.readParcelable(TupleIdName.class.getClassLoader());
    }

    public static final Creator<NextStopRealTime> CREATOR = new Creator<NextStopRealTime>() {
        @Override
        public NextStopRealTime createFromParcel(Parcel in) {
            return new NextStopRealTime(in);
        }

        @Override
        public NextStopRealTime[] newArray(int size) {
            return new NextStopRealTime[size];
        }
    };

    public TupleIdName getStopArea() {
        return stopArea;
    }

    public void setStopArea(TupleIdName stopArea) {
        this.stopArea = stopArea;
    }

    public TupleIdName getLine() {
        return line;
    }

    public void setLine(TupleIdName line) {
        this.line = line;
    }

    public TupleIdName getDirection() {
        return direction;
    }

    public void setDirection(TupleIdName direction) {
        this.direction = direction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to each nested pair, and these three writes must keep
        // this order.
        dest.writeParcelable(stopArea, flags);
        dest.writeParcelable(line, flags);
        dest.writeParcelable(direction, flags);
    }
}
