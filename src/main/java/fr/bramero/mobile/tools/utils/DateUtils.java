/*
 * Converts date strings into Date objects with several parsers and counts the days between two
 * dates. The private ISO 8601 parser rewrites the offset so SimpleDateFormat's Z pattern accepts
 * it. Its public overload turns any failure into a caller-supplied default. getDateFromStringDate
 * falls back to the current time instead, while toDate and transformDateISO8601ToDate let
 * ParseException reach the caller.
 */
package fr.bramero.mobile.tools.utils;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private static final String TAG = DateUtils.class.getSimpleName();

    /**
     * Z in this pattern expects an offset without a colon, such as +0100, which is why the parser
     * removes one.
     */
    private static final String ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private DateUtils() {
    }

    /**
     * Uses the device's default locale, so month or day names in the pattern are read in that
     * language.
     */
    public static Date toDate(String date, String format) throws ParseException {
        return toDate(date, format, Locale.getDefault());
    }

    public static Date toDate(String date, String format, Locale locale) throws ParseException {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
        return simpleDateFormat.parse(date);
    }

    private static Date iso8601ToDate(String iso8601string) throws ParseException {
        if (TextUtils.isEmpty(iso8601string)) {
            throw new ParseException("Null or empty input", 0);
        }

        // Every Z first becomes +00:00. For input shaped yyyy-MM-ddTHH:mm:ss+01:00, which is 25
        // characters, index 22 is the offset colon, so removing it gives ...+0100. Input shorter
        // than 23 characters makes substring throw, and that is reported as a ParseException.
        String s = iso8601string.replace("Z", "+00:00");
        try {
            s = s.substring(0, 22) + s.substring(23);  // to get rid of the ":"
        } catch (IndexOutOfBoundsException e) {
            throw new ParseException("Invalid length", 0);
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(ISO8601_FORMAT, Locale.getDefault());
        return dateFormat.parse(s);
    }

    public static Date iso8601ToDate(String iso8601string, Date defaultDate) {
        try {
            return iso8601ToDate(iso8601string);
        } catch (ParseException e) {
            return defaultDate;
        }
    }

    /**
     * Cette fonction permet de retourner un objet Date à partir d'une chaine de caractère "tempStringDate".
     *
     * @param tempStringDate      Chaine de caractère contenant une date.
     * @param simpleDateFormatUse Format de la date utilisé.
     * @return Un objet Date.
     */
    public static Date getDateFromStringDate(String tempStringDate, SimpleDateFormat simpleDateFormatUse) {
        Date tempDate;
        try {
            // A null or empty string, or a null format, returns the current time without parsing.
            // A parse failure is logged and also returns the current time.
            if (!TextUtils.isEmpty(tempStringDate) && simpleDateFormatUse != null) {
                tempDate = simpleDateFormatUse.parse(tempStringDate);
            } else {
                tempDate = new Date();
            }

        } catch (ParseException e) {
            Log.e(TAG, "Erreur lors du parsing de la date", e);
            tempDate = new Date();
        }

        return tempDate;
    }

    public static Date transformDateISO8601ToDate(String dateISO8601) throws ParseException {
        if (TextUtils.isEmpty(dateISO8601)) {
            throw new ParseException("Null or empty input", 0);
        }
        // Parses with Jackson's ISO8601DateFormat rather than the pattern above, creating a new
        // instance on each call.
        final ISO8601DateFormat dateFormat = new ISO8601DateFormat();
        return dateFormat.parse(dateISO8601);
    }

    public static int getDaysBetweenDates(Date oldestDate, Date newestDate) {
        int days;
        // Counts whole 24-hour spans of elapsed milliseconds, truncated, rather than calendar
        // days, so dates 36 hours apart give 1. Returns 0 when either date is null or the dates
        // are equal or reversed.
        if (oldestDate != null && newestDate != null && oldestDate.before(newestDate)) {
            // Save the dates as calendars
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(oldestDate);
            cal2.setTime(newestDate);

            // Get the represented date in milliseconds
            long milis1 = cal1.getTimeInMillis();
            long milis2 = cal2.getTimeInMillis();

            // Calculate difference in milliseconds
            long diff = milis2 - milis1;

            // Calculate difference in days
            days = (int) (diff / (1000 * 60 * 60 * 24));
        } else {
            days = 0;
        }
        return days;
    }

}
