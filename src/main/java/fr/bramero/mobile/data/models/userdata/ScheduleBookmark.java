/*
 * Represents a mutable record of a saved schedule that ties a stop area to a line and direction,
 * with local and remote ids, a sort order and a deletion flag.
 */
package fr.bramero.mobile.data.models.userdata;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ScheduleBookmark {

    public int id;
    public int remoteId;
    public int stopAreaId;

    // -- Line
    // --------

    public int lineId;
    public int directionId;

    public int order;
    public boolean isDeleted;
}
