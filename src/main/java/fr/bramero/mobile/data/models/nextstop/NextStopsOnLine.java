/*
 * Groups the upcoming departures of one line into a parcelable value, together with the line id,
 * the line name and a group-of-lines name. The departures are a NextStop list written as a typed
 * list. Each element goes through NextStop's own writeToParcel and is rebuilt by NextStop.CREATOR.
 */
package fr.bramero.mobile.data.models.nextstop;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.List;

public final class NextStopsOnLine implements Parcelable {

    public final int lineId;

    public final String lineName;

    public final String groupOfLinesName;

    public final List<NextStop> nextStopList;

    public NextStopsOnLine(final int lineId, final String lineName, final String groupOfLinesName,
                           final List<NextStop> nextStopList) {

        this.lineId = lineId;
        this.lineName = lineName;
        this.groupOfLinesName = groupOfLinesName;
        // The public constructor passes the list through ListUtils.defaultIfNull. The Parcel
        // constructor does not, so there the field holds whatever createTypedArrayList returns.
        this.nextStopList = ListUtils.defaultIfNull(nextStopList);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeInt(this.lineId);
        dest.writeString(this.lineName);
        dest.writeString(this.groupOfLinesName);
        // The list is written last to match the read order. A typed list stores no class names, so
        // reading it back needs the element CREATOR.
        dest.writeTypedList(this.nextStopList);
    }

    protected NextStopsOnLine(final Parcel in) {

        this.lineId = in.readInt();
        this.lineName = in.readString();
        this.groupOfLinesName = in.readString();
        this.nextStopList = in.createTypedArrayList(NextStop.CREATOR);
    }

    public static final Parcelable.Creator<NextStopsOnLine> CREATOR = new Parcelable.Creator<NextStopsOnLine>() {

        @Override
        public NextStopsOnLine createFromParcel(final Parcel source) {

            return new NextStopsOnLine(source);
        }

        @Override
        public NextStopsOnLine[] newArray(final int size) {

            return new NextStopsOnLine[size];
        }
    };
}
