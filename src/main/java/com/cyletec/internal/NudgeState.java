package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * The model describing the nudge state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class NudgeState {

  /**
   * EMPTY wraps CardTemplate.EMPTY, so getNudge never returns null for it.
   */
  public static final NudgeState EMPTY = new NudgeState();

  @JsonProperty("nudge")
  private final CardTemplate nudge;

  private NudgeState() {
    this(CardTemplate.EMPTY);
  }

  /**
   * Create a new nudge state from given values.
   *
   * @param nudge the nudge.
   */
  public NudgeState(CardTemplate nudge) {
    this.nudge = nudge;
  }

  /**
   * Gets 'nudge'.
   *
   * @return the nudge.
   */
  public CardTemplate getNudge() {
    return nudge;
  }
}
