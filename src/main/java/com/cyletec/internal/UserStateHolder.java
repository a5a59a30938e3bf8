/*
 * Immutable JSON holder for a single UserStateInfo under the key "state". Unknown properties are
 * ignored when reading.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.context.UserStateInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * Holder class for user state
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("InconsistentCapitalization")
public class UserStateHolder {

  @JsonProperty(value = "state")
  private final UserStateInfo state;

  @SuppressWarnings("unused")
  private UserStateHolder() {
    // This private constructor is only reachable reflectively, for example by Jackson. It starts
    // from IDLE_FALLBACK rather than a null state.
    this(UserStateInfo.IDLE_FALLBACK);
  }

  public UserStateHolder(final UserStateInfo state) {
    this.state = state;
  }

  public UserStateInfo getState() {
    return state;
  }
}
