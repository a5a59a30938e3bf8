/*
 * Immutable login session holding a vid and jwt, the registration type, and an access token with
 * its expiry. EMPTY holds nulls, RegistrationType.NONE and Instant.EPOCH. SessionBuilder copies a
 * session (EMPTY by default), lets callers replace values in pairs, and its build creates a new
 * Session. Jackson ignores unknown properties and writes only non-default values, with the
 * registration type under the name 'type'.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.account.RegistrationType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class Session {
  public static final Session EMPTY = new Session();

  @SuppressWarnings("WeakerAccess") @JsonProperty("type") private final RegistrationType registrationType;

  @SuppressWarnings("WeakerAccess") @JsonProperty("vid") private final String vid;

  @SuppressWarnings("WeakerAccess") @JsonProperty("jwt") private final String jwt;

  @SuppressWarnings("WeakerAccess") @JsonProperty("accessToken") private final String accessToken;

  /**
   * The expiry is written through InstantEpochMillisSerializer and read through
   * InstantDeserializer, instead of Jackson's default Instant handling.
   */
  @SuppressWarnings("WeakerAccess") @JsonProperty("accessTokenExpiration") @JsonDeserialize(using = InstantDeserializer.class) @JsonSerialize(using = InstantEpochMillisSerializer.class) private final Instant accessTokenExpiration;

  private Session() {
    this(null, null, RegistrationType.NONE, Instant.EPOCH, null);
  }

  public String getAccessToken() {
    return accessToken;
  }

  public Instant getAccessTokenExpiration() {
    return accessTokenExpiration;
  }

  public String getJwt() {
    return jwt;
  }

  public RegistrationType getRegistrationType() {
    return registrationType;
  }

  public String getVid() {
    return vid;
  }

  /**
   * Argument order differs from field order: vid, jwt, type, expiry, then token. The Instant sits
   * between the last two Strings, so swapping the expiry and the token would not compile.
   */
  private Session(String vid, String jwt, RegistrationType registrationType, Instant accessTokenExpiration, String accessToken) {
    this.vid = vid;
    this.jwt = jwt;
    this.registrationType = registrationType;
    this.accessTokenExpiration = accessTokenExpiration;
    this.accessToken = accessToken;
  }

  public static class SessionBuilder {
    public SessionBuilder(Session session) {
      vid = session.getVid();
      jwt = session.getJwt();
      registrationType = session.getRegistrationType();
      accessTokenExpiration = session.getAccessTokenExpiration();
      accessToken = session.getAccessToken();
    }

    public SessionBuilder() {
      this(Session.EMPTY);
    }

    /**
     * vid and jwt are set together; no method sets just one of them.
     */
    public SessionBuilder withVidAndJwt(String vid, String jwt) {
      this.vid = vid;
      this.jwt = jwt;

      return this;
    }

    public SessionBuilder withRegistrationType(RegistrationType registrationType) {
      this.registrationType = registrationType;

      return this;
    }

    /**
     * Resets to the same token state as EMPTY, a null token with an EPOCH expiry, so clearing
     * never leaves the expiry null.
     */
    public SessionBuilder clearAccessToken() {
      this.accessToken = null;
      this.accessTokenExpiration = Instant.EPOCH;

      return this;
    }

    /**
     * The token and its expiry are always replaced together.
     */
    public SessionBuilder withAccessToken(String accessToken, Instant accessTokenExpiration) {
      this.accessToken = accessToken;
      this.accessTokenExpiration = accessTokenExpiration;

      return this;
    }

    public Session build() {
      return new Session(vid, jwt, registrationType, accessTokenExpiration, accessToken);
    }

    private String vid;

    private String jwt;

    private RegistrationType registrationType;

    private Instant accessTokenExpiration;

    private String accessToken;
  }
}
