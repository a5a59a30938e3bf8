package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import com.cyletec.internal.campaign.impl.Defaults;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import net.jcip.annotations.Immutable;

/**
 * Class hoding the specific identification of a  beacon, this class should be extended with the
 * different kinds of beacons and they respective identification.
 */
@Immutable
@JsonDeserialize(using = BeaconIdentifier.BeaconIdentifierDeserializer.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class BeaconIdentifier {

    /**
     * Identifier of the type of beacon represented by this identifier.
     * This must match up with the actual value found e.g. in the subclass IBeaconIdentifier.
     */
    @JsonProperty("type")
    private final BeaconType identifierType;
    /**
     * First identifier part, the actual meaning depends on the {@link BeaconType}.
     */
    private final String primaryId;
    /**
     * Second identifier part, the actual meaning depends on the {@link BeaconType}.
     */
    private final String secondaryId;
    /**
     * Third identifier part, the actual meaning depends on the {@link BeaconType}.
     */
    private final String tertiaryId;

    /**
     * The constructor for the beacon identifier.
     *
     * @param identifierType indicates the type of beacon represented by the identifier
     * @param primaryId      the first part of the identifier
     * @param secondaryId    the second part of the identifier
     * @param tertiaryId     the third part of the identifier
     */
    public BeaconIdentifier(
            BeaconType identifierType,
            String primaryId,
            String secondaryId,
            String tertiaryId
    ) {
        this.identifierType = identifierType;
        this.primaryId = primaryId;
        // Secondary and tertiary are never null, because null becomes an empty string. equals
        // relies on this when it calls equals on them directly.
        this.secondaryId = Defaults.orDefault(secondaryId, "");
        this.tertiaryId = Defaults.orDefault(tertiaryId, "");
    }

    /**
     * Create an identifier that represents the parameters you provided
     *
     * @param identifierType type of the identifier
     * @param primaryId      the first part of the identifier
     * @param secondaryId    the second part of the identifier
     * @param tertiaryId     the third part of the identifier
     * @return the identifier created
     */
    public static BeaconIdentifier create(
            BeaconType identifierType,
            String primaryId,
            String secondaryId,
            String tertiaryId
    ) {
        BeaconIdentifier identifier;

        // For iBeacons, primaryId must be 32 hex digits without hyphens. They are split 8-4-4-4-12
        // into a UUID, so a shorter string throws. Major and minor are parsed as hex: "001A" gives
        // 26. These are the formats the IBeaconIdentifier constructor writes, so an identifier's
        // own parts rebuild an equal one. A negative major or minor formats as eight hex digits,
        // which parseInt rejects.
        if (BeaconType.IBEACON == identifierType) {
            identifier = BeaconIdentifier.createIBeacon(
                    UUID.fromString(String.format(Locale.US, "%s-%s-%s-%s-%s",
                            primaryId.substring(0, 8),
                            primaryId.substring(8, 12),
                            primaryId.substring(12, 16),
                            primaryId.substring(16, 20),
                            primaryId.substring(20))
                    ),
                    Integer.parseInt(Objects.requireNonNull(secondaryId), 16),
                    Integer.parseInt(Objects.requireNonNull(tertiaryId), 16)
            );
        } else if (BeaconType.EDDYSTONE_EID == identifierType) {
            identifier = BeaconIdentifier.createEddystoneEid(
                    primaryId
            );
        } else {
            // Any other type keeps the parts as given; null secondary or tertiary becomes an empty
            // string.
            identifier = new GenericBeaconIdentifier(identifierType, primaryId,
                    secondaryId, tertiaryId);
        }

        return identifier;
    }

    /**
     * The second part of the identifier, the actual meaning depends on the {@link BeaconType}.
     *
     * @return the second part of the identifier
     */
    public String getSecondaryId() {
        return secondaryId;
    }

    /**
     * The third part of the identifier, the actual meaning depends on the {@link BeaconType}.
     *
     * @return the third part of the identifier
     */
    public String getTertiaryId() {
        return tertiaryId;
    }

    /**
     * Indicates the type of beacon represented by the identifier.
     *
     * @return the type of the beacon
     */
    public BeaconType getIdentifierType() {
        return identifierType;
    }

    @Override
    public boolean equals(Object o) {
        // Exact class match, so identifiers of different subclasses are never equal even with the
        // same parts.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final BeaconIdentifier that = (BeaconIdentifier) o;
        return identifierType == that.identifierType
                && primaryId.equals(that.primaryId)
                && secondaryId.equals(that.secondaryId)
                && tertiaryId.equals(that.tertiaryId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifierType, primaryId, secondaryId, tertiaryId);
    }

    /**
     * Create an identifier that represents an iBeacon
     *
     * @param uuid  the first part of the identifier
     * @param major the second part of the identifier
     * @param minor the third part of the identifier
     * @return the iBeacon identifier created
     */
    public static BeaconIdentifier createIBeacon(UUID uuid, int major, int minor) {
        return new IBeaconIdentifier(uuid, major, minor);
    }

    /**
     * Create an identifier that represents an eddystone eid
     *
     * @param eid the first part of the identifier
     * @return the eddystone eid identifier created
     */
    public static BeaconIdentifier createEddystoneEid(String eid) {
        return new EddystoneEidIdentifier(eid);
    }

    /**
     * The first part of the identifier, the actual meaning depends on the {@link BeaconType}.
     *
     * @return the first part of the identifier
     */
    public String getPrimaryId() {
        return primaryId;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(as = IBeaconIdentifier.class)
    public static class IBeaconIdentifier extends BeaconIdentifier {

        @JsonProperty("uuid")
        private final String uuid;
        @JsonProperty("major")
        private final int major;
        @JsonProperty("minor")
        private final int minor;

        @JsonCreator
        public IBeaconIdentifier(
                @JsonProperty(required = true, value = "uuid")
                final UUID uuid,
                @JsonProperty(required = true, value = "major")
                final int major,
                @JsonProperty(required = true, value = "minor")
                final int minor
        ) {
            // Stores the UUID uppercase with hyphens removed, and major and minor as at least four
            // uppercase hex digits. For example, major 26 becomes "001A".
            super(
                    BeaconType.IBEACON,
                    uuid.toString().toUpperCase(Locale.US).replace("-", ""),
                    String.format(Locale.US, "%04X", major),
                    String.format(Locale.US, "%04X", minor)
            );
            // Unlike primaryId, this field keeps the hyphens.
            this.uuid = uuid.toString().toUpperCase(Locale.US);
            this.major = major;
            this.minor = minor;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(as = EddystoneEidIdentifier.class)
    public static final class EddystoneEidIdentifier extends BeaconIdentifier {
        @JsonProperty("eid")
        private final String eid;

        @JsonCreator
        public EddystoneEidIdentifier(
                @JsonProperty(required = true, value = "eid")
                final String eid
        ) {
            // No secondary or tertiary part; both are stored as empty strings.
            super(
                    BeaconType.EDDYSTONE_EID,
                    eid,
                    null,
                    null
            );
            this.eid = eid;
        }
    }

    /**
     * NON_EMPTY leaves empty id2 and id3 out of the JSON. The deserializer reads their absence
     * back as null, which becomes an empty string again.
     */
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
    public static final class GenericBeaconIdentifier extends BeaconIdentifier {

        public GenericBeaconIdentifier(
                BeaconType identifierType,
                String primaryId,
                String secondaryId,
                String tertiaryId
        ) {
            super(identifierType, primaryId, secondaryId, tertiaryId);
        }

        /**
         * The first part of the identifier, the actual meaning depends on the {@link BeaconType}.
         *
         * @return the first part of the identifier
         */
        @Override
        @JsonProperty("id1")
        public String getPrimaryId() {
            return super.getPrimaryId();
        }

        /**
         * The second part of the identifier, the actual meaning depends on the {@link BeaconType}.
         *
         * @return the second part of the identifier
         */
        @Override
        @JsonProperty("id2")
        public String getSecondaryId() {
            return super.getSecondaryId();
        }

        /**
         * The third part of the identifier, the actual meaning depends on the {@link BeaconType}.
         *
         * @return the third part of the identifier
         */
        @Override
        @JsonProperty("id3")
        public String getTertiaryId() {
            return super.getTertiaryId();
        }
    }

    public static final class BeaconIdentifierDeserializer extends JsonDeserializer<BeaconIdentifier> {

        @Override
        public BeaconIdentifier deserialize(
                final JsonParser jp,
                final DeserializationContext ctxt
        ) throws IOException {
            final var codec = jp.getCodec();
            final var beaconNode = (JsonNode) codec.readTree(jp);

            final var typeNode = beaconNode.get("type");
            // The type must be a JSON string, because it alone selects the subclass.
            if (typeNode == null || !typeNode.isTextual()) {
                throw new JsonMappingException(
                        jp,
                        "Missing or invalid 'type' field for BeaconIdentifier deserialization",
                        jp.getCurrentLocation()
                );
            }

            final var beaconType = codec.treeToValue(typeNode, BeaconType.class);

            switch (beaconType) {
                case IBEACON:
                    return codec.treeToValue(beaconNode, IBeaconIdentifier.class);
                case EDDYSTONE_EID:
                    return codec.treeToValue(beaconNode, EddystoneEidIdentifier.class);
                default:
                    final var id1 = beaconNode.has(ID1_NAME) ? beaconNode.get(ID1_NAME).asText() : null;

                    // id1 is required; id2 and id3 may be absent.
                    if (id1 == null) {
                        throw new JsonMappingException(
                                jp,
                                "Missing 'id1' field for BeaconIdentifier deserialization",
                                jp.getCurrentLocation()
                        );
                    }

                    final var id2 = beaconNode.has(ID2_NAME) ? beaconNode.get(ID2_NAME).asText() : null;
                    final var id3 = beaconNode.has(ID3_NAME) ? beaconNode.get(ID3_NAME).asText() : null;

                    return new GenericBeaconIdentifier(beaconType, id1, id2, id3);
            }
        }
    }

    private static final String ID1_NAME = "id1";

    private static final String ID2_NAME = "id2";

    private static final String ID3_NAME = "id3";

}
