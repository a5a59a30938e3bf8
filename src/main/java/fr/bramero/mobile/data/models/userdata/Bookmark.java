/*
 * Represents a mutable user bookmark with public fields for its local and remote ids, a deletion
 * flag, home and work markers, a display name, a value, a type string and a sort order. It does no
 * parcelling or validation.
 */
package fr.bramero.mobile.data.models.userdata;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Bookmark {

    public @interface BookmarkType {
    }

    // These are the known values for type; nothing checks that type holds one of them.
    public static final String TYPE_ADDRESS = "address";
    public static final String TYPE_PLACE = "place";
    public static final String TYPE_STATION = "station";
    public static final String TYPE_ALS = "apix:poi:als ";
    public static final String TYPE_VLS = "apix:poi:vls ";

    public int id;
    public int remoteId;
    public boolean isDeleted;
    public boolean isHome;
    public boolean isWork;
    public String name;
    public String value;
    @BookmarkType
    public String type;
    public int order;
}
