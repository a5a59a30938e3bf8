/*
 * Settings record that Jackson reads and writes as JSON, holding client identity, two feature
 * flags, the accepted terms version and time, language and monitoring strategy. The nested Builder
 * keeps overrides in nullable fields, and fillMissingFrom merges them over an existing record,
 * taking from that record only what the builder left unset. The package-level static accessors
 * read any instance's fields for that merge, and equals and hashCode cover all nine fields.
 */
package com.cyletec.internal;

import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.model.domain.account.TermsVersion;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Objects;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Data object that describes the client settings in their JSON form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Deprecated(forRemoval = true)
public class ClientRegistration {

  /**
   * Shared instance with every reference null and both flags false, built through the private
   * constructor.
   */
  public static final ClientRegistration EMPTY = new ClientRegistration();

  @JsonProperty("platform")
  private final String platform;

  @JsonProperty("pushToken")
  private final String pushToken;

  @JsonProperty("clientId")
  private final String clientId;

  /**
   * SDK should acquire locations.
   */
  @JsonProperty("collectLocations")
  private final boolean collectLocations;

  /**
   * Read from either "enableContextProcessing" or the alias "contextProcessingEnabled", but
   * written only as "enableContextProcessing".
   */
  @JsonAlias("contextProcessingEnabled")
  @JsonProperty("enableContextProcessing")
  private final boolean contextProcessingEnabled;

  /**
   * Travels as a pair with termsAcceptedAt: the Builder sets and fills both together.
   */
  @JsonProperty("termsAndConditionsVersion")
  private final TermsVersion termsVersion;

  @JsonProperty("termsAcceptedAt")
  private final Instant termsAcceptedAt;

  @JsonProperty("language")
  private final String language;

  @JsonProperty("sdkMonitoringStrategy")
  private final MonitoringStrategy monitoringStrategy;

  /**
   * No-argument path used by EMPTY; it delegates with all references null and both flags false.
   */
  private ClientRegistration() {
    this(null, null, null, false, false, null, null, null, null);
  }


  /**
   * Static readers used by Builder.fillMissingFrom; each dereferences props, so calling one with
   * null props throws NullPointerException.
   */
  static String platformOf(final ClientRegistration props) {
    return props.platform;
  }

  static String pushTokenOf(final ClientRegistration props) {
    return props.pushToken;
  }

  static String clientIdOf(final ClientRegistration props) {
    return props.clientId;
  }

  static boolean collectLocationsOf(final ClientRegistration props) {
    return props.collectLocations;
  }

  static boolean contextProcessingEnabledOf(final ClientRegistration props) {
    return props.contextProcessingEnabled;
  }

  static TermsVersion termsVersionOf(final ClientRegistration props) {
    return props.termsVersion;
  }

  static Instant termsAcceptedAtOf(final ClientRegistration props) {
    return props.termsAcceptedAt;
  }

  static String languageOf(final ClientRegistration props) {
    return props.language;
  }

  static MonitoringStrategy monitoringStrategyOf(final ClientRegistration props) {
    return props.monitoringStrategy;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final ClientRegistration that = (ClientRegistration) o;
    // Flags are compared by value, reference fields through Objects.equals so two nulls match, and
    // monitoringStrategy by reference identity.
    return collectLocations == that.collectLocations
        && contextProcessingEnabled == that.contextProcessingEnabled
        && Objects.equals(platform, that.platform)
        && Objects.equals(pushToken, that.pushToken)
        && Objects.equals(clientId, that.clientId)
        && Objects.equals(termsVersion, that.termsVersion)
        && Objects.equals(termsAcceptedAt, that.termsAcceptedAt)
        && Objects.equals(language, that.language)
        && monitoringStrategy == that.monitoringStrategy;
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares, so equal instances get equal hashes.
    return Objects
        .hash(platform, pushToken, clientId, collectLocations, contextProcessingEnabled,
            termsVersion, termsAcceptedAt, language, monitoringStrategy);
  }

  /**
   * Full constructor that stores every argument as given, with no checks.
   */
  @VisibleForTesting
  public ClientRegistration(final String platform, final String pushToken, final String clientId,
      final boolean collectLocations, final boolean contextProcessingEnabled,
      final TermsVersion termsVersion, final Instant termsAcceptedAt, final String language,
      final MonitoringStrategy monitoringStrategy) {
    this.platform = platform;
    this.pushToken = pushToken;
    this.clientId = clientId;
    this.collectLocations = collectLocations;
    this.contextProcessingEnabled = contextProcessingEnabled;
    this.termsVersion = termsVersion;
    this.termsAcceptedAt = termsAcceptedAt;
    this.language = language;
    this.monitoringStrategy = monitoringStrategy;
  }

  public boolean isCollectLocations() {
    return collectLocations;
  }

  public String getClientId() {
    return clientId;
  }

  public String getLanguage() {
    return language;
  }

  public MonitoringStrategy getMonitoringStrategy() {
    return monitoringStrategy;
  }

  public String getPlatform() {
    return platform;
  }

  public String getPushToken() {
    return pushToken;
  }

  public Instant getTermsAcceptedAt() {
    return termsAcceptedAt;
  }

  public TermsVersion getTermsVersion() {
    return termsVersion;
  }

  public boolean isContextProcessingEnabled() {
    return contextProcessingEnabled;
  }

  /**
   * Gathers overrides in fields that start null, meaning unset; this is why both flags are boxed
   * Boolean rather than boolean.
   */
  public static final class Builder {

    private String platform = null;
    private String pushToken = null;
    private String clientId = null;
    private Boolean collectLocations = null;
    private Boolean contextProcessingEnabled = null;
    private TermsVersion termsVersion = null;
    private Instant termsAcceptedAt = null;
    private String language = null;
    private MonitoringStrategy monitoringStrategy = null;

    public Builder withClientId(final String clientId) {
      this.clientId = clientId;
      return this;
    }

    public Builder withCollectLocations(final boolean state) {
      this.collectLocations = state;
      return this;
    }

    public Builder withPlatform(final String platform) {
      this.platform = platform;
      return this;
    }

    public Builder withPushToken(final String pushToken) {
      this.pushToken = pushToken;
      return this;
    }

    public Builder withContextProcessingEnabled(final boolean state) {
      this.contextProcessingEnabled = state;
      return this;
    }

    public Builder withLanguage(final String language) {
      this.language = language;
      return this;
    }

    /**
     * Sets the version and the acceptance time in one call so that fillMissingFrom can treat them
     * as one unit.
     */
    public Builder withTermsAndConditions(final TermsVersion termsVersion,
        final Instant termsAcceptedAt) {
      this.termsVersion = termsVersion;
      this.termsAcceptedAt = termsAcceptedAt;
      return this;
    }

    public Builder withMonitoringStrategy(final MonitoringStrategy monitoringStrategy) {
      this.monitoringStrategy = monitoringStrategy;
      return this;
    }

    /**
     * Fills each field that is still null from props and builds a new record. The filled values
     * are written back into the builder, so a later call with different props keeps them. props is
     * read only for unset fields, so if every field was set, a null props is never touched.
     */
    public ClientRegistration fillMissingFrom(final ClientRegistration props) {
      if (platform == null) {
        platform = platformOf(props);
      }
      if (pushToken == null) {
        pushToken = pushTokenOf(props);
      }
      if (clientId == null) {
        clientId = clientIdOf(props);
      }
      if (collectLocations == null) {
        collectLocations = collectLocationsOf(props);
      }
      if (contextProcessingEnabled == null) {
        contextProcessingEnabled = contextProcessingEnabledOf(props);
      }
      // The time follows the version: after withTermsAndConditions(v, null), termsVersion is set,
      // so termsAcceptedAt stays null instead of taking props' time; with neither set, both come
      // from props.
      if (termsVersion == null) {
        termsVersion = termsVersionOf(props);
        termsAcceptedAt = termsAcceptedAtOf(props);
      }
      if (language == null) {
        language = languageOf(props);
      }
      if (monitoringStrategy == null) {
        monitoringStrategy = monitoringStrategyOf(props);
      }
      // Both Boolean fields are non-null here, because an unset one was filled from a primitive,
      // so unboxing cannot fail.
      return new ClientRegistration(platform, pushToken, clientId,
          collectLocations, contextProcessingEnabled, termsVersion,
          termsAcceptedAt, language, monitoringStrategy);
    }
  }
}
