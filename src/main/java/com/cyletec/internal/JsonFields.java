/*
 * Holds a journey search response and is read by the custom FieldReader rather than by field
 * mapping. FieldReader buffers the whole object as a tree and parses outboundJourneys and
 * returnJourneys as VibeJourney lists. It then builds each alternativeJourneys entry against those
 * two lists and reads the scalar fields by name, with fallbacks. Journey lists are copied into the
 * holder's own lists and exposed only as read-only views.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.routing.AlternativeJourney;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Spliterators;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.jcip.annotations.Immutable;

@Immutable
@JsonDeserialize(using = JsonFields.FieldReader.class)
public class JsonFields {
  private final String searchId;


  private final Instant searchExpiry;
  private final String fareProvider;
  private final String fareData;
  private final String pagingContext;
  /**
   * These lists start empty, and null arguments leave them empty, so the getters never return
   * null.
   */
  private final List<VibeJourney> outboundJourneys = new ArrayList<>();
  private final List<VibeJourney> returnJourneys = new ArrayList<>();
  private final List<AlternativeJourney> alternativeJourneys = new ArrayList<>();


  public JsonFields(String searchId,
      Instant searchExpiry, String fareProvider, String fareData,
      String pagingContext,
      List<VibeJourney> outboundJourneys,
      List<VibeJourney> returnJourneys,
      List<AlternativeJourney> alternativeJourneys) {
    this.searchId = searchId;
    this.searchExpiry = searchExpiry;
    this.fareProvider = fareProvider;
    this.fareData = fareData;
    this.pagingContext = pagingContext;
    // Elements are copied in, so later changes to the caller's list do not reach this object.
    if (outboundJourneys != null) {
      this.outboundJourneys.addAll(outboundJourneys);
    }
    if (returnJourneys != null) {
      this.returnJourneys.addAll(returnJourneys);
    }
    if (alternativeJourneys != null) {
      this.alternativeJourneys.addAll(alternativeJourneys);
    }
  }

  public List<AlternativeJourney> getAlternativeJourneys() {
    // A read-only view over the internal list; callers cannot add or remove entries.
    return Collections.unmodifiableList(alternativeJourneys);
  }

  public String getFareData() {
    return fareData;
  }

  public String getFareProvider() {
    return fareProvider;
  }

  public List<VibeJourney> getOutboundJourneys() {
    return Collections.unmodifiableList(outboundJourneys);
  }

  public String getPagingContext() {
    return pagingContext;
  }

  public List<VibeJourney> getReturnJourneys() {
    return Collections.unmodifiableList(returnJourneys);
  }

  public Instant getSearchExpiry() {
    return searchExpiry;
  }

  public String getSearchId() {
    return searchId;
  }

  public static class FieldReader extends StdDeserializer<JsonFields> {

    private static final long serialVersionUID = 1L;

    public FieldReader() {
      super(JsonFields.class);
    }

    /**
     * Returns null for a node that is not an object, or when building throws IOException; the
     * caller filters nulls, so such entries are dropped.
     */
    private static AlternativeJourney parseAlternativeJourney(
        List<VibeJourney> outboundJourneys,
        List<VibeJourney> returnJourneys,
        ObjectMapper codec, JsonNode node) {
      try {
        return node.isObject()
            ? AlternativeJourneyResponse.AlternativeJourneyResponseDeserializer
                .buildAlternativeJourney((ObjectNode) node, outboundJourneys, returnJourneys, codec)
            : null;
      } catch (IOException e) {
        return null;
      }
    }

    @Override
    public JsonFields deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
      // The cast requires the parser's codec to be an ObjectMapper.
      ObjectMapper codec = (ObjectMapper) p.getCodec();
      JsonToken currentToken = p.currentToken();
      // The parser must be on START_OBJECT, or a JsonMappingException is thrown.
      if (currentToken != JsonToken.START_OBJECT) {
        throw JsonMappingException.from(p, "not a json object");
      }
      // The whole object is read into a tree, so fields can arrive in any order and alternatives
      // can refer to both journey lists.
      TreeNode tree = p.readValueAsTree();

      // A missing or non-array field gives an empty list.
      List<VibeJourney> outboundJourneys =
          parseJourneys(tree.get("outboundJourneys"), codec, ctxt);
      List<VibeJourney> returnJourneys = parseJourneys(tree.get("returnJourneys"), codec, ctxt);

      TreeNode alternativeJourneysNode = tree.get("alternativeJourneys");
      // 16 is Spliterator.ORDERED, so collecting keeps array order even though the stream runs in
      // parallel. A missing or non-array field gives null, which the constructor turns into an
      // empty list.
      List<AlternativeJourney> alternativeJourneys =
          (alternativeJourneysNode != null && alternativeJourneysNode.isArray())
              ? StreamSupport.stream(Spliterators
                  .spliteratorUnknownSize(((ArrayNode) alternativeJourneysNode).iterator(), 16),
                  true)
                  .map(n ->
                      parseAlternativeJourney(outboundJourneys, returnJourneys, codec, n))
                  .filter(Objects::nonNull)
                  .collect(Collectors.toList())
              : null;
      // "searchId" is tried before "searchID".
      String searchId = readFirstField(codec, tree, String.class, "searchId", "searchID");
      // Read as epoch milliseconds; if the field is missing, searchExpiry stays null.
      Long searchExpiryMillis = readFirstField(codec, tree, Long.class, "searchExpiry");
      Instant searchExpiry =
          searchExpiryMillis != null ? Instant.ofEpochMilli(searchExpiryMillis) : null;
      String fareProvider = readFirstField(codec, tree, String.class, "fareProvider");
      String fareData = readFirstField(codec, tree, String.class, "fareData");
      String pagingContext = readFirstField(codec, tree, String.class, "pagingContext");
      return new JsonFields(searchId, searchExpiry, fareProvider, fareData, pagingContext,
          outboundJourneys,
          returnJourneys, alternativeJourneys);
    }

    /**
     * Tries each name in order. findValue also searches nested objects, so the first name matching
     * anywhere in the tree wins. A non-object tree or no match gives null, and a failed conversion
     * throws JsonProcessingException.
     */
    public static <T> T readFirstField(ObjectMapper codec, TreeNode tree, Class<T> clazz,
                                       String... fields)
        throws JsonProcessingException {
      JsonNode node =
          tree.isObject()
              ? Arrays.stream(fields)
                  .map(f -> ((ObjectNode) tree).findValue(f))
                  .filter(Objects::nonNull)
                  .findFirst()
                  .orElse(null)
              : null;
      //noinspection UnnecessaryLocalVariable
      T value = node != null ? codec.treeToValue(node, clazz) : null;
      return value;
    }

    private static List<VibeJourney> parseJourneys(TreeNode tree, ObjectMapper codec,
                                                   DeserializationContext ctx)
        throws IOException {
      // Element errors here propagate as IOException and fail the whole read, unlike alternative
      // journeys, which are skipped.
      List<VibeJourney> result = Collections.emptyList();
      if (tree != null && tree.isArray()) {
        ArrayNode journeysNode = (ArrayNode) tree;
        result =
            codec.readerFor(
                ctx.getTypeFactory().constructCollectionType(List.class, VibeJourney.class))
                .readValue(journeysNode);
      }
      return result;
    }
  }
}
