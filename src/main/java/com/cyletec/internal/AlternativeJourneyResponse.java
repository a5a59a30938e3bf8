/*
 * Turns a JSON object holding outboundJourneys, returnJourneys and alternativeJourneys into an
 * immutable holder of one original journey and its alternatives. The nested deserializer reads
 * both journey arrays first. It then maps each alternative object, on a parallel stream, to an
 * AlternativeJourney whose journeyId is looked up in the outbound list and then in the return
 * list, while every originalJourneyId it meets goes into a synchronized list. Once that stream has
 * collected, the original journey is picked from those ids. A viaPoi id is resolved against the
 * endpoints of the chosen journey's legs and transit sections; an unknown one is recorded as an
 * error metric instead of failing the entry.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.journey.VibeSection;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.routing.AlternativeJourney;
import com.cyletec.model.domain.routing.AlternativeJourneyGroup;
import com.cyletec.model.domain.routing.AlternativeJourneyType;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * A class containing a response of alternative Journeys for previous searched journeys.
 *
 */

@JsonDeserialize(using = AlternativeJourneyResponse.AlternativeJourneyResponseDeserializer.class)
@Immutable
public final class AlternativeJourneyResponse {

    public static final String STABLE_JOURNEY_SEGMENT_ID = "STABLE_JOURNEY_SEGMENT_ID";

    /**
     * Owned copy filled once in the constructor; callers only see the unmodifiable view from
     * getAlternativeJourneys, so its contents are fixed after construction.
     */
    private final List<AlternativeJourney> alternativeJourneys = new ArrayList<>();

    /**
     * Null when no originalJourneyId was present, or when none of the collected ones matched a
     * journey in either list.
     */
    private final VibeJourney journey;

    /**
     * @param journey : an original journey
     * @param filteredAlternativeJourneys : filtered alternative journeys for the provided original
     * journey.
     */
    @VisibleForTesting
    public AlternativeJourneyResponse(VibeJourney journey, List<AlternativeJourney> filteredAlternativeJourneys) {
        this.journey = journey;
        // A null list, which deserialize passes when alternativeJourneys is missing or not an
        // array, leaves the response with no alternatives rather than failing.
        if (filteredAlternativeJourneys != null) {
            alternativeJourneys.addAll(filteredAlternativeJourneys);
        }
    }

    /**
     * The id must be non-null because the search calls equals on it; buildAlternativeJourney
     * ensures this by checking viaPoiId first.
     */
    static Poi findPoiInJourney(String viaPoi, VibeJourney journey) {
        return findPoi(viaPoi, journey);
    }

    public List<AlternativeJourney> getAlternativeJourneys() {
        return Collections.unmodifiableList(alternativeJourneys);
    }

    private static Poi findPoi(String id, VibeJourney journey) {
        // Searches leg by leg and returns a POI from a leg that contains the id, or null when no
        // leg does or the journey has no legs.
        return journey.getLegs().stream()
                .map(leg -> findPoiInLeg(id, leg))
                .filter(Objects::nonNull).findAny().orElse(null);

    }

    public VibeJourney getJourney() {
        return journey;
    }

    /**
     * Tries the leg's departure POI, then its arrival POI, then the departure and arrival POIs of
     * each transit section. A leg with no transit details matches only on its own endpoints. Both
     * leg POIs must be non-null, since their ids are read unconditionally.
     */
    private static Poi findPoiInLeg(String id, VibeLeg leg) {
        if (id.equals(leg.getDeparturePoi().getId())) {
            return leg.getDeparturePoi();
        } else if (id.equals(leg.getArrivalPoi().getId())) {
            return leg.getArrivalPoi();
        } else if (leg.getTransitDetails() != null) {
            return leg.getTransitDetails().getSections().stream()
                    .map(section -> findPoiInSection(id, section))
                    .filter(Objects::nonNull).findAny().orElse(null);
        }
        return null;
    }

    /**
     * Matches only a section's departure or arrival POI; both must be non-null for the same reason
     * as on legs.
     */
    private static Poi findPoiInSection(String id, VibeSection section) {
        if (id.equals(section.getDeparturePoi().getId())) {
            return section.getDeparturePoi();
        } else if (id.equals(section.getArrivalPoi().getId())) {
            return section.getArrivalPoi();
        } else {
            return null;
        }
    }

    public static class AlternativeJourneyResponseDeserializer
            extends StdDeserializer<AlternativeJourneyResponse> {

        private static final long serialVersionUID = 1L;

        public AlternativeJourneyResponseDeserializer() {
            super(AlternativeJourneyResponse.class);
        }

        /**
         * Only reached after the isObject filter, so the cast holds.
         */
        private static ObjectNode toObjectNode(JsonNode o) {
            return (ObjectNode) o;
        }

        private static boolean matchesJourneyId(String id, VibeJourney journey) {
            return id.equals(journey.getId());
        }

        /**
         * Adds the entry's originalJourneyId to the shared list before building, so the id is kept
         * even when the entry itself resolves to null. An IOException from reading fields turns
         * the entry into null, which the caller drops, so one malformed alternative doesn't fail
         * the whole response.
         */
        private static AlternativeJourney parseAlternativeJourney(
                ObjectMapper codec,
                List<String> originalJourneyIds,
                List<VibeJourney> outboundJourneys,
                List<VibeJourney> returnJourneys,
                ObjectNode o) {
            try {
                String originalJourney = JsonFields.FieldReader.readFirstField(
                        codec, o, String.class, new String[] {"originalJourneyId"});
                if (originalJourney != null) {
                    originalJourneyIds.add(originalJourney);
                }

                return buildAlternativeJourney(
                        o, outboundJourneys, returnJourneys, codec);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public AlternativeJourneyResponse deserialize(final JsonParser jsonParser,
                                                      final DeserializationContext ctxt)
                throws IOException {
            // Needs the parser's codec to be an ObjectMapper, as when reading through one; any
            // other codec ends in a ClassCastException.
            final ObjectMapper codec = (ObjectMapper) jsonParser.getCodec();
            final JsonToken startToken = jsonParser.currentToken();
            // The parser must sit on the object's opening brace; an array, scalar or null at this
            // point raises JsonMappingException.
            if (JsonToken.START_OBJECT != startToken) {
                throw JsonMappingException.from(jsonParser, "not a json object");
            }

            // Reading the whole object into a tree lets the journey arrays be parsed before the
            // alternatives that refer to them by id, whatever the field order in the JSON.
            final TreeNode tree = jsonParser.readValueAsTree();

            // A missing or non-array field yields an empty list, so later lookups simply find
            // nothing.
            final List<VibeJourney> outboundJourneys =
                    readJourneys(tree.get("outboundJourneys"), codec, ctxt);
            final List<VibeJourney> returnJourneys =
                    readJourneys(tree.get("returnJourneys"), codec, ctxt);

            // filled from a parallel stream below
            final List<String> originalJourneyIds = Collections.synchronizedList(new ArrayList<>());
            // Each array element may be parsed on a different thread, yet the ORDERED spliterator
            // with toList keeps surviving entries in array order. Non-object elements and entries
            // that resolve to null are skipped. A missing or non-array field yields null, which
            // the constructor treats as empty. For [{journeyId:a},5,{journeyId:x}] with only a
            // known, the result holds just the alternative for a.
            final List<AlternativeJourney> alternativeJourneys =
                    Optional.ofNullable(tree.get("alternativeJourneys"))
                            .filter(TreeNode::isArray)
                            .map(a -> (ArrayNode) a)
                            .map(ArrayNode::iterator)
                            .map(i -> Spliterators.spliteratorUnknownSize(i, Spliterator.ORDERED))
                            .map(s -> StreamSupport.stream(s, true))
                            .map(s -> s
                                    .filter(JsonNode::isObject)
                                    .map(AlternativeJourneyResponseDeserializer::toObjectNode)
                                    .map(o -> parseAlternativeJourney(
                                            codec,
                                            originalJourneyIds,
                                            outboundJourneys,
                                            returnJourneys, o))
                                    .filter(Objects::nonNull)
                                    .collect(Collectors.toList()))
                            .orElse(null);
            // Runs only after collect has returned, so the synchronized list is complete; with
            // several ids that resolve, findAny may pick any of them.
            final VibeJourney originalJourney = originalJourneyIds.stream()
                    .map(id -> findJourney(
                            outboundJourneys,
                            returnJourneys, id))
                    .filter(Objects::nonNull)
                    .findAny()
                    .orElse(null);

            return new AlternativeJourneyResponse(
                    originalJourney,
                    alternativeJourneys);
        }

        private static VibeJourney findJourney(List<VibeJourney> outboundJourneys,
                                               List<VibeJourney> returnJourneys,
                                               String originalJourneyId) {
            return findJourneyById(originalJourneyId, outboundJourneys, returnJourneys);
        }

        /**
         * Binds the array to List<VibeJourney> through the context's type factory so Jackson knows
         * the element type; binding errors propagate out of deserialize.
         */
        private static List<VibeJourney> readJourneys(
                TreeNode node, ObjectMapper codec, DeserializationContext ctxt)
                throws IOException {
            final List<VibeJourney> empty = Collections.emptyList();
            if (node == null || !node.isArray()) {
                return empty;
            }
            final ArrayNode a = (ArrayNode) node;
            return codec.readerFor(
                    ctxt.getTypeFactory()
                            .constructCollectionType(List.class, VibeJourney.class))
                    .readValue(a);
        }

        /**
         * Returns null when the object is null, has no journeyId (also accepted as journeyID), or
         * names a journey in neither list. The differentiator, the group (also read from
         * nudgeType) and the via POI are optional and set only when present. For example
         * {journeyID:r1}, with r1 only among the return journeys, yields an alternative on r1 with
         * nothing else set.
         */
        public static AlternativeJourney buildAlternativeJourney(
                ObjectNode alternative,
                List<VibeJourney> outboundJourneys,
                List<VibeJourney> returnJourneys,
                ObjectMapper mapper) throws JsonProcessingException {
            if (alternative == null) {
                return null;
            }
            String journeyId = JsonFields.FieldReader.readFirstField(mapper, alternative,
                    String.class, new String[] {"journeyId", "journeyID"});
            if (journeyId == null) {
                return null;
            }
            VibeJourney journey = findJourneyById(journeyId, outboundJourneys, returnJourneys);
            if (journey == null) {
                return null;
            }
            AlternativeJourney.Builder builder = new AlternativeJourney.Builder(journey);
            AlternativeJourneyType differentiator = JsonFields.FieldReader.readFirstField(
                    mapper, alternative, AlternativeJourneyType.class, new String[] {"differentiator"});
            if (differentiator != null) {
                builder.withType(differentiator);
            }
            AlternativeJourneyGroup group = JsonFields.FieldReader.readFirstField(
                    mapper, alternative, AlternativeJourneyGroup.class, new String[] {"group", "nudgeType"});
            if (group != null) {
                builder.withGroup(group);
            }
            String viaPoiId = JsonFields.FieldReader.readFirstField(
                    mapper, alternative, String.class, new String[] {"viaPoi"});
            if (viaPoiId != null) {
                Poi viaPoi = findPoiInJourney(viaPoiId, journey);
                if (viaPoi == null) {
                    // An unmatched via POI doesn't drop the alternative: it is built without one,
                    // and a Callable creating an error metric that names both ids is passed to
                    // Caches.cacheValue, so the metric is built only if that Callable is invoked.
                    Caches.cacheValue((Callable<Metric>) () -> createPoiNotFoundMetric(viaPoiId, journeyId));
                } else {
                    builder.travelingVia(viaPoi);
                }
            }
            return builder.build();
        }

        private static Metric createPoiNotFoundMetric(String viaPoiId, String journeyId) {
            return new ErrorDetails.UnclassifiedErrorBuilder(
                    "ClientRoutingAlternativeResponse deserialization", null)
                    .withComment("Via POI not found for id: " + viaPoiId + ", journeyId: " + journeyId)
                    .build();
        }

        /**
         * Outbound journeys are searched first, and return journeys only when no outbound one
         * matches, so an id present in both resolves to the outbound journey; no match gives null.
         * The cast is needed because the fallback Optional is raw.
         */
        private static VibeJourney findJourneyById(String journeyId,
                                                   final List<VibeJourney> outboundJourneys,
                                                   final List<VibeJourney> returnJourneys) {
            return (VibeJourney) outboundJourneys.stream()
                            .filter(j -> matchesId(journeyId, j))
                            .findAny()
                    .or(() -> findJourneyOptional(returnJourneys, journeyId))
                    .orElse(null);
        }

        private static boolean matchesId(String id, VibeJourney j) {
            return id.equals(j.getId());
        }

        /**
         * Raw-typed search of the return list; each element is cast to VibeJourney, so the list
         * must hold only journeys.
         */
        private static java.util.Optional findJourneyOptional(List list, String id) {
            return list.stream()
                    .filter(j -> matchesJourneyId(id, (VibeJourney) j))
                    .findAny();
        }
    }

}
