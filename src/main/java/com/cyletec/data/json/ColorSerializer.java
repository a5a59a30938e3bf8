package com.cyletec.data.json;

import com.cyletec.internal.ColorHexConverter;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ser.std.StdDelegatingSerializer;
import com.fasterxml.jackson.databind.util.Converter;

/**
 * Writes a color int as its hex string (#RRGGBB, or #AARRGGBB when not opaque), the form
 * ColorDeserializer reads back.
 */
public final class ColorSerializer extends StdDelegatingSerializer {

    public ColorSerializer() {
        super(new ColorHexConverter());
    }

    private ColorSerializer(Converter<Object, ?> converter, JavaType delegateType, JsonSerializer<?> delegateSerializer) {
        super(converter, delegateType, delegateSerializer);
    }

    @Override
    protected StdDelegatingSerializer withDelegate(Converter<Object, ?> converter, JavaType delegateType,
            JsonSerializer<?> delegateSerializer) {
        return new ColorSerializer(converter, delegateType, delegateSerializer);
    }
}
