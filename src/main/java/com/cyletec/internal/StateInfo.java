package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * A state event object.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class StateInfo extends Metric {
  @JsonProperty("state")
  private final StateValue state;

  /**
   * Constructor for java/json deserialization.
   */
  private StateInfo() {
    // Deserialisation entry point, starting from a null comment and UNKNOWN state.
    this(null, StateValue.UNKNOWN);
  }

  /**
   * Gets the state.
   *
   * @return the state
   */
  public StateValue getState() {
    return state;
  }

  /**
   * Instantiates a new state event.
   *
   * @param comment   the comment to the event
   * @param state the state represented by this event
   */
  public StateInfo(final String comment, final StateValue state) {
    // Every state event is typed STATE, and the two flags are fixed for all of them.
    super(EventType2.STATE, comment, false, true);
    this.state = state;
  }

  /**
   * The type specifying the changed state.
   */
  public enum StateValue {
    @JsonProperty("ACTIVE")
    ACTIVE,
    @JsonProperty("INACTIVE")
    INACTIVE,
    /**
     * Unknown state strings in JSON map to UNKNOWN only when the mapper reads unknown enum values
     * as the default.
     */
    @JsonEnumDefaultValue
    @JsonProperty("UNKNOWN")
    UNKNOWN
  }

  /**
   * A builder for {@link StateInfo}.
   */
  public static final class StateBuilder extends MetricBuilder<StateBuilder> {
    private final StateValue state;

    /**
     * Instantiates a new state builder with a given state.
     *
     * @param state the state represented by this event
     */
    public StateBuilder(final StateValue state) {
      this.state = state;
    }

    @Override
    public StateBuilder self() {
      return this;
    }

    /**
     * Build.
     *
     * @return the state event
     */
    public StateInfo build() {
      // comment comes from the MetricBuilder fields.
      return new StateInfo(comment, state);
    }
  }
}
