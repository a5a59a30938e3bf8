/*
 * Transport mode holding one of six lowercase type strings checked by @TransportType. toObject
 * turns free text into a Transport by trimming it, passing it through StringUtils.removeAccents
 * and matching it case-insensitively against those strings. toList splits a delimited string and
 * keeps only the entries toObject recognises. Equality, hashing and parcelling all use the type
 * string alone.
 */
package fr.bramero.mobile.data.models.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import fr.bramero.mobile.tools.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class Transport implements Parcelable {

    @TransportType
    public final String type;

    @StringDef({Transport.TRANSPORT_TYPE_FUNICULAR, Transport.TRANSPORT_TYPE_METRO, Transport.TRANSPORT_TYPE_TRAM, Transport.TRANSPORT_TYPE_RAIL, Transport.TRANSPORT_TYPE_BUS, Transport.TRANSPORT_TYPE_WALK})
    public @interface TransportType {
    }

    public static final String TRANSPORT_TYPE_FUNICULAR = "funicular";
    public static final String TRANSPORT_TYPE_METRO = "metro";
    public static final String TRANSPORT_TYPE_TRAM = "tram";
    public static final String TRANSPORT_TYPE_RAIL = "rail";
    public static final String TRANSPORT_TYPE_BUS = "bus";
    public static final String TRANSPORT_TYPE_WALK = "walk";

    public Transport(@NonNull @TransportType String type) {
        this.type = type;
    }

    protected Transport(Parcel in) {
        this.type = in.readString();
    }

    /**
     * String.split treats separator as a regular expression, so "|" or "." must be escaped. For
     * example, "bus;foo;tram" with ";" gives bus and tram, and a null or empty input gives an
     * empty list.
     */
    public static List<Transport> toList(String stringTransportList, String separator) {
        List<Transport> transportList = new ArrayList<>();

        if (!TextUtils.isEmpty(stringTransportList)) {
            String[] array = stringTransportList.split(separator);

            for (String stringTransport : array) {
                Transport transport = toObject(stringTransport);

                // Unknown or blank entries come back null and are skipped instead of failing the
                // whole list.
                if (transport != null) {
                    transportList.add(transport);
                }
            }
        }

        return transportList;
    }

    /**
     * Returns null for null, empty or unmatched text. "  BUS " is trimmed to "BUS", matches "bus"
     * ignoring case, and yields a Transport holding the constant "bus", so objects built here
     * carry the lowercase constant.
     */
    public static Transport toObject(String stringTransport) {
        Transport transport = null;

        if (!TextUtils.isEmpty(stringTransport)) {
            stringTransport = StringUtils.removeAccents(stringTransport.trim());

            if (Transport.TRANSPORT_TYPE_WALK.equalsIgnoreCase(stringTransport)) {
                transport = new Transport(Transport.TRANSPORT_TYPE_WALK);
            } else if (Transport.TRANSPORT_TYPE_RAIL.equalsIgnoreCase(stringTransport)) {
                transport = new Transport(Transport.TRANSPORT_TYPE_RAIL);
            } else if (Transport.TRANSPORT_TYPE_FUNICULAR.equalsIgnoreCase(stringTransport)) {
                transport = new Transport(Transport.TRANSPORT_TYPE_FUNICULAR);
            } else if (Transport.TRANSPORT_TYPE_METRO.equalsIgnoreCase(stringTransport)) {
                transport = new Transport(Transport.TRANSPORT_TYPE_METRO);
            } else if (Transport.TRANSPORT_TYPE_TRAM.equalsIgnoreCase(stringTransport)) {
                transport = new Transport(Transport.TRANSPORT_TYPE_TRAM);
            } else if (Transport.TRANSPORT_TYPE_BUS.equalsIgnoreCase(stringTransport)) {
                transport = new Transport(Transport.TRANSPORT_TYPE_BUS);
            }
        }

        return transport;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Transport transport = (Transport) o;

        // type must not be null; the comparison is exact, which holds for the constants toObject
        // stores.
        return type.equals(transport.type);

    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    public static final Creator<Transport> CREATOR = new Creator<Transport>() {
        @Override
        public Transport createFromParcel(Parcel source) {
            return new Transport(source);
        }

        @Override
        public Transport[] newArray(int size) {
            return new Transport[size];
        }
    };
}
