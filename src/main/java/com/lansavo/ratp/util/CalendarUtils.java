package com.lansavo.ratp.util;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;

import java.util.Calendar;

/**
 * The phone's calendar events of the coming days: the days that hold events (one row a day, column startDay, the
 * Julian day) and the events of a day (title, eventLocation, begin, end). Null without the calendar permission.
 */
public final class CalendarUtils {

    /** How many days ahead the calendar screen looks. */
    public static final int DAYS = 7;

    private static final String[] EVENT_COLUMNS = {
            CalendarContract.Instances._ID, CalendarContract.Instances.TITLE, CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances.START_DAY};

    private CalendarUtils() {
    }

    /** One row a day holding events, from today for DAYS days, by day. */
    public static Cursor getCalendarDatesCursor(Context context) {
        Calendar start = startOfDay(Calendar.getInstance());
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, DAYS);
        return query(context, start, end, "1) GROUP BY (" + CalendarContract.Instances.START_DAY);
    }

    /** The events of the given day, by start time. */
    public static Cursor getEventsForDateCursor(Context context, Calendar day) {
        Calendar start = startOfDay(day);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        return query(context, start, end, null);
    }

    private static Cursor query(Context context, Calendar start, Calendar end, String selection) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, start.getTimeInMillis());
        ContentUris.appendId(builder, end.getTimeInMillis());
        return context.getContentResolver().query(builder.build(), EVENT_COLUMNS, selection, null,
                CalendarContract.Instances.BEGIN + " ASC");
    }

    private static Calendar startOfDay(Calendar day) {
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }
}
