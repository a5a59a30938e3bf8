/*
 * Reports a created or updated Bookmark with an int type; creation passes its location, an update
 * passes the previous location.
 */
package com.lansavo.ratp.listener;

import com.lansavo.ratp.bo.Bookmark;
import com.google.android.gms.maps.model.LatLng;

public interface BookmarkEditDialogListener {
    public void onBookmarkCreated(Bookmark bookmark, int type, LatLng location);
    public void onBookmarkUpdated(Bookmark bookmark, int type, LatLng oldBookmarkLocation);
}
