/*
 * Jackson serializer for ActionLink that writes a JSON object with type, title and url fields. The
 * url is built from a base URL pattern that the caller must put on the SerializerProvider under
 * BASE_URL_ATTRIBUTE before serializing. Without that attribute serialization fails with a
 * JsonProcessingException.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;
import java.util.Locale;

@JsonSerialize(using = ItemActions.ItemActionSerializer.class)
public class ItemActions {

  public static final String BASE_URL_ATTRIBUTE = "ITEM_ACTION_BASE_URL";

  public static class ItemActionSerializer extends JsonSerializer<ActionLink> {

    @Override
    public void serialize(ActionLink action, JsonGenerator gen,
        SerializerProvider serializers) throws IOException {
      // The attribute is per call, so it is set on the ObjectWriter or provider that does the
      // writing, not on the mapper's static config.
      final Object baseUrl = serializers.getAttribute(BASE_URL_ATTRIBUTE);
      if (baseUrl == null) {
        // Anonymous subclass, because JsonProcessingException has no public constructor; this
        // aborts serialization before any output is written for this object.
        throw new JsonProcessingException("base url must be provided as attribute") {
        };
      }
      final String type = EnumConverter.toJsonString(action.getType());
      gen.writeStartObject();
      gen.writeStringField("type", type);
      gen.writeStringField("title", action.getTitle());
      // The base URL is used as a format pattern with the JSON type string as its argument; for
      // example, "items/%s" with type "share" gives "items/share". Locale.ENGLISH keeps the result
      // the same whatever the device locale is.
      gen.writeStringField("url", String.format(Locale.ENGLISH, baseUrl.toString(), type));
      gen.writeEndObject();
    }
  }
}
