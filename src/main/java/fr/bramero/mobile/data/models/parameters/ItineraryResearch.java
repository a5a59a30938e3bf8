/*
 * Holds the itinerary search settings: a timeout in milliseconds and a list of MultiItinerary
 * groups, each carrying its own RequestProfile list. It round-trips through a Parcel, and
 * getDefault builds a fixed fallback with three groups. The list is written with writeList, so
 * each element is stored with its class name and read back with MultiItinerary's class loader.
 */
package fr.bramero.mobile.data.models.parameters;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import fr.bramero.mobile.data.models.common.Journey;
import fr.bramero.mobile.data.models.common.Transport;
import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ItineraryResearch implements Parcelable {

    public final int timeoutMs;

    public final List<MultiItinerary> multiItineraryList;

    public ItineraryResearch(final int timeoutMs, final List<MultiItinerary> multiItineraryList) {

        this.timeoutMs = timeoutMs;
        this.multiItineraryList = ListUtils.defaultIfNull(multiItineraryList);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeInt(this.timeoutMs);
        dest.writeList(this.multiItineraryList);
    }

    protected ItineraryResearch(final Parcel in) {

        this.timeoutMs = in.readInt();
        // readList appends into an existing list, so a fresh ArrayList is created first. The
        // constructor's defaultIfNull step is not used on this path.
        this.multiItineraryList = new ArrayList<>();
        in.readList(this.multiItineraryList, MultiItinerary.class.getClassLoader());
    }

    public static final Creator<ItineraryResearch> CREATOR = new Creator<ItineraryResearch>() {

        @Override
        public ItineraryResearch createFromParcel(final Parcel source) {

            return new ItineraryResearch(source);
        }

        @Override
        public ItineraryResearch[] newArray(final int size) {

            return new ItineraryResearch[size];
        }
    };

    /**
     * Builds three groups with orders 0, 1 and 2. The suggested group has a null transport list
     * and two profiles, the first with traffic events and the second without. The rail-only and
     * bus-only groups each have one profile, with transports parsed from a comma-separated string.
     * Each Journey is named by a string key, and the timeout is 8000 ms.
     */
    @NonNull
    public static ItineraryResearch getDefault() {

        final List<MultiItinerary> multiItineraryList = new ArrayList<>();

        final List<RequestProfile> suggestedRequestProfileList = new ArrayList<>();
        suggestedRequestProfileList.add(new RequestProfile(null,
                new Journey("rvbFaster"), true));
        suggestedRequestProfileList.add(new RequestProfile(null,
                new Journey("minWait"), false));
        multiItineraryList.add(new MultiItinerary(0, MultiItinerary
                .MULTI_ITINERARY_TYPE_SUGGESTED, suggestedRequestProfileList));


        final List<RequestProfile> railOnlyRequestProfileList = new ArrayList<>();
        railOnlyRequestProfileList.add(new RequestProfile(Transport
                .toList("rail,metro,funicular,tram",
                        ","),
                new Journey("minConnections"), true));
        multiItineraryList.add(new MultiItinerary(1, MultiItinerary
                .MULTI_ITINERARY_TYPE_RAIL_ONLY, railOnlyRequestProfileList));


        final List<RequestProfile> busOnlyRequestProfileList = new ArrayList<>();
        busOnlyRequestProfileList.add(new RequestProfile(Transport
                .toList("bus,tram", ","),
                new Journey("minWait"), true));
        multiItineraryList.add(new MultiItinerary(2, MultiItinerary
                .MULTI_ITINERARY_TYPE_BUS_ONLY, busOnlyRequestProfileList));

        return new ItineraryResearch(8000, multiItineraryList);
    }
}
