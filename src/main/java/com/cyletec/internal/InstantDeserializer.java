/*
 * Jackson deserializer that turns a JSON value into an Instant. JSON null or a missing token gives
 * null, a string is parsed as an ISO 8601 date-time with a zone or offset, an integer is read as
 * epoch milliseconds, and a decimal number as epoch seconds with a fraction. Any other token fails
 * with an IOException.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class InstantDeserializer extends StdDeserializer<Instant> {

    private static final long serialVersionUID = 1L;

    @SuppressWarnings("WeakerAccess")
    public InstantDeserializer() {
        super(Instant.class);
    }

    /**
     * Text without a zone or offset fails ZonedDateTime.parse; the parse error is rethrown as an
     * IOException with it as the cause.
     */
    private Instant parseIso8601(final String text) throws IOException {
        Instant instant;
        try {
            instant = Instant.from(ZonedDateTime.parse(text));
        } catch (DateTimeParseException e) {
            throw new IOException("Expected ISO 8601 formatted string", e);
        }
        return instant;
    }

    @Override
    public Instant deserialize(final JsonParser parser,
                               final DeserializationContext context) throws IOException {
        Instant result;

        final JsonToken token = parser.currentToken();
        if (token == null || token == JsonToken.VALUE_NULL) {
            result = null;
        } else {
            switch (token) {
                case VALUE_STRING:
                    result = parseIso8601(parser.getText());
                    break;
                case VALUE_NUMBER_INT:
                    // Integers are milliseconds, not seconds: 1500 gives 1.5 seconds past the
                    // epoch.
                    result = Instant.ofEpochMilli(parser.getLongValue());
                    break;
                case VALUE_NUMBER_FLOAT:
                    result = fromDecimalSeconds(parser.getDecimalValue());
                    break;
                default:
                    // Arrays, objects and booleans end up here.
                    throw new IOException("Unsupported token type: " + token);
            }
        }

        return result;
    }

    /**
     * Splits seconds into whole and nanosecond parts: 1.5 gives 1 and 0.5, scaled to 500000000
     * nanoseconds; -1.5 gives -1 and -500000000, which ofEpochSecond normalises.
     */
    private Instant fromDecimalSeconds(final BigDecimal value) {
        return Instant.ofEpochSecond(
            value.longValue(),
            value.remainder(BigDecimal.ONE).setScale(9, RoundingMode.HALF_UP).movePointRight(9).longValue()
        );
    }
}
