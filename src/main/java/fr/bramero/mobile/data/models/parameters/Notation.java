/*
 * Holds a number of weeks before reset, a number of launches before display and a list of TimeSlot
 * windows, as a parcelable value with a fixed default. The time slots are written with writeList
 * and read back into a new ArrayList with TimeSlot's class loader. That round trip depends on
 * TimeSlot being writable through the Parcel, as a parcelable.
 */
package fr.bramero.mobile.data.models.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.data.models.common.Time;
import fr.bramero.mobile.data.models.common.TimeSlot;
import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class Notation implements Parcelable {

    public final int nbWeeksBeforeReset;

    public final int nbLaunchesToDisplay;

    public final List<TimeSlot> timeSlotList;

    public Notation(final int nbWeeksBeforeReset, final int nbLaunchesToDisplay,
                    final List<TimeSlot> timeSlotList) {

        this.nbWeeksBeforeReset = nbWeeksBeforeReset;
        this.nbLaunchesToDisplay = nbLaunchesToDisplay;
        this.timeSlotList = ListUtils.defaultIfNull(timeSlotList);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeInt(this.nbWeeksBeforeReset);
        dest.writeInt(this.nbLaunchesToDisplay);
        dest.writeList(this.timeSlotList);
    }

    protected Notation(final Parcel in) {

        this.nbWeeksBeforeReset = in.readInt();
        this.nbLaunchesToDisplay = in.readInt();
        this.timeSlotList = new ArrayList<>();
        // The read order of int, int, list matches writeToParcel. The list must exist before
        // readList appends to it.
        in.readList(this.timeSlotList, TimeSlot.class.getClassLoader());
    }

    public static final Parcelable.Creator<Notation> CREATOR = new Parcelable.Creator<Notation>() {

        @Override
        public Notation createFromParcel(final Parcel source) {

            return new Notation(source);
        }

        @Override
        public Notation[] newArray(final int size) {

            return new Notation[size];
        }
    };

    /**
     * The default resets after 1 week, uses 10 launches and lists two slots: Time(10, 0) to
     * Time(16, 59) and Time(21, 0) to Time(23, 59). Each call builds and returns its own list.
     */
    public static Notation getDefault() {

        final List<TimeSlot> timeSlotList = new ArrayList<>();
        timeSlotList.add(new TimeSlot(new Time(10, 0), new Time(16, 59)));
        timeSlotList.add(new TimeSlot(new Time(21, 0), new Time(23, 59)));
        return new Notation(1, 10, timeSlotList);
    }
}
