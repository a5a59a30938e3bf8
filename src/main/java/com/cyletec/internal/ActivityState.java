package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Activity state: active flag, permission state and step count availability.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public class ActivityState {
  /**
   * Empty state: inactive, no permission state, no step count.
   */
  public static final ActivityState EMPTY = new ActivityState();

  /**
   * Current permission state.
   */
  @JsonProperty("permission")
  private final PermissionState2 permission;

  /**
   * Not part of equals or hashCode.
   */
  private final boolean active;

  @JsonProperty("stepCountAvailable")
  private final boolean stepCountAvailable;

  /**
   * Creates new instance.
   *
   * @param active             whether it is active
   * @param permission         current permission state, may be null
   * @param stepCountAvailable is step counting available
   */
  public ActivityState(boolean active, PermissionState2 permission, boolean stepCountAvailable) {
    this.active = active;
    this.permission = permission;
    this.stepCountAvailable = stepCountAvailable;
  }

  /**
   * Constructs the empty state.
   */
  private ActivityState() {
    // EMPTY is the only instance with a null permission made here; callers of getPermission must
    // handle null.
    this(false, null, false);
  }

  public PermissionState2 getPermission() {
    return permission;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isStepCountAvailable() {
    return stepCountAvailable;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ActivityState that = (ActivityState) o;
    // active is ignored, so states that differ only in active are equal. hashCode leaves it out to
    // stay consistent.
    return stepCountAvailable == that.stepCountAvailable &&
        permission == that.permission;
  }

  @Override
  public int hashCode() {
    return Objects.hash(permission, stepCountAvailable);
  }
}
