package fr.bramero.mobile.data.models.ratpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

/**
 * Immutable description of one station exit that can be passed through a Parcel. Two exits are
 * treated as the same exit whenever their ids match, whatever their other fields hold.
 */
public final class Exit implements Parcelable {
    // Network type
    public static final int NETWORK_TYPE_TRAIN = 1;
    public static final int NETWORK_TYPE_RER = 2;
    public static final int NETWORK_TYPE_TRAM = 3;
    public static final int NETWORK_TYPE_METRO = 4;
    /**
     * These IntDef sets are only checked by lint at build time. Values coming from a Parcel or
     * from raw data are stored unchecked, so any int can end up in these fields.
     */
    @IntDef({NETWORK_TYPE_TRAIN, NETWORK_TYPE_RER, NETWORK_TYPE_TRAM, NETWORK_TYPE_METRO})
    public @interface NetworkType {

    }

    // Hopper type
    public static final int HOPPER_TYPE_A_NIVEAU = 1;
    public static final int HOPPER_TYPE_ASCENCEUR = 2;
    public static final int HOPPER_TYPE_ESCALIER_FIXE = 3;
    public static final int HOPPER_TYPE_ESCALIER_MECANIQUE = 4;
    public static final int HOPPER_TYPE_FIXE_2_MECANIQUES = 5;
    public static final int HOPPER_TYPE_FIXE_MECANIQUE = 6;
    @IntDef({HOPPER_TYPE_A_NIVEAU, HOPPER_TYPE_ASCENCEUR, HOPPER_TYPE_ESCALIER_FIXE, HOPPER_TYPE_ESCALIER_MECANIQUE,
            HOPPER_TYPE_FIXE_2_MECANIQUES, HOPPER_TYPE_FIXE_MECANIQUE})
    public @interface HopperType {

    }

    // Circulation
    public static final int CIRCULATION_DOUBLE_SENS = 1;
    public static final int CIRCULATION_ENTREE = 2;
    public static final int CIRCULATION_SORTIE = 3;
    @IntDef({CIRCULATION_DOUBLE_SENS, CIRCULATION_ENTREE, CIRCULATION_SORTIE})
    public @interface Circulation {

    }

    // Displayed symbol
    public static final int DISPLAYED_SYMBOL_ENTREE_A_NIVEAU = 1;
    public static final int DISPLAYED_SYMBOL_ENTREE_ASCENCEUR = 2;
    public static final int DISPLAYED_SYMBOL_ENTREE_ESCALIER_FIXE = 3;
    public static final int DISPLAYED_SYMBOL_ENTREE_ESCALIER_MECANIQUE = 4;
    public static final int DISPLAYED_SYMBOL_SORTIE_A_NIVEAU = 5;
    public static final int DISPLAYED_SYMBOL_SORTIE_ASCENCEUR = 6;
    public static final int DISPLAYED_SYMBOL_SORTIE_ESCALIER_FIXE = 7;
    public static final int DISPLAYED_SYMBOL_SORTIE_ESCALIER_MECANIQUE = 8;
    @IntDef({DISPLAYED_SYMBOL_ENTREE_A_NIVEAU, DISPLAYED_SYMBOL_ENTREE_ASCENCEUR, DISPLAYED_SYMBOL_ENTREE_ESCALIER_FIXE,
            DISPLAYED_SYMBOL_ENTREE_ESCALIER_MECANIQUE, DISPLAYED_SYMBOL_SORTIE_A_NIVEAU, DISPLAYED_SYMBOL_SORTIE_ASCENCEUR,
            DISPLAYED_SYMBOL_SORTIE_ESCALIER_FIXE, DISPLAYED_SYMBOL_SORTIE_ESCALIER_MECANIQUE})
    public @interface DisplayedSymbol {

    }

    // Street side
    public static final int STREET_SIDE_PAIR = 0;
    public static final int STREET_SIDE_IMPAIR = 1;
    /**
     * Unlike the other sets, street side starts at 0. A zero-filled int therefore reads as
     * STREET_SIDE_PAIR rather than as an undefined value.
     */
    @IntDef({STREET_SIDE_PAIR, STREET_SIDE_IMPAIR})
    public @interface StreetSide {

    }

    public final int id;
    public final double latitude;
    public final double longitude;
    @NetworkType
    public final int networkType;
    @HopperType
    public final int hopperType;
    @Circulation
    public final int circulation;
    @DisplayedSymbol
    public final int displayedSymbol;
    public final String name;
    public final int exitNumber;
    @StreetSide
    public final int streetSide;
    public final String touristicInfo;
    public final String other;
    public final int stopareaId;

    /**
     *
     * @param id technical id
     * @param latitude exit latitude
     * @param longitude exit longitude
     * @param networkType network type (linked to the stop point relative to the exit)
     * @param hopperType indicates how to access to the stop point:
     *
     * Possible values:
     *   1 - at ground level HOPPER_TYPE_A_NIVEAU
     *   2 - with a lift HOPPER_TYPE_ASCENCEUR
     *   3 - with a stairway HOPPER_TYPE_ESCALIER_FIXE
     *   4 - with escalators HOPPER_TYPE_ESCALIER_MECANIQUE
     *   5 - with a stairway and escalators
     *   6 - with a stairway and escalator
     *
     * @param circulation indicates the option of entry / exit from the station:
     *
     * Possible values:
     *   1 - entry and exit
     *   2 - entry only
     *   3 - exit only
     *
     * @param displayedSymbol Displayed symbol
     * @param name exit name
     * @param exitNumber exit number
     * @param streetSide indicates even or odd side street on which stands the exit
     * @param touristicInfo touristic information (POI added to the exit)
     * @param other related information (what is being pointed to by the entrance)
     * @param stopareaId id of the stop area of the exit
     */
    public Exit(int id, double latitude, double longitude, @NetworkType int networkType, @HopperType int hopperType,
                @Circulation int circulation, @DisplayedSymbol int displayedSymbol, String name,
                int exitNumber, @StreetSide int streetSide, String touristicInfo, String other, int stopareaId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.networkType = networkType;
        this.hopperType = hopperType;
        this.circulation = circulation;
        this.displayedSymbol = displayedSymbol;
        this.name = name;
        this.exitNumber = exitNumber;
        this.streetSide = streetSide;
        this.touristicInfo = touristicInfo;
        this.other = other;
        this.stopareaId = stopareaId;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id, two doubles, four ints,
     * name, two ints, two strings, stopareaId. A change on one side alone shifts every later
     * field.
     */
    protected Exit(Parcel in) {
        id = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        networkType = in.readInt();
        hopperType = in.readInt();
        circulation = in.readInt();
        displayedSymbol = in.readInt();
        // Any of the three strings may come back null if null was written, so readers of name,
        // touristicInfo and other must allow for it.
        name = in.readString();
        exitNumber = in.readInt();
        streetSide = in.readInt();
        touristicInfo = in.readString();
        other = in.readString();
        stopareaId = in.readInt();
    }

    public static final Creator<Exit> CREATOR = new Creator<Exit>() {
        @Override
        public Exit createFromParcel(Parcel in) {
            return new Exit(in);
        }

        @Override
        public Exit[] newArray(int size) {
            return new Exit[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(networkType);
        dest.writeInt(hopperType);
        dest.writeInt(circulation);
        dest.writeInt(displayedSymbol);
        dest.writeString(name);
        dest.writeInt(exitNumber);
        dest.writeInt(streetSide);
        dest.writeString(touristicInfo);
        dest.writeString(other);
        dest.writeInt(stopareaId);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Exit exit = (Exit) o;

        return id == exit.id;

    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with the id-only equals.
        return id;
    }
}
