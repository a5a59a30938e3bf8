/*
 * Jackson deserializer that turns an epoch-millisecond number into a LocalDateTime in the device's
 * default time zone.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.jetbrains.annotations.VisibleForTesting;

public class LocalDateTimeDeserializer extends StdDeserializer<LocalDateTime> {

  private static final long serialVersionUID = 1L;

  @VisibleForTesting
  public LocalDateTimeDeserializer() {
    super(LocalDateTime.class);
  }

  @Override
  public LocalDateTime deserialize(JsonParser parser,
                                   DeserializationContext deserializationContext)
      throws IOException {
    final JsonToken token = parser.currentToken();
    // No current token or a JSON null gives null rather than an error.
    if (token == null || token == JsonToken.VALUE_NULL) {
      return null;
    } else {
      // getLongValue needs a numeric token. Because the system zone is used, the same millisecond
      // value gives different local times on devices in different zones; 0 on a UTC device gives
      // the epoch midnight.
      return LocalDateTime.ofInstant(Instant.ofEpochMilli(parser.getLongValue()),
          ZoneId.systemDefault());
    }
  }
}
