/*
 * Holds points of interest together with the business chains and mobility services they reference,
 * and supplies a custom Jackson deserializer for them. The deserializer accepts either a plain
 * array of POIs or an object whose chain and service arrays are read first. In the object form,
 * each POI can have its matching chain or service embedded before it is bound to Poi. POIs that
 * fail to parse, are not JSON objects, or lack required mobility-source fields are dropped rather
 * than failing the whole collection.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.mobility.MobilityService;
import com.cyletec.model.domain.place.BusinessChain;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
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
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

@JsonDeserialize(using = PoiCollection.PoiCollectionDeserializer.class)
@Immutable
final class PoiCollection {

    /**
     * Each list is filled by copying the constructor's argument, so later changes to the caller's
     * list do not reach it.
     */
    private final List<Poi> pois = new ArrayList<>();

    private final List<BusinessChain> businessChains = new ArrayList<>();

    private final List<MobilityService> mobilityServices = new ArrayList<>();

    public PoiCollection(final List<Poi> pois) {
        this(pois, null, null);
    }

    @VisibleForTesting
    public List<BusinessChain> getBusinessChains() {
        return businessChains;
    }

    @VisibleForTesting
    public List<MobilityService> getMobilityServices() {
        return mobilityServices;
    }

    /**
     * Callers get a read-only view, whereas the chain and service getters above return the lists
     * themselves.
     */
    public List<Poi> getPois() {
        return Collections.unmodifiableList(pois);
    }

    /**
     * A null argument leaves the matching list empty; for example, PoiCollection(pois) has no
     * chains or services.
     */
    public PoiCollection(final List<Poi> pois, final List<BusinessChain> businessChains, final List<MobilityService> mobilityServices) {
        if (pois != null) {
            this.pois.addAll(pois);
        }
        if (businessChains != null) {
            this.businessChains.addAll(businessChains);
        }
        if (mobilityServices != null) {
            this.mobilityServices.addAll(mobilityServices);
        }
    }

    public static final class PoiCollectionDeserializer extends StdDeserializer<PoiCollection> {

        private static final long serialVersionUID = 1L;

        public PoiCollectionDeserializer() {
            super(PoiCollection.class);
        }

        @Override
        public PoiCollection deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException {
            // The parser's codec is cast to ObjectMapper so the helper readers can build typed
            // list readers from it.
            final ObjectMapper codec = (ObjectMapper) p.getCodec();
            // The current token selects the format: an object, an array, or anything else, which
            // yields an empty collection.
            final JsonToken token = p.currentToken();
            if (JsonToken.START_OBJECT == token) {
                final TreeNode json = p.readValueAsTree();
                // Chains and services are read before the POIs because parsePoi looks them up
                // while binding each POI.
                final List<BusinessChain> businessChains = readBusinessChains(json, codec, ctxt);
                final List<MobilityService> mobilityServices = readMobilityServices(json, codec, ctxt);

                // Walks the pois array in order; toPoi returns null for unusable entries and the
                // filter drops them.
                final List<Poi> pois = StreamSupport.stream(Spliterators.spliteratorUnknownSize(((ArrayNode) json.get("pois")).iterator(), Spliterator.ORDERED), false)
                    .map(node -> toPoi(businessChains, mobilityServices, ctxt, node))
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
                return new PoiCollection(pois, businessChains, mobilityServices);
            } else if (JsonToken.START_ARRAY == token) {
                // A bare array is bound straight to a list of Poi, with no chains or services
                // attached.
                return new PoiCollection((List<Poi>) ctxt.readValue(p, ctxt.getTypeFactory().constructCollectionType(List.class, Poi.class)));
            } else {
                return new PoiCollection(null);
            }
        }

        /**
         * Non-object nodes and IOException failures both yield null, so one malformed POI is
         * skipped instead of aborting deserialization.
         */
        private static Poi toPoi(final List<BusinessChain> finalBusinessChains, final List<MobilityService> finalMobilityServices, final DeserializationContext ctxt, final JsonNode node) {
            Poi poi = null;
            try {
                if (node.isObject()) {
                    poi = parsePoi((ObjectNode) node, finalBusinessChains, finalMobilityServices, ctxt);
                }
            } catch (final IOException e) {
                // skip malformed pois
            }
            return poi;
        }

        private static Poi parsePoi(final ObjectNode node, final List<BusinessChain> finalBusinessChains, final List<MobilityService> finalMobilityServices, final DeserializationContext ctxt) throws IOException {
            final PlaceType placeType = EnumConverter.fromJsonString(PlaceType.class, node.get("type").asText());
            if (PlaceType.BUSINESS_LOCATION == placeType) {
                // Without a businessChainId, or with no chain of that id, the POI is still bound,
                // just without an embedded chain.
                final JsonNode chainIdNode = node.get("businessChainId");
                if (chainIdNode != null) {
                    final String chainId = chainIdNode.asText();
                    // The first chain whose id equals the text is stored into the node as a POJO
                    // under businessChain.
                    finalBusinessChains.stream()
                        .filter(businessChain -> chainIdMatches(chainId, businessChain))
                        .findFirst()
                        .ifPresent(businessChain -> attachBusinessChain(node, businessChain));
                }
            } else if (SetFactory2.setOfThree(PlaceType.MOBILITY_SERVICE_POINT, PlaceType.MOBILITY_STATION,
                    PlaceType.SHARED_VEHICLE_LOCATION).contains(placeType)) {
                final JsonNode sourceIdNode = node.get("mobilityServiceSourceId");
                final JsonNode sourceNameNode = node.get("mobilityServiceSourceName");
                // For the three mobility place types both source fields are required; missing
                // either one drops the POI.
                if (sourceIdNode == null || sourceNameNode == null) {
                    return null;
                } else {
                    final String sourceId = sourceIdNode.asText();
                    final String sourceName = sourceNameNode.asText();
                    // A service matches only if both source id and source name are equal; for
                    // example, an id match with a different name is not attached.
                    finalMobilityServices.stream()
                        .filter(mobilityService -> serviceMatches(sourceId, sourceName, mobilityService))
                        .findFirst()
                        .ifPresent(mobilityService -> attachMobilityService(node, mobilityService));
                }
            }
            // Binds the possibly enriched node, so an attached chain or service becomes part of
            // the Poi.
            return ctxt.readTreeAsValue(node, Poi.class);
        }


        private static void attachBusinessChain(final ObjectNode node, final BusinessChain businessChain) {
            node.putPOJO("businessChain", businessChain);
        }

        private static boolean chainIdMatches(final String chainId, final BusinessChain businessChain) {
            return Objects.equals(chainId, businessChain.getId());
        }

        private static void attachMobilityService(final ObjectNode node, final MobilityService mobilityService) {
            node.putPOJO("mobilityService", mobilityService);
        }

        private static boolean serviceMatches(final String sourceId, final String sourceName, final MobilityService mobilityService) {
            return Objects.equals(sourceId, mobilityService.getSourceId()) &&
                Objects.equals(sourceName, mobilityService.getSourceName());
        }

        /**
         * Returns an empty list when businessChains is absent or not an array; otherwise the array
         * is read as a list of BusinessChain.
         */
        private static List<BusinessChain> readBusinessChains(final TreeNode json, final ObjectMapper parser, final DeserializationContext context) throws IOException {
            List<BusinessChain> businessChains = Collections.emptyList();
            final TreeNode businessChainsNode = json.get("businessChains");
            if (businessChainsNode != null && businessChainsNode.isArray()) {
                final ArrayNode array = (ArrayNode) businessChainsNode;
                businessChains = parser.readerFor(context.getTypeFactory().constructCollectionType(List.class, BusinessChain.class))
                    .readValue(array);
            }
            return businessChains;
        }

        /**
         * Same rule as readBusinessChains, applied to the mobilityServices array.
         */
        private List<MobilityService> readMobilityServices(final TreeNode json, final ObjectMapper parser, final DeserializationContext context) throws IOException {
            List<MobilityService> mobilityServices = Collections.emptyList();
            final TreeNode jsonNode = json.get("mobilityServices");
            if (jsonNode != null && jsonNode.isArray()) {
                final ArrayNode array = (ArrayNode) jsonNode;
                mobilityServices = parser.readerFor(context.getTypeFactory().constructCollectionType(List.class, MobilityService.class))
                    .readValue(array);
            }
            return mobilityServices;
        }
    }
}
