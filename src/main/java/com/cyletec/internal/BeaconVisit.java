/*
 * Room row and JSON record for one stay near a beacon. It holds the beacon identity (type plus
 * three id strings), start and end instants, an average distance and a flag that is stored in the
 * column "upload". The composite primary key is the start time plus the three ids, so two visits
 * to the same beacon with the same start instant share a key. JSON output comes only from the
 * nested serializer. The serializer rebuilds a BeaconIdentifier from the stored fields and writes
 * fields that depend on the beacon type.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.Locale;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

@JsonSerialize(using = BeaconVisit.BeaconVisitSerializer.class)
@Entity(primaryKeys = {"startTime", "id1", "id2", "id3"}, tableName = "beacon_visit")
@Immutable
public class BeaconVisit {
    @NonNull
    private final BeaconType type;
    @NonNull
    private final String id1;
    @NonNull
    private final String id2;
    @NonNull
    private final String id3;
    @NonNull
    private final Instant startTime;
    @NonNull
    private final Instant endTime;
    // The distance is written to JSON rounded to at most two decimals by roundDistance.
    private final double averageDistance;
    // The flag is kept in the database column "upload", so SQL that filters on it must use that
    // column name.
    @ColumnInfo(name = "upload")
    private final boolean finished;

    // @Ignore keeps Room on the all-field constructor. Visits built from an identifier always
    // start with finished set to false.
    @Ignore
    public BeaconVisit(BeaconIdentifier identifier, Instant startTime, Instant endTime, double averageDistance) {
        this(identifier.getIdentifierType(), identifier.getPrimaryId(), identifier.getSecondaryId(), identifier.getTertiaryId(), startTime,
                endTime, averageDistance, false);
    }

    public double getAverageDistance() {
        return averageDistance;
    }

    public Instant getEndTime() {
        return endTime;
    }

    public String getId1() {
        return id1;
    }

    public String getId2() {
        return id2;
    }

    public String getId3() {
        return id3;
    }

    @JsonUnwrapped
    public BeaconIdentifier getBeacon() {
        return BeaconIdentifier.create(type, id1, id2, id3);
    }

    public Instant getStartTime() {
        return startTime;
    }

    public BeaconType getType() {
        return type;
    }

    public boolean isFinished() {
        return finished;
    }

    // Constructor Room uses to rebuild rows. Its parameters match the field names one to one.
    public BeaconVisit(BeaconType type, String id1, String id2, String id3, Instant startTime, Instant endTime, double averageDistance,
            boolean finished) {
        this.type = type;
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
        this.startTime = startTime;
        this.endTime = endTime;
        this.averageDistance = averageDistance;
        this.finished = finished;
    }

    @VisibleForTesting
    public static class BeaconVisitSerializer extends StdSerializer<BeaconVisit> {
        private static final long serialVersionUID = 1L;

        @VisibleForTesting
        public BeaconVisitSerializer() {
            super(BeaconVisit.class);
        }

        @Override
        public void serialize(BeaconVisit beaconVisit, JsonGenerator gen, SerializerProvider serializers) throws IOException {
            gen.writeStartObject();
            BeaconIdentifier beacon = beaconVisit.getBeacon();
            gen.writeStringField("type", EnumConverter.toJsonString(beacon.getIdentifierType()));
            switch (beacon.getIdentifierType()) {
                case IBEACON:
                    gen.writeStringField("uuid", formatUuid(beacon.getPrimaryId()));
                    // Major and minor are stored as hex text and parsed with radix 16, so "00FF"
                    // is written as 255. Text that is not hex makes parseInt throw
                    // NumberFormatException, which aborts serialization.
                    gen.writeNumberField("major", Integer.parseInt(beacon.getSecondaryId(), 16));
                    gen.writeNumberField("minor", Integer.parseInt(beacon.getTertiaryId(), 16));
                    break;
                case EDDYSTONE_EID:
                    gen.writeStringField("eid", beacon.getPrimaryId());
                    break;
                // For other types, id2 and id3 are left out when Strings.isNotEmpty rejects them,
                // so missing ids leave no empty fields.
                default:
                    gen.writeStringField("id1", beacon.getPrimaryId());
                    if (Strings.isNotEmpty(beacon.getSecondaryId())) {
                        gen.writeStringField("id2", beacon.getSecondaryId());
                    }
                    if (Strings.isNotEmpty(beacon.getTertiaryId())) {
                        gen.writeStringField("id3", beacon.getTertiaryId());
                    }
            }
            gen.writeNumberField("averageDistance", roundDistance(beaconVisit.getAverageDistance()));
            // Instant.toString gives ISO-8601 text in UTC.
            gen.writeStringField("start", beaconVisit.getStartTime().toString());
            gen.writeStringField("end", beaconVisit.getEndTime().toString());
            gen.writeEndObject();
        }

        private BigDecimal roundDistance(double distance) {
            // BigDecimal.valueOf uses the double's shortest decimal text, so 2.005 rounds HALF_UP
            // to 2.01 and not down. stripTrailingZeros then turns 1.50 into 1.5 and 2.00 into 2.
            return BigDecimal.valueOf(distance).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        }

        private String formatUuid(String uuid) {
            // Expects a 32-character id without dashes and splits it 8-4-4-4-12. Text shorter than
            // 20 characters makes substring throw StringIndexOutOfBoundsException.
            return String.format(Locale.US, "%s-%s-%s-%s-%s", uuid.substring(0, 8), uuid.substring(8, 12), uuid.substring(12, 16),
                    uuid.substring(16, 20), uuid.substring(20));
        }
    }
}
