/*
 * Room type converter that stores a set of strings as one column joined with ";". Null or empty
 * sets become "", and null or "" become an empty set. An element that itself contains ";" comes
 * back as several elements, so "a;b" returns as "a" and "b".
 */
package com.cyletec.internal;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import java.util.Collections;
import java.util.Set;

public class StringSetConverter {

    private static final String SEPARATOR = ";";

    @TypeConverter
    public Set<String> fromDatabase(String value) {
        Set<String> result = Collections.emptySet();

        if (value != null && !value.isEmpty()) {
            result = ImmutableSets.toUniqueSet(TextUtils.split(value, SEPARATOR));
        }
        return result;
    }

    @TypeConverter
    public String toDatabase(Set<String> set) {
        String result = "";

        if (set != null && !set.isEmpty()) {
            result = TextUtils.join(SEPARATOR, set);
        }

        return result;
    }

}
