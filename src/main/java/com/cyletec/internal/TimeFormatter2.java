/*
 * Static helpers that format epoch millis and Instants as UTC ISO-8601 strings or as localized
 * dates and clock times, and parse zoned ISO strings back to millis. Time-of-day output uses a 12-
 * or 24-hour pattern from use12Hour. observeTimeFormat fills that flag from system settings and
 * keeps it updated; until it is called, the flag stays false and times use 24-hour format.
 */
package com.cyletec.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Utility class for parsing and formatting times.
 */
public final class TimeFormatter2 {

  public static final Instant MIN_INSTANT = Instant.ofEpochMilli(-62135769600000L);
  public static final Instant MAX_INSTANT = Instant.ofEpochMilli(64092211200000L);
  private static final String TWELVE_HOUR_PATTERN = "h:mm a";
  private static final String TWENTY_FOUR_HOUR_PATTERN = "HH:mm";
  private static final String TWELVE_HOUR_VALUE = "12";

  /**
   * Written by loadTimeFormatSetting, including from the observer's main-looper callback, and read
   * by formatTimeOfDayInZone.
   */
  private static boolean use12Hour;
  private static final String LOG_TAG = TimeFormatter2.class.getSimpleName();

  private TimeFormatter2() {
  }

  /**
   * Registers a content observer to detect changes in the user's 12/24 hour
   * preference.
   */
  public static void observeTimeFormat(Context context) {
    final ContentResolver contentResolver = context.getContentResolver();
    final Uri uri = Settings.System.getUriFor(Settings.System.TIME_12_24);
    // Loaded once before registering, so the flag is correct right away instead of only after the
    // first settings change.
    loadTimeFormatSetting(contentResolver);
    contentResolver.registerContentObserver(
        uri, false, new ContentObserver(new Handler(Looper.getMainLooper())) {
          @Override
          public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadTimeFormatSetting(contentResolver);
          }
        });
  }

  /**
   * Converts a time measured since boot into wall-clock time. For example, with elapsedRealtime
   * 10000 and timeInMillis 4000 the event lies 6000 ms before now.
   */
  public static String formatTimeSinceBoot(long timeInMillis) {
    return formatInstant(Instant.now()
        .minusMillis(SystemClock.elapsedRealtime() - timeInMillis));
  }

  public static String formatEpochMillis(final long timestamp) {
    final Instant instant = Instant.ofEpochMilli(timestamp);
    return formatInstant(instant);
  }

  public static String formatMediumDate(long timestamp) {
    return formatMediumDateInZone(timestamp, /* utcName= */ null);
  }

  public static String formatTimeOfDay(long timestamp) {
    return formatTimeOfDayInZone(timestamp, /* utcName= */ null);
  }

  public static String formatMediumDateInZone(long timestamp, @Nullable String utcName) {
    return formatWithZone(timestamp, utcName, DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
  }

  public static String formatTimeOfDayInZone(long timestamp, @Nullable String utcName) {
    return formatWithZone(timestamp, utcName, DateTimeFormatter.ofPattern(
        use12Hour ? TWELVE_HOUR_PATTERN : TWENTY_FOUR_HOUR_PATTERN));
  }

  @VisibleForTesting
  public static void loadTimeFormatSetting(ContentResolver contentResolver) {
    String value = Settings.System.getString(contentResolver, Settings.System.TIME_12_24);
    // Only the exact string "12" selects 12-hour format; "24", null or any other value gives
    // 24-hour format.
    use12Hour = TWELVE_HOUR_VALUE.equals(value);
  }

  public static String formatInstant(final Instant instant) {
    // ISO-8601 in UTC; for example, epoch 0 gives "1970-01-01T00:00Z", because zero seconds are
    // omitted.
    return instant.atOffset(ZoneOffset.UTC).toString();
  }

  public static long parseToEpochMillis(final String timestamp) {
    try {
      // The input must include an offset or zone. A parse failure is rethrown as
      // IllegalArgumentException wrapping the original exception.
      return Instant.from(ZonedDateTime.parse(timestamp)).toEpochMilli();
    } catch (DateTimeParseException dtpe) {
      throw new IllegalArgumentException(dtpe);
    }
  }

  public static String formatShortDate(long timestamp) {
    return formatShortDateInZone(timestamp, null);
  }

  public static String formatShortDateInZone(long timestamp, @Nullable String utcName) {
    return formatWithZone(timestamp, utcName, DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
  }

  private static String formatWithZone(long timestamp, @Nullable String utcName,
      DateTimeFormatter formatter) {
    try {
      // A null name, or an invalid one that throws DateTimeException, leaves the formatter without
      // a zone override, so formatUsing falls back to the system zone.
      final ZoneId zone = utcName != null ? ZoneId.of(utcName) : null;
      if (zone != null) {
        formatter = formatter.withZone(zone);
      }
    } catch (DateTimeException e) {
      ZoneId defaultZone = ZoneId.systemDefault();
    }

    return formatUsing(timestamp, formatter);
  }

  public static String formatUsing(long timestamp, DateTimeFormatter dateTimeFormatter) {
    // When the formatter carries a zone override, the value is converted into that zone before
    // formatting, so the override wins over the system default.
    return dateTimeFormatter.format(Instant.ofEpochMilli(timestamp)
        .atZone(ZoneId.systemDefault()));
  }
}
