/*
 * Holds map settings: display radius, minimum distance before refresh, refresh delay, item cap,
 * walk speed and a TimeSlot, all as one parcelable value. The public constructor normalises the
 * refresh delay through checkDelayRefreshMs. The Parcel constructor takes the stored value as is,
 * because it was already normalised when it was written.
 */
package fr.bramero.mobile.data.models.parameters;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import fr.bramero.mobile.data.models.common.Time;
import fr.bramero.mobile.data.models.common.TimeSlot;

public class MapAround implements Parcelable {

    public final int displayRadius;

    public final int distanceMinToRefresh;

    public final int delayRefreshMs;

    public final int maxItemsDisplayed;

    public final int walkSpeed;

    public final TimeSlot noctilienTimeSlot;

    public MapAround(final int displayRadius, final int distanceMinToRefresh, final int delayRefreshMs,
                     final int maxItemsDisplayed, final int walkSpeed, final TimeSlot noctilienTimeSlot) {

        this.displayRadius = displayRadius;
        this.distanceMinToRefresh = distanceMinToRefresh;
        // A small value is taken as seconds and converted first, so 59 becomes 59000, while 59000
        // stays 59000.
        this.delayRefreshMs = checkDelayRefreshMs(delayRefreshMs);
        this.maxItemsDisplayed = maxItemsDisplayed;
        this.walkSpeed = walkSpeed;
        this.noctilienTimeSlot = noctilienTimeSlot;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeInt(this.displayRadius);
        dest.writeInt(this.distanceMinToRefresh);
        dest.writeInt(this.delayRefreshMs);
        dest.writeInt(this.maxItemsDisplayed);
        dest.writeInt(this.walkSpeed);
        // writeParcelable stores the TimeSlot's class name, so the read side must supply
        // TimeSlot's class loader, as the Parcel constructor does.
        dest.writeParcelable(this.noctilienTimeSlot, flags);
    }

    protected MapAround(final Parcel in) {

        this.displayRadius = in.readInt();
        this.distanceMinToRefresh = in.readInt();
        this.delayRefreshMs = in.readInt();
        this.maxItemsDisplayed = in.readInt();
        this.walkSpeed = in.readInt();
        this.noctilienTimeSlot = in.readParcelable(TimeSlot.class.getClassLoader());
    }

    public static final Parcelable.Creator<MapAround> CREATOR = new Parcelable.Creator<MapAround>() {

        @Override
        public MapAround createFromParcel(final Parcel source) {

            return new MapAround(source);
        }

        @Override
        public MapAround[] newArray(final int size) {

            return new MapAround[size];
        }
    };

    @NonNull
    public static MapAround getDefault() {

        final TimeSlot noctilienTimeSlot = new TimeSlot(new Time(22, 0), new Time(3, 0));
        // The positional arguments are radius 500, minimum refresh distance 100, refresh delay
        // 59000 ms, 6 items and walk speed 50. The TimeSlot runs from Time(22, 0) to Time(3, 0).
        return new MapAround(500, 100, 59000, 6, 50, noctilienTimeSlot);
    }

    /**
     * Check if the value is in seconds and return milliseconds instead
     *
     * @param delayRefreshMs the delay in ms or sec
     * @return the delay in milliseconds
     */
    public int checkDelayRefreshMs(final int delayRefreshMs) {

        // Any value under 1000 is multiplied, including 0, which stays 0, and negatives, so -5
        // becomes -5000. Values of 1000 and above are returned unchanged.
        return delayRefreshMs < 1000 ? delayRefreshMs * 1000
                : delayRefreshMs;
    }
}
