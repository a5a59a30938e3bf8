/*
 * Wraps a snapshot time and the per-line departure lists into one parcelable result. The time is
 * flattened to epoch milliseconds. The lines are written as a typed list of NextStopsOnLine, and
 * each of those writes its own NextStop list in turn.
 */
package fr.bramero.mobile.data.models.nextstop;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.Date;
import java.util.List;

public final class NextStopsOnLineList implements Parcelable {

    public final Date currentTime;

    public final List<NextStopsOnLine> nextStopsOnLineList;

    public NextStopsOnLineList(final Date currentTime, final List<NextStopsOnLine> nextStopsOnLineList) {

        this.currentTime = currentTime;
        this.nextStopsOnLineList = ListUtils.defaultIfNull(nextStopsOnLineList);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        // -1 marks a missing time
        dest.writeLong(this.currentTime != null ? this.currentTime.getTime() : -1);
        dest.writeTypedList(this.nextStopsOnLineList);
    }

    protected NextStopsOnLineList(final Parcel in) {

        final long tmpCurrentTime = in.readLong();
        // Reverses the -1 marker: a stored -1 becomes null, and any other value becomes a Date.
        // For example, 1000 gives one second after the epoch. A Date whose getTime() is exactly -1
        // would therefore also come back as null.
        this.currentTime = tmpCurrentTime == -1 ? null : new Date(tmpCurrentTime);
        this.nextStopsOnLineList = in.createTypedArrayList(NextStopsOnLine.CREATOR);
    }

    public static final Parcelable.Creator<NextStopsOnLineList> CREATOR = new Parcelable.Creator<NextStopsOnLineList>() {

        @Override
        public NextStopsOnLineList createFromParcel(final Parcel source) {

            return new NextStopsOnLineList(source);
        }

        @Override
        public NextStopsOnLineList[] newArray(final int size) {

            return new NextStopsOnLineList[size];
        }
    };
}
