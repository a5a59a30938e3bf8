/*
 * Deserializes one-field JSON objects into two small holders whose fields use InstantDeserializer
 * and ColorDeserializer, and writes colors back with ColorHexConverter. Robolectric supplies
 * android.graphics.Color, whose constants and rgb/argb helpers provide the expected values.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The JSON rules the SDK's models rest on: instants sent as ISO text, epoch milliseconds or decimal
 * seconds, and colors sent as hex or RGB text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonConvertersTest {

    /**
     * The field is public so that Jackson binds it without accessors.
     */
    static final class Stamped {
        @JsonDeserialize(using = InstantDeserializer.class)
        public Instant at;
    }

    static final class Painted {
        @JsonDeserialize(using = ColorDeserializer.class)
        public Integer color;
    }

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Wraps the raw value as {"at": json}, so json must be a complete JSON literal, with quotes
     * when it is text.
     */
    private Instant readInstant(String json) throws IOException {
        return mapper.readValue("{\"at\":" + json + "}", Stamped.class).at;
    }

    private Integer readColor(String json) throws IOException {
        return mapper.readValue("{\"color\":" + json + "}", Painted.class).color;
    }

    @Test
    public void instantsReadFromIsoTextMillisAndDecimalSeconds() throws IOException {
        // 11:15:30 at offset +01:00 is the same instant as 10:15:30Z.
        assertEquals(Instant.parse("2024-03-01T10:15:30Z"), readInstant("\"2024-03-01T11:15:30+01:00\""));
        assertEquals(Instant.ofEpochMilli(1500), readInstant("1500"));
        // An integer is read as milliseconds and a decimal as seconds, so 1500 and 1.5 both give
        // 1500 ms.
        assertEquals(Instant.ofEpochMilli(1500), readInstant("1.5"));
        assertNull(readInstant("null"));
        assertThrows(IOException.class, () -> readInstant("\"yesterday\""));
    }

    @Test
    public void colorsReadFromHexAndRgbTextAndWrittenBackAsHex() throws IOException {
        assertEquals(Integer.valueOf(Color.RED), readColor("\"#FF0000\""));
        assertEquals(Integer.valueOf(Color.rgb(0, 128, 255)), readColor("\"0,128,255\""));
        // Hex is accepted with or without the leading '#'.
        assertEquals(Integer.valueOf(Color.BLUE), readColor("\"0000ff\""));
        // An empty string reads as null. Text that is neither hex nor three comma-separated
        // numbers fails with JsonMappingException.
        assertNull(readColor("\"\""));
        assertThrows(JsonMappingException.class, () -> readColor("\"not-a-color\""));

        final ColorHexConverter hex = new ColorHexConverter();
        assertEquals("#00FF00", hex.convert(Color.GREEN));
        // Alpha is written first only when it is below 255: 128 is 0x80, so half-alpha red gives
        // "#80FF0000", while opaque green gives "#00FF00".
        assertEquals("#80FF0000", hex.convert(Color.argb(128, 255, 0, 0)));
    }
}
