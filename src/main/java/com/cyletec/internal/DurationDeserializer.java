/*
 * Jackson deserializer that turns ISO-8601 text, fractional seconds or whole milliseconds into a
 * Duration, and returns null for a JSON null or for any other kind of node.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.Duration;

public class DurationDeserializer extends StdDeserializer<Duration> {
  private static final long serialVersionUID = 1L;

  public DurationDeserializer() { super(Duration.class); }

  @Override
  public Duration deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException {
    final JsonToken currentToken = p.getCurrentToken();
    if(currentToken != null && currentToken != JsonToken.VALUE_NULL) {
      final JsonNode node = p.getCodec().readTree(p);
      if (node.isTextual()) {
        // Text such as "PT1.5S" is parsed as ISO-8601; malformed text throws
        // DateTimeParseException.
        return Duration.parse(node.asText());
      }
      // Checked before isNumber, which floating-point nodes also pass. 1.5 is read as seconds and
      // gives 1500 ms, while the integer 1500 below is read as milliseconds; fractions of a
      // millisecond are truncated, so 0.0015 gives 1 ms.
      if(node.isFloatingPointNumber()) {
        return Duration.ofMillis(Double.valueOf(node.doubleValue() * 1000d).longValue());
      }
      if (node.isNumber()) {
        return Duration.ofMillis(node.numberValue().longValue());
      }
    }
    return null;
  }
}
