/*
 * Builds accessibility descriptions for line-group pictograms from a string resource whose name is
 * made from the group id, and sets them on views. Both setters go through that lookup, so an
 * unknown group gives an empty description followed by any suffix.
 */
package com.lansavo.ratp.util;

import android.content.Context;
import android.view.View;

import com.lansavo.ratp.R;

/** The content descriptions of network pictograms: the group of lines (string content_description_groupofline_ID). */
public final class ContentDescriptionUtils {

    private ContentDescriptionUtils() {
    }

    public static String getContentDescriptionFromGroupOfLines(Context context, int groupOfLinesId) {
        // getIdentifier answers 0 when no string has that name, e.g. group 99 without
        // content_description_groupofline_99, so the description is then empty instead of
        // getString failing.
        int id = context.getResources().getIdentifier("content_description_groupofline_" + groupOfLinesId, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static String getContentDescriptionForVelib(Context context) {
        return context.getString(R.string.content_description_velib);
    }

    public static void setGroupOfLinesContentDescription(Context context, View view, int groupOfLinesId) {
        setGroupOfLinesContentDescription(context, view, groupOfLinesId, "");
    }

    /** The group's description followed by suffix (e.g. " " and the line's name). */
    public static void setGroupOfLinesContentDescription(Context context, View view, int groupOfLinesId, String suffix) {
        // A null view or context makes the call do nothing.
        if (view != null && context != null) {
            view.setContentDescription(getContentDescriptionFromGroupOfLines(context, groupOfLinesId) + (suffix == null ? "" : suffix));
        }
    }
}
