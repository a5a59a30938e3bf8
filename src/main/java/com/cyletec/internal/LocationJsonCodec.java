/*
 * A Jackson serializer and deserializer pair for android Location, using the compact keys
 * provider, time, lat, lon and acc. The serializer writes time only when it is positive and acc
 * only when the location has accuracy. The deserializer sets those two only when their keys are
 * present, so a round trip keeps the provider, the coordinates and whichever optional values were
 * written.
 */
package com.cyletec.internal;

import android.location.Location;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

/**
 * Handles Jackson operations for location data conversions
 */
@Deprecated(forRemoval = true)
public class LocationJsonCodec {

    private static final String PROVIDER_KEY = "provider";
    private static final String TIME_KEY = "time";
    private static final String LAT_KEY = "lat";
    private static final String LON_KEY = "lon";
    private static final String ACC_KEY = "acc";

    /**
     * Converts {@link android.location.Location} to keys and values shrunk to their simplest but still mapper-friendly
     * form
     */
    public static final class LocationSerializer extends StdSerializer<Location> {

        private static final long serialVersionUID = 1;

        private LocationSerializer() {
            super(Location.class);
        }

        @Override
        public void serialize(
                final Location value,
                final JsonGenerator gen,
                final SerializerProvider provider) throws IOException {
            // A null Location is written as JSON null, which the deserializer maps back to null.
            if (value == null) {
                gen.writeNull();
            } else {
                gen.writeStartObject();
                gen.writeStringField(PROVIDER_KEY, value.getProvider());
                // A time of zero or less is left out, so the deserializer does not call setTime
                // for it.
                if (value.getTime() > 0) {
                    gen.writeNumberField(TIME_KEY, value.getTime());
                }
                gen.writeNumberField(LAT_KEY, value.getLatitude());
                gen.writeNumberField(LON_KEY, value.getLongitude());
                if (value.hasAccuracy()) {
                    gen.writeNumberField(ACC_KEY, value.getAccuracy());
                }
                gen.writeEndObject();
            }
        }
    }

    /**
     * Reads an {@link android.location.Location} back from the form written by {@link LocationSerializer}
     */
    public static final class LocationDeserializer extends StdDeserializer<Location> {

        private static final long serialVersionUID = 1;

        private LocationDeserializer() {
            super(Location.class);
        }

        @Override
        public Location deserialize(final JsonParser p,
                                    final DeserializationContext ctxt) throws IOException {
            // Both a missing token and an explicit JSON null produce a null Location.
            final JsonToken token = p.getCurrentToken();
            if (token == null || token == JsonToken.VALUE_NULL) {
                return null;
            } else {
                final JsonNode node = p.getCodec().readTree(p);
                // required throws when provider, lat or lon is absent, so malformed input fails
                // instead of yielding a partial Location.
                final String provider = node.required(PROVIDER_KEY).asText();
                final Location loc = new Location(provider);
                if (node.has(TIME_KEY)) {
                    loc.setTime(node.required(TIME_KEY).asLong());
                }
                loc.setLatitude(node.required(LAT_KEY).asDouble());
                loc.setLongitude(node.required(LON_KEY).asDouble());
                if (node.has(ACC_KEY)) {
                    // Accuracy is read as a double and narrowed to the float that setAccuracy
                    // takes.
                    loc.setAccuracy((float) node.required(ACC_KEY).asDouble());
                }

                return loc;
            }
        }
    }

}
