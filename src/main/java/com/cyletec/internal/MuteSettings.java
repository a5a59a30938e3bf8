/*
 * Holds the notification mute state as JSON of the form
 * {"global":{"notificationsMuted":...,"mutedUntil":...}}, ignoring unknown properties at both
 * levels. Reading requires the global object and goes through the @JsonCreator constructor, and
 * the state is read back through isMuted and getMutedUntil.
 */
package com.cyletec.internal;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * Represents the current state of the mute.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class MuteSettings {

  @JsonProperty("global")
  private final GlobalMute global;

  /**
   * Creates new {@link MuteSettings} instance.
   *
   * @param muted    if notifications are muted
   * @param expireAt indicates time until mute will be effective
   */
  public MuteSettings(boolean muted, long expireAt) {
    this(new GlobalMute(muted, expireAt));
  }

  @Nullable
  @SuppressWarnings("WeakerAccess")
  public Long getMutedUntil() {
    boolean muted = this.global.notificationsMuted;
    Long result = null;
    // Gives an end time only while muted and with a positive mutedUntil: (true, 5000) yields 5000,
    // while (true, 0) and (false, 5000) yield null.
    if (muted && this.global.mutedUntil > 0) {
      result = this.global.mutedUntil;
    }
    return result;
  }

  public boolean isMuted() {
    return this.global.notificationsMuted;
  }

  @JsonCreator
  public MuteSettings(@JsonProperty(value = "global", required = true) GlobalMute global) {
    this.global = global;
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  @Immutable
  public static class GlobalMute {

    @JsonProperty("notificationsMuted")
    private final boolean notificationsMuted;
    /**
     * Left out of the JSON when 0, which getMutedUntil treats as no end time.
     */
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @JsonProperty("mutedUntil")
    private final long mutedUntil;

    /**
     * Gives Jackson a no-argument constructor, starting unmuted with no end time.
     */
    @SuppressWarnings("unused") private GlobalMute() {
      this(false, 0);
    }

    public GlobalMute(boolean mute, long expiration) {
      notificationsMuted = mute;
      mutedUntil = expiration;
    }
  }
}
