package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.jcip.annotations.Immutable;

/**
 * Class representing a remote-configuration object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class RemoteConfig2 {

  /**
   * Shared fallback with no etag, version 0, default routing config and no monitors. Its validity
   * ends at the epoch, so it is always already past its validUntil.
   */
  public static final RemoteConfig2 DEFAULT = new RemoteConfig2();

  /**
   * Reading also accepts the configHash key; writing always uses configEtag.
   */
  @JsonProperty("configEtag")
  @JsonAlias("configHash")
  private final String configEtag;
  @JsonProperty("validUntil")
  private final Instant validUntil;
  /**
   * With NON_DEFAULT inclusion, a code of 0 is left out when serialised.
   */
  @JsonProperty("configVersionCode")
  private final int configVersionCode;
  @JsonProperty("config")
  private final RoutingConfig config;
  @JsonProperty("monitors")
  private final Set<String> monitors = new HashSet<>();

  private RemoteConfig2() {
    this(null, Instant.EPOCH, 0, RoutingConfig.DEFAULT, null);
  }

  public RoutingConfig getConfig() {
    return config;
  }

  public String getConfigEtag() {
    return configEtag;
  }

  public int getConfigVersionCode() {
    return configVersionCode;
  }

  public Set<String> getMonitors() {
    return androidx.camera.featurecombinationquery.b.a(monitors);
  }

  public Instant getValidUntil() {
    return validUntil;
  }

  /**
   * @param configEtag        The config etag (or any other equivalent identifier).
   * @param validUntil        Config receiver should try to get some update before this date.
   * @param configVersionCode Informational code.
   * @param config            Remote configuration.
   * @param monitors          Set of monitors to activate/deactivate via the service config.
   */
  public RemoteConfig2(final String configEtag,
    final Instant validUntil,
    final int configVersionCode,
    final RoutingConfig config,
    Collection<String> monitors) {
    this.configEtag = configEtag;
    this.validUntil = validUntil;
    this.configVersionCode = configVersionCode;
    this.config = config;
    // Null monitors leave the set empty. The given collection is copied, so later changes to it do
    // not reach this config.
    if (monitors != null) {
      this.monitors.addAll(monitors);
    }
  }

}
