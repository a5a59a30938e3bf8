/*
 * Converts a list of profile statistics to and from a JSON array of objects with category, name
 * and value keys, using Gson's streaming reader and writer. The read side may return fewer entries
 * than the array holds. Both directions map names through nameOf, so a name written by write is
 * matched again by typeOf on read.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.profile.ProfileStatistic;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson adapter for the highlights' statistics, with the same rule as
 * ProfileStatisticListDeserializer: an entry without a known statistic name or a category is
 * left out. Names are the SerializedName values of ProfileStatistic.Type.
 */
public final class ProfileStatisticListAdapter extends TypeAdapter<List<ProfileStatistic>> {

    private static final String CATEGORY = "category";
    private static final String NAME = "name";
    private static final String VALUE = "value";

    @Override
    public void write(JsonWriter out, List<ProfileStatistic> value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (final ProfileStatistic statistic : value) {
            out.beginObject();
            out.name(CATEGORY).value(statistic.getCategory());
            out.name(NAME).value(nameOf(statistic.getType()));
            out.name(VALUE).value(statistic.getValue());
            out.endObject();
        }
        out.endArray();
    }

    @Override
    public List<ProfileStatistic> read(JsonReader in) throws IOException {
        // A JSON null yields null rather than an empty list, mirroring write, which emits null for
        // a null list.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        final List<ProfileStatistic> statistics = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            String category = null;
            ProfileStatistic.Type type = null;
            double value = 0;
            in.beginObject();
            while (in.hasNext()) {
                final String field = in.nextName();
                // A null value is consumed and leaves the local at its default. A null category
                // therefore drops the entry, and a null value reads as 0.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                } else if (CATEGORY.equals(field)) {
                    category = in.nextString();
                } else if (NAME.equals(field)) {
                    type = typeOf(in.nextString());
                } else if (VALUE.equals(field)) {
                    value = in.nextDouble();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            // Example: {"category":"c","name":"unknown"} gets type null and is left out, while a
            // known name with no value key is kept with value 0.
            if (category != null && type != null) {
                statistics.add(new ProfileStatistic(category, type, value));
            }
        }
        in.endArray();
        return statistics;
    }

    /**
     * Reads the SerializedName value from the enum constant's public field. If the field lookup
     * throws NoSuchFieldException, the constant's own name is used.
     */
    private static String nameOf(final ProfileStatistic.Type type) {
        try {
            return ProfileStatistic.Type.class.getField(type.name()).getAnnotation(SerializedName.class).value();
        } catch (final NoSuchFieldException e) {
            return type.name();
        }
    }

    /**
     * Scans every constant with a reflective lookup each time. An unrecognised name returns null,
     * which read treats as an entry to drop.
     */
    private static ProfileStatistic.Type typeOf(final String name) {
        for (final ProfileStatistic.Type type : ProfileStatistic.Type.values()) {
            if (nameOf(type).equals(name)) {
                return type;
            }
        }
        return null;
    }
}
