/*
 * Describes one itinerary request as a parcelable value: the transports to use, a Journey, and
 * whether to include traffic events. Transports travel as a typed list rebuilt by
 * Transport.CREATOR, and the Journey travels as a nested parcelable with its class name.
 */
package fr.bramero.mobile.data.models.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.data.models.common.Journey;
import fr.bramero.mobile.data.models.common.Transport;
import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.List;

public class RequestProfile implements Parcelable {

    public final List<Transport> transportList;

    public final Journey journey;

    public final boolean withTrafficEvents;

    public RequestProfile(final List<Transport> transportList, final Journey journey, final boolean withTrafficEvents) {

        // The ItineraryResearch defaults pass a null transport list for suggested profiles, which
        // goes through defaultIfNull here before it is ever written.
        this.transportList = ListUtils.defaultIfNull(transportList);
        this.journey = journey;
        this.withTrafficEvents = withTrafficEvents;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeTypedList(this.transportList);
        dest.writeParcelable(this.journey, flags);
        // The flag is stored as a byte, 1 for true and 0 for false. On reading, any non-zero byte
        // counts as true.
        dest.writeByte(this.withTrafficEvents ? (byte) 1 : (byte) 0);
    }

    protected RequestProfile(final Parcel in) {

        // The read order is list, then Journey, then byte, matching writeToParcel. This path does
        // not apply defaultIfNull to the transport list.
        this.transportList = in.createTypedArrayList(Transport.CREATOR);
        this.journey = in.readParcelable(Journey.class.getClassLoader());
        this.withTrafficEvents = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RequestProfile> CREATOR = new Parcelable.Creator<RequestProfile>() {

        @Override
        public RequestProfile createFromParcel(final Parcel source) {

            return new RequestProfile(source);
        }

        @Override
        public RequestProfile[] newArray(final int size) {

            return new RequestProfile[size];
        }
    };
}
