/*
 * Immutable payload read from JSON with three required parts: monitors, config and data. Unknown
 * properties are ignored. The monitors object goes through MonitorSetDeserializer, which keeps
 * only the names whose values read as true.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class SyncPayload {

    @JsonProperty("monitors")
    @JsonDeserialize(using = MonitorSetDeserializer.class)
    @JsonAlias("sensors")
    private final MonitorSet monitors;
    private final SdkConfiguration config;
    private final SyncTimestamps data;

    /**
     * required = true makes Jackson reject input that lacks monitors, config or data.
     */
    @JsonCreator
    public SyncPayload(
            @JsonProperty(required = true, value = "monitors") MonitorSet monitors,
            @JsonProperty(required = true, value = "config") SdkConfiguration config,
            @JsonProperty(required = true, value = "data") SyncTimestamps data
    ) {
        this.monitors = monitors;
        this.config = config;
        this.data = data;
    }

    public SyncTimestamps getData() {
        return data;
    }

    /**
     * @return the monitors enabled in the payload
     */
    public MonitorSet getMonitors() {
        return monitors;
    }

    public SdkConfiguration getConfig() {
        return config;
    }

    @VisibleForTesting
    public static final class MonitorSetDeserializer extends StdDeserializer<MonitorSet> {

        /**
         * StdDeserializer is Serializable, hence the version id.
         */
        private static final long serialVersionUID = 1L;

        @VisibleForTesting
        public MonitorSetDeserializer() {
            super(MonitorSet.class);
        }

        @Override
        public MonitorSet deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            final JsonNode tree = (JsonNode) p.readValueAsTree();
            // tree.size() serves only as the spliterator's size estimate.
            final Set<String> enabledMonitors = StreamSupport.stream(Spliterators.spliterator(tree.fields(), tree.size(), Spliterator.SIZED), false)
                    .filter(SyncPayload.MonitorSetDeserializer::isEnabled)
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toSet());
            return new MonitorSet(enabledMonitors);
        }

        private static boolean isEnabled(Map.Entry<String, JsonNode> entry) {
            // asBoolean(false) keeps booleans as they are and turns text "true" into true. Nodes
            // that cannot be read as a boolean, such as objects or null, become false.
            return entry.getValue().asBoolean(false);
        }
    }
}
