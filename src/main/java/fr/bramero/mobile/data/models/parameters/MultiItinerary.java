/*
 * Describes one group of itinerary requests: its display order, a type string meant to be one of
 * four StringDef constants, and the RequestProfile list to run. Instances are parcelable: the
 * profile list is written by writeList and read back with RequestProfile's class loader. Groups
 * sort by their order field through compareTo.
 */
package fr.bramero.mobile.data.models.parameters;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;

import fr.bramero.mobile.tools.utils.IntUtils;
import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiItinerary implements Parcelable, Comparable<MultiItinerary> {

    public static final String MULTI_ITINERARY_TYPE_SUGGESTED = "suggested";

    public static final String MULTI_ITINERARY_TYPE_RAIL_ONLY = "railOnly";

    public static final String MULTI_ITINERARY_TYPE_BUS_ONLY = "busOnly";

    public static final String MULTI_ITINERARY_TYPE_WITH_BIKE = "withBike";

    @StringDef({MULTI_ITINERARY_TYPE_SUGGESTED, MULTI_ITINERARY_TYPE_RAIL_ONLY,
            MULTI_ITINERARY_TYPE_BUS_ONLY, MULTI_ITINERARY_TYPE_WITH_BIKE})

    public @interface MultiItineraryType {
    }

    public final int order;

    @MultiItineraryType
    public final String type;

    public final List<RequestProfile> requestProfileList;

    public MultiItinerary(final int order, @MultiItineraryType final String type,
                          final List<RequestProfile> requestProfileList) {

        this.order = order;
        this.type = type;
        this.requestProfileList = ListUtils.defaultIfNull(requestProfileList);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeInt(this.order);
        dest.writeString(this.type);
        dest.writeList(this.requestProfileList);
    }

    protected MultiItinerary(final Parcel in) {

        this.order = in.readInt();
        //noinspection ResourceType
        this.type = in.readString();
        // readList fills an existing list, so an empty ArrayList must be created before it.
        this.requestProfileList = new ArrayList<>();
        in.readList(this.requestProfileList, RequestProfile.class.getClassLoader());
    }

    public static final Parcelable.Creator<MultiItinerary> CREATOR = new Parcelable.Creator<MultiItinerary>() {

        @Override
        public MultiItinerary createFromParcel(final Parcel source) {

            return new MultiItinerary(source);
        }

        @Override
        public MultiItinerary[] newArray(final int size) {

            return new MultiItinerary[size];
        }
    };

    /**
     * Only the order values are compared, through IntUtils.compare, so two groups with the same
     * order compare as equal whatever their type or profiles. In ItineraryResearch.getDefault,
     * orders 0, 1 and 2 put suggested, rail-only and bus-only in that sequence.
     */
    @Override
    public int compareTo(@NonNull final MultiItinerary another) {

        return IntUtils.compare(this.order, another.order);
    }
}
