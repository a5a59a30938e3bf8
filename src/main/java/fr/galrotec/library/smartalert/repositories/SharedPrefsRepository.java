/*
 * Declares the smart-alert state as paired reads and writes. It covers dialog hold-back counters
 * and display flags, consulted reward ids, onboarding flags and version, tooltip timing, the
 * pause/resume action type and terms acceptance. The nullability annotations form the contract.
 * Among object-returning reads only the action type and terms version may be null; the reward id
 * list and both Instant getters must always return a value.
 */
package fr.galrotec.library.smartalert.repositories;

import fr.galrotec.domain.smartalert.models.PauseResumeActionType;

import java.util.List;

import kotlin.time.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SharedPrefsRepository {
  int getDisplayCMPDialogHoldBackCount();

  void setDisplayCMPDialogHoldBackCount(int displayCMPDialogHoldBackCount);

  boolean getShouldDisplayCMPDialog();

  void setDisplayCMPDialog(boolean displayCMPDialog);

  int getSuspendedStatusDialogHoldBackCount();

  void setSuspendedStatusDialogHoldBackCount(int suspendedStatusDialogHoldBackCount);

  boolean getShouldDisplaySuspendedStatusDialog();

  void setDisplaySuspendedStatusDialog(boolean displaySuspendedStatusDialog);

  /**
   * Takes a single id while the matching read returns a list of ids.
   */
  void setLastRewardIdConsulted(@NotNull String rewardId);

  @NotNull
  List<String> getRewardIdsConsulted();

  void setFirstRewardIdConsulted(@NotNull String rewardId);

  boolean isStartedOnboarding();

  void setStartedOnBoarding(boolean startedOnBoarding);

  /**
   * Must be non-null even before any tooltip has been recorded, so an implementation has to supply
   * some default Instant.
   */
  @NotNull
  Instant getLastDateTooltipShowed();

  void setLastDateTooltipShowed(@NotNull Instant lastDateTooltipShowed);

  boolean isConsultedOnboarding();

  void setConsultedOnboarding(boolean isConsultedOnboarding);

  @Nullable
  PauseResumeActionType getPauseResumeActionType();

  void setPauseResumeActionType(@Nullable PauseResumeActionType pauseResumeActionType);

  @Nullable
  String getAcceptTermsVersion();

  void setAcceptTermsVersion(@Nullable String acceptTermsVersion);

  @NotNull
  Instant getAcceptTermsDate();

  void setAcceptTermsDate(@NotNull Instant instant);

  int getOnboardingVersion();

  void setOnboardingVersion(int onboardingVersion);
}
