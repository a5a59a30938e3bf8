package fr.galrotec.feature.smartalert.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Actions utilisateur ou evenements transmises au ViewModel.
 */
public abstract interface StoreUiAction {
  /**
   * Each action carries no data and has a private constructor, so INSTANCE is the only one created
   * here. $stable = 0 lets Compose treat it as stable.
   */
  @StabilityInferred(parameters = 1)
  public static final class InitData implements StoreUiAction {
    public static final int $stable = 0;

    @NotNull()
    public static final StoreUiAction.InitData INSTANCE = new StoreUiAction.InitData();

    private InitData() {
    }

    @Override()
    @NotNull()
    public java.lang.String toString() {
      return "InitData";
    }

    /**
     * Returns a constant because every InitData is equal; any fixed value keeps it consistent with
     * equals.
     */
    @Override()
    public int hashCode() {
      return 2113878252;
    }

    /**
     * Equality is by type, not identity, so a second instance created outside INSTANCE still
     * compares equal.
     */
    @Override()
    public boolean equals(@Nullable()
    java.lang.Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof StoreUiAction.InitData)) {
        return false;
      }
      return true;
    }
  }

  /**
   * Same single-instance, type-equality pattern as InitData.
   */
  @StabilityInferred(parameters = 1)
  public static final class OnRetryClick implements StoreUiAction {
    public static final int $stable = 0;

    @NotNull()
    public static final StoreUiAction.OnRetryClick INSTANCE = new StoreUiAction.OnRetryClick();

    private OnRetryClick() {
    }

    @Override()
    @NotNull()
    public java.lang.String toString() {
      return "OnRetryClick";
    }

    @Override()
    public int hashCode() {
      return 415603217;
    }

    @Override()
    public boolean equals(@Nullable()
    java.lang.Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof StoreUiAction.OnRetryClick)) {
        return false;
      }
      return true;
    }
  }

  /**
   * Same single-instance, type-equality pattern as InitData.
   */
  @StabilityInferred(parameters = 1)
  public static final class OnCancelClick implements StoreUiAction {
    public static final int $stable = 0;

    @NotNull()
    public static final StoreUiAction.OnCancelClick INSTANCE = new StoreUiAction.OnCancelClick();

    private OnCancelClick() {
    }

    @Override()
    @NotNull()
    public java.lang.String toString() {
      return "OnCancelClick";
    }

    @Override()
    public int hashCode() {
      return 122613501;
    }

    @Override()
    public boolean equals(@Nullable()
    java.lang.Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof StoreUiAction.OnCancelClick)) {
        return false;
      }
      return true;
    }
  }

  /**
   * Same single-instance, type-equality pattern as InitData.
   */
  @StabilityInferred(parameters = 1)
  public static final class OnClosestStoreClick implements StoreUiAction {
    public static final int $stable = 0;

    @NotNull()
    public static final StoreUiAction.OnClosestStoreClick INSTANCE = new StoreUiAction.OnClosestStoreClick();

    private OnClosestStoreClick() {
    }

    @Override()
    @NotNull()
    public java.lang.String toString() {
      return "OnClosestStoreClick";
    }

    @Override()
    public int hashCode() {
      return -1964636945;
    }

    @Override()
    public boolean equals(@Nullable()
    java.lang.Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof StoreUiAction.OnClosestStoreClick)) {
        return false;
      }
      return true;
    }
  }
}
