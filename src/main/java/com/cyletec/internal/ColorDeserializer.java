/*
 * Turns a JSON value into an Integer color for Jackson by passing the token's text to a
 * ColorConverter; JSON null, an absent token and empty text all yield null, and text the converter
 * rejects becomes a mapping error.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;

/**
 * Deserializes color strings into integer color values.
 */
public final class ColorDeserializer extends StdDeserializer<Integer> {
    private static final long serialVersionUID = 1L;

    /**
     * Converts color strings into color values.
     */
    @NonNull
    private final ColorConverter colorConverter;

    /**
     * Constructor used by other classes.
     */
    @VisibleForTesting
    public ColorDeserializer() {
        super(Integer.class);
        this.colorConverter = new ColorConverter();
    }

    @Nullable
    @Override
    public Integer deserialize(@NonNull final JsonParser jsonParser, @NonNull final DeserializationContext ctx) throws IOException {
        final JsonToken token = jsonParser.getCurrentToken();
        // An absent current token or a JSON null maps to null without consulting the converter.
        if (token != null && token != JsonToken.VALUE_NULL) {
            final String text = jsonParser.getText();
            // Empty text returns null instead of reaching the converter.
            if (text.isEmpty()) {
                return null;
            }
            try {
                return colorConverter.convert(text);
            } catch (final IllegalArgumentException ex) {
                // Wrapping the converter's IllegalArgumentException in JsonMappingException turns
                // it into an IOException that carries the parser's position.
                throw JsonMappingException.from(jsonParser, "Error while parsing color", ex);
            }
        }
        return null;
    }
}
