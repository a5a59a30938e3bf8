/*
 * Room type converter pair mapping a Uri to and from its string form, passing null through as null
 * both ways.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.room.TypeConverter;

public final class UriConverter {
  private UriConverter() {
  }

  @TypeConverter
  public static Uri uriFromString(final String string) {
    return string == null ? null : Uri.parse(string);
  }

  @TypeConverter
  public static String stringFromUri(final Uri value) {
    return value == null ? null : value.toString();
  }
}
