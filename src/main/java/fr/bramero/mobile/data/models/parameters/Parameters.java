/*
 * Bundles one parameter set: a time zone code, the Edito list, the Notation, MapAround and
 * ItineraryResearch settings, and an inclusive Android API range. The whole tree goes through one
 * Parcel: editos as a typed list, the three settings objects as nested parcelables with their own
 * class loaders, and the API bounds last. isCompatibleVersion checks the running device's SDK
 * level against that range.
 */
package fr.bramero.mobile.data.models.parameters;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.List;

public class Parameters implements Parcelable {

    public static final String TIME_ZONE_WINTER = "H";

    public static final String TIME_ZONE_SUMMER = "E";

    @StringDef({TIME_ZONE_WINTER, TIME_ZONE_SUMMER})
    public @interface TimeZone {
    }

    @TimeZone
    public final String timeZone;

    public final List<Edito> editoList;

    public final Notation notation;

    public final MapAround mapAround;

    public final ItineraryResearch itineraryResearch;

    /**
     * Both bounds are inclusive and private, and within this class they are read only by
     * isCompatibleVersion and the Parcel code.
     */
    private final int mMinVersionAndroidApi;

    private final int mMaxVersionAndroidApi;

    public Parameters(final int minVersionAndroidApi, final int maxVersionAndroidApi,
                      @TimeZone final String timeZone, final List<Edito> editoList, final Notation notation,
                      final MapAround mapAround, final ItineraryResearch itineraryResearch) {

        this.mMinVersionAndroidApi = minVersionAndroidApi;
        this.mMaxVersionAndroidApi = maxVersionAndroidApi;
        this.timeZone = timeZone;
        this.editoList = ListUtils.defaultIfNull(editoList);
        this.notation = notation;
        this.mapAround = mapAround;
        this.itineraryResearch = itineraryResearch;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeString(this.timeZone);
        dest.writeTypedList(this.editoList);
        dest.writeParcelable(this.notation, flags);
        dest.writeParcelable(this.mapAround, flags);
        dest.writeParcelable(this.itineraryResearch, flags);
        // The API bounds are written last even though the constructor takes them first. The Parcel
        // constructor also reads them last, and both sides must keep this order.
        dest.writeInt(this.mMinVersionAndroidApi);
        dest.writeInt(this.mMaxVersionAndroidApi);
    }

    protected Parameters(final Parcel in) {

        //noinspection ResourceType
        this.timeZone = in.readString();
        this.editoList = in.createTypedArrayList(Edito.CREATOR);
        // readParcelable returns null when null was written, so these three settings objects can
        // be null after a round trip if they were null before.
        this.notation = in.readParcelable(Notation.class.getClassLoader());
        this.mapAround = in.readParcelable(MapAround.class.getClassLoader());
        this.itineraryResearch = in.readParcelable(ItineraryResearch.class.getClassLoader());
        this.mMinVersionAndroidApi = in.readInt();
        this.mMaxVersionAndroidApi = in.readInt();
    }

    public boolean isCompatibleVersion() {

        final int currentSdkVersion = Build.VERSION.SDK_INT;
        // With a range of 21 to 28, SDK level 28 passes and 29 fails. If the minimum is above the
        // maximum, no level can pass.
        return currentSdkVersion >= mMinVersionAndroidApi && currentSdkVersion <= mMaxVersionAndroidApi;
    }

    public static final Parcelable.Creator<Parameters> CREATOR = new Parcelable.Creator<Parameters>() {

        @Override
        public Parameters createFromParcel(final Parcel source) {

            return new Parameters(source);
        }

        @Override
        public Parameters[] newArray(final int size) {

            return new Parameters[size];
        }
    };
}
