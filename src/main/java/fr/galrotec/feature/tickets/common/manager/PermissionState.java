/*
 * Models a permission's status as three nested singleton states: Denied, Granted and Rationale.
 * Each state has a private constructor and a public INSTANCE. Its equals treats any object of the
 * same class as equal, its hash code is a constant, and its toString returns its own name. States
 * therefore compare by type and print readably. The $stable fields and StabilityInferred
 * annotations mark the states as stable for Compose.
 */
package fr.galrotec.feature.tickets.common.manager;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Permission state representation.
 */
public interface PermissionState {
  @StabilityInferred(
      parameters = 1
  )
  public static final class Denied implements PermissionState {
    public static final int $stable = 0;

    @NotNull
    public static final PermissionState.Denied INSTANCE = new PermissionState.Denied();

    /**
     * Private, so outside reflection INSTANCE is the only Denied object.
     */
    private Denied() {
    }

    @Override
    public boolean equals(@Nullable Object other) {
      // The identity check is a shortcut. The instanceof test still makes any Denied equal, even
      // one created by reflection or deserialization.
      if (this == other) return true;
      if (!(other instanceof PermissionState.Denied)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A fixed value keeps hashing consistent with equals, since all Denied objects are equal.
      return -176176370;
    }

    @Override
    @NotNull
    public String toString() {
      return "Denied";
    }
  }

  @StabilityInferred(
      parameters = 1
  )
  public static final class Granted implements PermissionState {
    public static final int $stable = 0;

    @NotNull
    public static final PermissionState.Granted INSTANCE = new PermissionState.Granted();

    /**
     * Private, so INSTANCE is the only Granted object code can obtain normally.
     */
    private Granted() {
    }

    @Override
    public boolean equals(@Nullable Object other) {
      if (this == other) return true;
      if (!(other instanceof PermissionState.Granted)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Constant, matching an equals that accepts every Granted.
      return 1856347560;
    }

    @Override
    @NotNull
    public String toString() {
      return "Granted";
    }
  }

  @StabilityInferred(
      parameters = 1
  )
  public static final class Rationale implements PermissionState {
    public static final int $stable = 0;

    @NotNull
    public static final PermissionState.Rationale INSTANCE = new PermissionState.Rationale();

    /**
     * Private, so INSTANCE is the only Rationale object code can obtain normally.
     */
    private Rationale() {
    }

    @Override
    public boolean equals(@Nullable Object other) {
      if (this == other) return true;
      if (!(other instanceof PermissionState.Rationale)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Constant, matching an equals that accepts every Rationale.
      return -1191351132;
    }

    @Override
    @NotNull
    public String toString() {
      return "Rationale";
    }
  }
}
