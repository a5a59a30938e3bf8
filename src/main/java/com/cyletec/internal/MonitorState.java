/*
 * Records one sensor's service state at an instant, both as a Room row in monitor_state keyed by
 * timestamp and monitor and as JSON with null fields left out. The state enum is written to JSON
 * as a boolean "active": StateSerializer writes true only for ENABLED, and StateDeserializer turns
 * true into ENABLED and false or null into DISABLED. An ERROR state is therefore written as false
 * and read back as DISABLED. MonitorStateBuilder collects the values, and build() checks them
 * before it calls the public constructor.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.Instant;

@Entity(
        tableName = "monitor_state",
        primaryKeys = {"timestamp", "monitor"}
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MonitorState extends RecordedEvent {
    // getRecordedAt returns this field, and the constructor also hands the same value to the
    // superclass.
    @NonNull
    private final Instant timestamp;

    @JsonProperty("sensor")
    @NonNull
    private final String sensor;

    @JsonProperty("active")
    @JsonDeserialize(using = StateDeserializer.class)
    @JsonSerialize(using = StateSerializer.class)
    @NonNull
    private final ServiceState state;

    @JsonProperty("reason")
    private final String reason;

    // Gives each @NonNull field a non-null default: EPOCH, an empty sensor and DISABLED, with an
    // empty reason.
    private MonitorState() {
        this(Instant.EPOCH, "", ServiceState.DISABLED, "");
    }

    @NonNull
    @Override
    public Instant getRecordedAt() {
        return timestamp;
    }

    @NonNull
    public String getSensor() {
        return sensor;
    }

    public String getReason() {
        return reason;
    }

    @NonNull
    public ServiceState getState() {
        return state;
    }

    // The same timestamp goes to RecordedEvent and to this class; nothing here checks the @NonNull
    // arguments.
    public MonitorState(@NonNull Instant timestamp, @NonNull String sensor, @NonNull ServiceState state, String reason) {
        super(timestamp);
        this.timestamp = timestamp;
        this.sensor = sensor;
        this.state = state;
        this.reason = reason;
    }

    public static class StateDeserializer extends StdDeserializer<ServiceState> {

        private static final long serialVersionUID = 1L;

        public StateDeserializer() {
            super(ServiceState.class);
        }

        @Override
        public ServiceState deserialize(JsonParser parser, DeserializationContext context)
                throws IOException {
            // An explicit null token for "active" gives DISABLED, not an exception.
            if (parser.currentToken() == JsonToken.VALUE_NULL) {
                return ServiceState.DISABLED;
            }
            // Reads the current token as a Boolean: true gives ENABLED and false gives DISABLED.
            boolean state = parser.readValueAs(Boolean.class).booleanValue();
            if (state) {
                return ServiceState.ENABLED;
            }
            return ServiceState.DISABLED;
        }
    }

    public static class StateSerializer extends StdSerializer<ServiceState> {

        private static final long serialVersionUID = 1L;

        public StateSerializer() {
            super(ServiceState.class);
        }

        @Override
        public void serialize(ServiceState state, JsonGenerator generator, SerializerProvider serializers) throws IOException {
            // Only ENABLED becomes true; DISABLED and ERROR are both written as false.
            generator.writeBoolean(ServiceState.ENABLED == state);
        }
    }

    // The sensor is fixed when the builder is created and is not checked. State, timestamp and
    // reason start as null until the with methods set them.
    public static class MonitorStateBuilder {
        private final String sensor;
        private Instant timestamp;
        private ServiceState state;
        private String reason;

        public MonitorStateBuilder(String sensor) {
            this.sensor = sensor;
        }

        /**
         * Sets ERROR and its reason together; if the reason is null, build() throws.
         */
        public MonitorStateBuilder errorWithReason(String reason) {
            this.state = ServiceState.ERROR;
            this.reason = reason;
            return this;
        }

        /**
         * Changes only the reason and keeps the current state. Calling withEnabled after
         * errorWithReason replaces ERROR but leaves the reason in place.
         */
        public MonitorStateBuilder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        public MonitorStateBuilder withEnabled(boolean enabled) {
            this.state = enabled ? ServiceState.ENABLED : ServiceState.DISABLED;
            return this;
        }

        public MonitorStateBuilder withTimestamp(Instant timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Checks in this order: a state is set, ERROR has a reason, then a timestamp is set. The
         * first failed check throws IllegalArgumentException. For example, withEnabled(true)
         * without withTimestamp throws "Timestamp must be provided". A non-error state may have a
         * null reason.
         */
        public MonitorState build() {
            if (state == null) {
                throw new IllegalArgumentException("State must be given");
            }
            if (ServiceState.ERROR == state && reason == null) {
                throw new IllegalArgumentException("State cannot be error without a reason");
            }
            if (timestamp == null) {
                throw new IllegalArgumentException("Timestamp must be provided");
            }
            return new MonitorState(timestamp, sensor, state, reason);
        }
    }
}
