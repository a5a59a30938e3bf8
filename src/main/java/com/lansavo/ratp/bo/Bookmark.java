/*
 * A bookmark with an id, a type among four kinds (or null), a string value, a name, deleted, home
 * and work flags, an order and an optional complement whose class depends on the type.
 * BookmarkType ties each kind to a stored string and to a SpecialActions pair that reads and
 * writes the complement in a Parcel: a StopPlace for STATION, a Poi for PLACE, and nothing for
 * ADDRESS and CONTACT. For STATION and PLACE, updateComplement reloads the complement from
 * DatabaseManager, using value as the numeric id. Equality and hashing depend on id alone.
 */
package com.lansavo.ratp.bo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.data.DatabaseManager;

public class Bookmark implements Parcelable, Comparable {

    public int id;

    public BookmarkType type;

    public String value;

    public String name;

    public boolean isDeleted, isHome, isWork;

    public int ordre;

    public Object complement;

    public enum BookmarkType {
        STATION("station", new SpecialActions() {

            @Override
            public Object build(Parcel in) {
                return new StopPlace(in);
            }

            @Override
            public void writeToParcel(Object complement, Parcel dest, int flags) {
                StopPlace stopplace = (StopPlace) complement;
                stopplace.writeToParcel(dest, flags);
            }
        }),
        ADDRESS("address", new SpecialActions() {

            @Override
            public Object build(Parcel in) {
                return null;
            }

            @Override
            public void writeToParcel(Object complement, Parcel dest, int flags) {

            }
        }),
        PLACE("place", new SpecialActions() {

            @Override
            public Object build(Parcel in) {
                return new Poi(in);
            }

            @Override
            public void writeToParcel(Object complement, Parcel dest, int flags) {
                Poi poi = (Poi) complement;
                poi.writeToParcel(dest, flags);
            }
        }),
        CONTACT("contact", new SpecialActions() {

            @Override
            public Object build(Parcel in) {
                return null;
            }

            @Override
            public void writeToParcel(Object complement, Parcel dest, int flags) {

            }
        });

        /**
         * Text stored for this kind; fromString matches it, and it is written to the Parcel in
         * place of the enum.
         */
        private final String value;

        private final SpecialActions actions;

        BookmarkType(String value, SpecialActions actions) {
            this.value = value;
            this.actions = actions;
        }

        public String getValue() {
            return value;
        }

        public SpecialActions getActions() {
            return actions;
        }

        /**
         * Scans the constants in declaration order and returns the first whose text equals value.
         * Null or unknown text returns null, because equals on a non-null string is false for
         * null.
         */
        public static BookmarkType fromString(String value) {
            BookmarkType[] types = BookmarkType.values();
            for (BookmarkType type : types) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * build must consume exactly what writeToParcel wrote for the same type, because the
         * Bookmark Parcel code reads the complement straight after the fixed fields.
         */
        public interface SpecialActions {
            public Object build(Parcel in);

            public void writeToParcel(Object complement, Parcel dest, int flags);
        }
    }

    public Bookmark() {
    }

    public Bookmark(int id, BookmarkType type, String value, String name,
                    boolean isDeleted, boolean isHome, boolean isWork,
                    int ordre, Object complement) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.name = name;
        this.isDeleted = isDeleted;
        this.isHome = isHome;
        this.isWork = isWork;
        this.ordre = ordre;
        this.complement = complement;
    }

    /** The point of this bookmark, as its cache in the lists gives it. */
    public RIStartEndPoint toRIStartEndPoint(Context context) {
        return new BookmarkCache(context, this).getRiStartEndPoint();
    }

    /** The order a new bookmark takes: after the last one. */
    public static int getBookmarkOrder(Context context) {
        return DatabaseManager.getInstance(context).getBookmarkOrder();
    }

    /**
     * For STATION and PLACE, value must hold a decimal integer, or Integer.parseInt throws
     * NumberFormatException; the result of the database lookup replaces complement. Other types
     * set complement to null, and a null type leaves it untouched. Returns true whenever it
     * completes.
     */
    public boolean updateComplement(DatabaseManager db) {
        if (type != null) {
            switch (type) {
                case STATION:
                    this.complement = db.getStopPlace(Integer.parseInt(this.value));
                    break;
                case PLACE:
                    this.complement = db.getPoi(Integer.parseInt(value));
                    break;
                default:
                    this.complement = null;
                    break;
            }
        }
        return true;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        return 0;
    }

    public static final Parcelable.Creator<Bookmark> CREATOR = new Parcelable.Creator<Bookmark>() {

        @Override
        public Bookmark createFromParcel(Parcel source) {
            return new Bookmark(source);
        }

        @Override
        public Bookmark[] newArray(int size) {
            return new Bookmark[size];
        }
    };

    public Bookmark(Parcel in) {
        id = in.readInt();

        // A null type string, written when type was null, maps back to null through fromString.
        String typeAsString = in.readString();
        type = BookmarkType.fromString(typeAsString);
        value = in.readString();
        name = in.readString();

        isDeleted = in.readInt() == 1;
        isHome = in.readInt() == 1;
        isWork = in.readInt() == 1;
        ordre = in.readInt();

        // Read last, matching writeToParcel: with a null type no complement bytes were written, so
        // none are read and complement stays null.
        this.complement = type == null ? null : type.getActions().build(in);

    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type == null ? null : type.getValue());
        dest.writeString(value);
        dest.writeString(name);
        dest.writeInt(isDeleted ? 1 : 0);
        dest.writeInt(isHome ? 1 : 0);
        dest.writeInt(isWork ? 1 : 0);
        dest.writeInt(ordre);
        if (this.type != null) {
            this.type.getActions().writeToParcel(complement, dest, flags);
        }
    }

    /**
     * Matches on id alone; type, value and name are ignored.
     */
    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }

        if (object instanceof Bookmark) {
            if (((Bookmark) object).id == this.id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns id, consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
