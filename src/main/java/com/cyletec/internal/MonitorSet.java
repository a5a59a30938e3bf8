/*
 * Holds a set of monitor type names, read from the JSON property "monitors" with unknown
 * properties ignored, and answers whether a type is in it; the constructor copies the given names
 * and getMonitors hands out a read-only view.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class MonitorSet {

    @JsonProperty("monitors")
    private final Set<String> monitors;

    /**
     * Starts from an empty set, because a null collection is skipped.
     */
    private MonitorSet() {
        this(null);
    }

    public Set<String> getMonitors() {
        return Collections.unmodifiableSet(monitors);
    }

    public MonitorSet(Collection<String> monitors) {
        this.monitors = new HashSet<>();
        if (monitors != null) {
            this.monitors.addAll(monitors);
        }
    }

    public boolean isMonitored(String monitorType) {
        return monitors.contains(monitorType);
    }
}
