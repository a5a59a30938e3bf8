/*
 * Shared date formats and an integer marker for the data models.
 */
package fr.bramero.mobile.data.models;

import java.text.SimpleDateFormat;

public interface Constants {
    /**
     * All three use one pattern: date, a literal T, time to the second, and a numeric zone offset
     * such as +0100.
     */
    public static final SimpleDateFormat DATEFORMAT_NEXTSTOP = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    public static final SimpleDateFormat DATEFORMAT_FIRSTLASTSTOPS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    public static final SimpleDateFormat DATEFORMAT_TRAFFIC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Marker for an unset int, one above Integer.MIN_VALUE.
     */
    public static final int UNDEFINED_INT = Integer.MIN_VALUE + 1;

}
