/*
 * Reads a JSON array of color strings into the int array of a gradient. Each element goes through
 * one shared ColorConverter, and input with fewer than two colors is rejected; a null or absent
 * token gives an empty array instead.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * 将 JSON 颜色字符串数组反序列化为颜色渐变（int 数组），至少需要 2 个颜色值。
 */
public final class ColorGradientDeserializer extends StdDeserializer<int[]> {
    private static final long serialVersionUID = 1L;
    private final ColorConverter converter;



    @VisibleForTesting
    public ColorGradientDeserializer() {
        super(int[].class);
        converter = new ColorConverter();
    }

    @Override
    public int[] deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonToken t = p.getCurrentToken();
        // Null or absent input returns an empty array and skips the two-color rule below.
        if (t == null || t == JsonToken.VALUE_NULL) {
            return new int[0];
        }
        final List<Integer> result = new ArrayList<>();
        // Any token other than START_ARRAY, such as a lone string, leaves the list empty, so it
        // reaches the error below.
        if (JsonToken.START_ARRAY == t) {

            for (t = p.nextToken(); JsonToken.END_ARRAY != t; t = p.nextToken()) {
                result.add(converter.convert(p.getValueAsString()));
            }
        }
        // An array with zero or one element fails here, and two or more pass.
        if (result.size() <= 1) {
            throw JsonMappingException.from(p, "Error while parsing color gradient, expected at least 2 values");
        }
        return result.stream().mapToInt(Integer::intValue).toArray();
    }

}
