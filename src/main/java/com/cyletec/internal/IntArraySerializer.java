/*
 * Jackson serializer that writes an int array as a JSON array of strings, one string per element,
 * each produced by ColorHexConverter. A null array becomes JSON null, and an empty array becomes
 * [].
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Writes each value of an int array as a converted string.
 */
public final class IntArraySerializer extends StdSerializer<int[]> {

  private static final long serialVersionUID = 1L;
  /**
   * One converter per serializer instance, reused for every element and every call.
   */
  private final ColorHexConverter converter = new ColorHexConverter();

  @VisibleForTesting
  public IntArraySerializer() {
    super(int[].class);
  }

  @Override
  public void serialize(int[] color, JsonGenerator gen, SerializerProvider serializers)
      throws IOException {
    // Handles null itself, so a null array is written as null rather than as an empty array.
    if (color == null) {
      gen.writeNull();
    } else {
      gen.writeStartArray();
      for (int i : color) {
        // Element order is kept; for example, {a, b} is written as ["convert(a)", "convert(b)"].
        gen.writeString(converter.convert(i));
      }
      gen.writeEndArray();
    }
  }
}
