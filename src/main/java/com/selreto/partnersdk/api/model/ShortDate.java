/*
 * Marks dates that travel in Api.DATE_SHORT_FORMAT so Moshi can pick a dedicated adapter by type.
 * The adapter parses and formats with that pattern and keeps the resulting milliseconds in this
 * Date subclass.
 */
package com.selreto.partnersdk.api.model;

import com.selreto.partnersdk.api.Api;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class ShortDate extends Date {

    public ShortDate(long time) {
        super(time);
    }

    public static JsonAdapter<ShortDate> newAdapter() {
        return new JsonAdapter<ShortDate>() {
            @Override
            public ShortDate fromJson(JsonReader reader) throws IOException {
                String value = reader.nextString();
                try {
                    // parse returns a plain Date, so its millis are copied into a new ShortDate to
                    // match the declared type.
                    return new ShortDate(Api.DATE_SHORT_FORMAT.parse(value).getTime());
                }
                catch (ParseException e) {
                    // A malformed string surfaces as an IOException naming the value and the JSON
                    // path, and this fails the whole decode.
                    throw new IOException(String.format("Invalid date \"%s\" at %s", value, reader.getPath()), e);
                }
            }

            @Override
            public void toJson(JsonWriter writer, ShortDate value) throws IOException {
                writer.value(Api.DATE_SHORT_FORMAT.format(value));
            }
        }.nullSafe();
    }

}
