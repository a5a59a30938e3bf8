/*
 * Jackson deserializer that turns one JSON string into a list of its comma-separated parts; any
 * token other than a string fails with a JsonMappingException.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class CommaSeparatedListDeserializer extends StdDeserializer<List<String>> {

  private static final long serialVersionUID = 1L;
  private static final String SEPARATOR = ",";

  public CommaSeparatedListDeserializer() {
    super(TypeFactory.defaultInstance().constructCollectionType(List.class, String.class));
  }

  @Override
  public List<String> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
    JsonToken t = p.getCurrentToken();
    if (JsonToken.VALUE_STRING != t) {
      throw JsonMappingException.from(p, "not a string value");
    }
    // String.split drops trailing empty parts and keeps spaces, so "a, b,," yields ["a", " b"] and
    // "" yields [""]. The list has a fixed size.
    return Arrays.asList(p.getText().split(SEPARATOR));
  }
}
