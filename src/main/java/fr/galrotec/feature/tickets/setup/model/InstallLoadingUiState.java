/*
 * Describes a loading state of the tickets setup as a pair of string resource ids, a title and a
 * description. Two stateless singletons implement it: one for the basic requirement checkup and
 * one for the service install step. Callers read getTitle and getDescription and resolve the ids
 * to text.
 */
package fr.galrotec.feature.tickets.setup.model;

import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.feature.tickets.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InstallLoadingUiState {
  /**
   * Returns an Android string resource id, not text; it has to be resolved through resources
   * before display.
   */
  @StringRes
  int getTitle();

  @StringRes
  int getDescription();

  @StabilityInferred(
      parameters = 1
  )
  public static final class BasicRequirementInstallLoadingUiState implements InstallLoadingUiState {
    public static final int $stable = 0;

    /**
     * Sole instance; the private constructor means callers reuse this object rather than creating
     * one.
     */
    @NotNull
    public static final BasicRequirementInstallLoadingUiState INSTANCE = new BasicRequirementInstallLoadingUiState();

    private BasicRequirementInstallLoadingUiState() {
    }

    @Override
    public int getTitle() {
      return R.string.tickets_setup_loading_checkup_title;
    }

    @Override
    public int getDescription() {
      return R.string.tickets_setup_loading_checkup_description;
    }

    /**
     * Any object of this class counts as equal, which matches identity because INSTANCE is the
     * only one that can exist.
     */
    @Override
    public boolean equals(@Nullable Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof InstallLoadingUiState.BasicRequirementInstallLoadingUiState)) {
        return false;
      }
      return true;
    }

    @Override
    @NotNull
    public String toString() {
      return "BasicRequirementInstallLoadingUiState";
    }

    /**
     * A fixed value keeps hashCode consistent with equals, since every instance compares equal.
     */
    @Override
    public int hashCode() {
      return -1200646686;
    }
  }

  @StabilityInferred(
      parameters = 1
  )
  public static final class InstallServiceInstallLoadingUiState implements InstallLoadingUiState {
    public static final int $stable = 0;

    /**
     * Single shared state for the install-service loading screen, reused wherever that step is
     * shown.
     */
    @NotNull
    public static final InstallServiceInstallLoadingUiState INSTANCE = new InstallServiceInstallLoadingUiState();

    private InstallServiceInstallLoadingUiState() {
    }

    @Override
    public int getTitle() {
      return R.string.tickets_setup_step_loading_install_title;
    }

    @Override
    public int getDescription() {
      return R.string.tickets_setup_step_loading_install_description;
    }

    /**
     * Equality is decided by class alone, so this state never equals the basic requirement state.
     */
    @Override
    public boolean equals(@Nullable Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof InstallLoadingUiState.InstallServiceInstallLoadingUiState)) {
        return false;
      }
      return true;
    }

    @Override
    @NotNull
    public String toString() {
      return "InstallServiceInstallLoadingUiState";
    }

    /**
     * A constant hash, differing from the other state's, keeps hashCode consistent with the
     * class-only equality.
     */
    @Override
    public int hashCode() {
      return 659375197;
    }
  }
}
