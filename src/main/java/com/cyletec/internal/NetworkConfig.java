/*
 * Immutable network settings: a debug flag, a set of metric event types that are turned off, and a
 * minimum network latency. New values come from a NetworkConfigBuilder, started from DEFAULT or
 * from an existing config through toBuilder, and its build creates a fresh instance. Jackson
 * writes only non-default values and ignores unknown properties on read.
 */
package com.cyletec.internal;

import com.cyletec.internal.Metric.EventType2;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Duration;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
public final class NetworkConfig {

  /**
   * DEFAULT has debug off, zero latency and no disabled types.
   */
  public static final NetworkConfig DEFAULT = new NetworkConfig();

  @JsonProperty("debugEnabled")
  private final boolean debugEnabled;

  @JsonProperty("disabledTypes")
  private final Set<EventType2> disabledTypes = new HashSet<>();

  @JsonProperty("minNetworkLatency")
  private final Duration minNetworkLatency;

  private NetworkConfig() {
    this(false, Duration.ZERO, null);
  }

  public boolean isDebugEnabled() {
    return debugEnabled;
  }

  public NetworkConfigBuilder toBuilder() {
    return new NetworkConfigBuilder(this);
  }

  public boolean isDisabled(EventType2 type) {
    return disabledTypes.contains(type);
  }

  /**
   * A type is enabled whenever it is absent from the set, so an empty set enables every type.
   */
  public boolean isEnabled(EventType2 type) {
    return !isDisabled(type);
  }

  private NetworkConfig(boolean debugEnabled, Duration minNetworkLatency, Collection<EventType2> disabledTypes) {
    this.debugEnabled = debugEnabled;
    // abs() turns a negative latency into its positive size, so -2s becomes 2s. A null latency,
    // such as one passed to setMinNetworkLatency(null), throws NullPointerException here.
    this.minNetworkLatency = minNetworkLatency.abs();
    // A null collection leaves the set empty; otherwise its elements are copied into this
    // instance's own set.
    if (disabledTypes != null) {
      this.disabledTypes.addAll(disabledTypes);
    }
  }

  public Set<EventType2> getDisabledTypes() {
    return androidx.camera.featurecombinationquery.b.a(disabledTypes);
  }

  public Duration getMinNetworkLatency() {
    return minNetworkLatency;
  }

  public static class NetworkConfigBuilder {

    public NetworkConfigBuilder() {
      this(NetworkConfig.DEFAULT);
    }

    private boolean debugEnabled;
    private Set<EventType2> disabledTypes;
    private Duration minNetworkLatency;

    public NetworkConfigBuilder setDebugEnabled(boolean debugEnabled) {
      this.debugEnabled = debugEnabled;
      return this;
    }

    private NetworkConfigBuilder(NetworkConfig configuration) {
      debugEnabled = configuration.isDebugEnabled();
      minNetworkLatency = configuration.getMinNetworkLatency();
      disabledTypes = androidx.camera.featurecombinationquery.b.a(configuration.disabledTypes);
    }

    public NetworkConfigBuilder setMinNetworkLatency(Duration minNetworkLatency) {
      this.minNetworkLatency = minNetworkLatency;
      return this;
    }

    public NetworkConfigBuilder setDisabledTypes(EventType2... disabledTypes) {
      this.disabledTypes = ImmutableSets.toUniqueSet(disabledTypes);
      return this;
    }

    public NetworkConfig build() {
      return new NetworkConfig(debugEnabled, minNetworkLatency, disabledTypes);
    }
  }
}
