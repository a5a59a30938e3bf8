package com.cyletec.internal;

import com.cyletec.model.domain.profile.ProfileStatistic;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the highlights' statistics array one entry at a time. An entry that does not read as a
 * ProfileStatistic, such as a statistic name this version does not know, is left out instead of
 * failing the whole profile.
 */
public class ProfileStatisticListDeserializer extends StdDeserializer<List<ProfileStatistic>> {

  private static final long serialVersionUID = 1L;

  public ProfileStatisticListDeserializer() {
    super(TypeFactory.defaultInstance().constructCollectionType(List.class, ProfileStatistic.class));
  }

  @Override
  public List<ProfileStatistic> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
    final List<ProfileStatistic> statistics = new ArrayList<>();
    if (JsonToken.START_ARRAY != p.getCurrentToken()) {
      return (List<ProfileStatistic>) ctxt.handleUnexpectedToken(List.class, p);
    }
    final JsonNode entries = p.getCodec().readTree(p);
    for (final JsonNode entry : entries) {
      try {
        statistics.add(p.getCodec().treeToValue(entry, ProfileStatistic.class));
      } catch (final JsonProcessingException e) {
        // unknown statistic, skipped
      }
    }
    return statistics;
  }
}
