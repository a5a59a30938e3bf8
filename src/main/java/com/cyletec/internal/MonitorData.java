/*
 * Immutable-after-build bag of per-monitor data lists keyed by monitor name, tagged with a UUID.
 * Callers fill a Builder with one list per monitor and call build(), which copies the map into the
 * instance. Readers get typed lists back through getData, which checks each element's runtime
 * class. The nested serializer writes the uuid first and then one JSON field per non-empty monitor
 * list.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Serialization goes through MonitorDataSerializer, which writes the map entries itself.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@JsonSerialize(using = MonitorData.MonitorDataSerializer.class)
public final class MonitorData {
    /**
     * Monitor names as keys and values contains classes with data
     */
    @JsonUnwrapped
    private final Map<String, List<Object>> monitorData = new ConcurrentHashMap<>();

    @JsonProperty("uuid")
    private final UUID uuid;

    public static class Builder {
        private final Map<String, List<Object>> data = new ConcurrentHashMap<>();

        private final UUID uuid;

        public Builder(UUID uuid) {
            this.uuid = uuid;
        }

        /**
         * A null or empty list is ignored and does not reserve the monitor name. A second
         * non-empty list for the same monitor throws IllegalArgumentException. List.copyOf
         * detaches the stored list from the caller's list and throws on null elements. The
         * ConcurrentHashMap throws on a null monitor name.
         */
        public <T> Builder withData(String monitor, List<T> data) {
            if (data != null && !data.isEmpty()) {
                if (this.data.containsKey(monitor)) {
                    throw new IllegalArgumentException("Already contains data for monitor = " + monitor);
                }
                this.data.put(monitor, List.copyOf(data));
            }
            return this;
        }

        public MonitorData build() {
            // The constructor copies the entries, so calling withData on this builder afterwards
            // does not change an already built instance.
            return new MonitorData(uuid, data);
        }
    }

    /**
     * Sums the list sizes across all monitors; for example, lists of 2 and 3 elements give 5. With
     * no monitors the result is 0.
     */
    public int size() {
        return monitorData.values().stream()
                .map(List::size)
                .reduce(Integer::sum)
                .orElse(0);
    }

    private MonitorData(UUID uuid, Map<String, List<Object>> data) {
        this.uuid = uuid;
        if (data != null) {
            monitorData.putAll(data);
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isEmpty() {
        return monitorData.isEmpty() || size() == 0;
    }

    /**
     * An unknown monitor gives an empty list. Otherwise every element is checked, and one mismatch
     * throws for the whole call. For example, stored Integer values read as Number pass, but read
     * as String they throw IllegalArgumentException.
     */
    public <T> List<T> getData(String monitor, Class<T> type) {
        var data = monitorData.get(monitor);
        if (data == null || data.isEmpty()) {
            return Collections.emptyList();
        }
        return data
                .stream()
                .map(monitorData -> MonitorData.checkType(type, monitorData))
                .collect(Collectors.toUnmodifiableList());
    }

    @SuppressWarnings("unchecked")
    private static <T> T checkType(Class<T> type, Object d) {
        // Compares against the element's runtime class, so subclasses of the requested type are
        // accepted.
        if (!type.isAssignableFrom(d.getClass())) {
            throw new IllegalArgumentException("Monitor data type not assignable to " + type.getSimpleName());
        }
        return (T) d;
    }

    public static class MonitorDataSerializer extends StdSerializer<MonitorData> {
        private static final long serialVersionUID = 1L;

        public MonitorDataSerializer() {
            super(MonitorData.class);
        }

        /**
         * The IOException is wrapped because this runs inside a forEach lambda, which cannot throw
         * checked exceptions.
         */
        private static void writeField(JsonGenerator t, String name, List<Object> o) {
            if (!o.isEmpty()) {
                try {
                    t.writeFieldName(name);
                    t.writeObject(o);
                } catch (IOException e) {
                    // a failed write of one monitor's data is passed on to serialize
                    throw new UncheckedIOException(e);
                }
            }
        }

        @Override
        public void serialize(MonitorData value, JsonGenerator gen, SerializerProvider provider) throws IOException {
            gen.writeStartObject();
            // The uuid always comes first; a null uuid throws NullPointerException here.
            gen.writeStringField("uuid", value.uuid.toString());
            try {
                // Field order follows the ConcurrentHashMap's iteration order, which is not
                // insertion order.
                value.monitorData.forEach((key, data) -> writeField(gen, key, data));
            } catch (UncheckedIOException e) {
                // Unwraps the exception so callers see the original IOException declared by
                // serialize.
                throw e.getCause();
            }
            gen.writeEndObject();
        }
    }
}
