/*
 * Persists smart-alert flags, counters, ids and timestamps through separately injected preference
 * objects, each selected by its qualifier annotation. Each getter reads one preference and each
 * setter writes one, with no caching or cross-field logic, so the qualifier bindings decide where
 * values live. Instants are stored as epoch milliseconds and the pause/resume type as its enum
 * name, and the getters reverse those encodings. The two reward id preferences are the only ones
 * read together.
 */
package fr.galrotec.library.smartalert.repositories

import fr.galrotec.domain.smartalert.models.PauseResumeActionType
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.smartalert.di.AcceptTermsDate
import fr.galrotec.library.smartalert.di.AcceptTermsVersion
import fr.galrotec.library.smartalert.di.DisplayCMPDialogHoldBackCount
import fr.galrotec.library.smartalert.di.DisplaySuspendedStatusDialogHoldBackCount
import fr.galrotec.library.smartalert.di.FirstRewardIdConsulted
import fr.galrotec.library.smartalert.di.IsConsultedOnboarding
import fr.galrotec.library.smartalert.di.IsStartedOnboarding
import fr.galrotec.library.smartalert.di.LastDateTooltipShowed
import fr.galrotec.library.smartalert.di.LastRewardIdConsulted
import fr.galrotec.library.smartalert.di.OnboardingVersion
import fr.galrotec.library.smartalert.di.PauseResumeActionTypePreference
import fr.galrotec.library.smartalert.di.ShouldDisplayCMPDialog
import fr.galrotec.library.smartalert.di.ShouldDisplaySuspendedStatusDialog

import javax.inject.Inject

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Parameters that share a preference type, such as the four BooleanPreference ones, are told apart
 * only by their qualifier annotation, so swapping two annotations swaps the stored values without
 * a compile error.
 */
class SharedPrefsRepositoryImpl @Inject constructor(
  @DisplayCMPDialogHoldBackCount private val displayCMPDialogCountPrefs: IntPreference,
  @ShouldDisplayCMPDialog private val shouldDisplayCMPDialogPrefs: BooleanPreference,
  @DisplaySuspendedStatusDialogHoldBackCount private val displaySuspendedStatusDialogHoldBackCountPrefs: IntPreference,
  @ShouldDisplaySuspendedStatusDialog private val shouldDisplaySuspendedStatusDialogPrefs: BooleanPreference,
  @LastRewardIdConsulted private val lastRewardIdConsultedPrefs: StringPreference,
  @FirstRewardIdConsulted private val firstRewardIdConsultedPrefs: StringPreference,
  @IsStartedOnboarding private val isStartedOnboardingPrefs: BooleanPreference,
  @LastDateTooltipShowed private val lastDateTooltipShowedPrefs: LongPreference,
  @IsConsultedOnboarding private val isConsultedOnboardingPrefs: BooleanPreference,
  @PauseResumeActionTypePreference private val pauseResumeCausePrefs: StringPreference,
  @AcceptTermsVersion private val acceptTermsVersionPrefs: StringPreference,
  @AcceptTermsDate private val acceptTermsDatePrefs: LongPreference,
  @OnboardingVersion private val onboardingVersionPrefs: IntPreference
) : SharedPrefsRepository {

  override fun getOnboardingVersion(): Int {
    return onboardingVersionPrefs.get()
  }

  /**
   * The count argument is stored as the onboarding version and getOnboardingVersion reads it back
   * unchanged.
   */
  override fun setOnboardingVersion(count: Int) {
    onboardingVersionPrefs.set(count)
  }

  override fun getAcceptTermsVersion(): String? {
    return acceptTermsVersionPrefs.get()
  }

  override fun setAcceptTermsVersion(value: String?) {
    acceptTermsVersionPrefs.set(value)
  }

  @OptIn(ExperimentalTime::class)
  override fun getAcceptTermsDate(): Instant {
    // Converts the stored millisecond count back to an Instant; for example, 1000 gives one second
    // after the epoch.
    return Instant.fromEpochMilliseconds(acceptTermsDatePrefs.get())
  }

  @OptIn(ExperimentalTime::class)
  override fun setAcceptTermsDate(value: Instant) {
    // Stores epoch milliseconds, so any sub-millisecond precision of the Instant is dropped.
    acceptTermsDatePrefs.set(value.toEpochMilliseconds())
  }

  override fun getPauseResumeActionType(): PauseResumeActionType? {
    // Decodes the stored enum name: a null preference gives null, while a non-null string that
    // matches no PauseResumeActionType constant makes valueOf throw IllegalArgumentException.
    return pauseResumeCausePrefs.get()?.let { PauseResumeActionType.valueOf(it) }
  }

  override fun setPauseResumeActionType(type: PauseResumeActionType?) {
    // Writes the constant's name, which getPauseResumeActionType turns back with valueOf; a null
    // type writes null.
    pauseResumeCausePrefs.set(type?.name)
  }

  override fun isConsultedOnboarding(): Boolean {
    return isConsultedOnboardingPrefs.get()
  }

  override fun setConsultedOnboarding(value: Boolean) {
    isConsultedOnboardingPrefs.set(value)
  }

  override fun getSuspendedStatusDialogHoldBackCount(): Int {
    return displaySuspendedStatusDialogHoldBackCountPrefs.get()
  }

  override fun setSuspendedStatusDialogHoldBackCount(count: Int) {
    displaySuspendedStatusDialogHoldBackCountPrefs.set(count)
  }

  override fun getShouldDisplaySuspendedStatusDialog(): Boolean {
    return shouldDisplaySuspendedStatusDialogPrefs.get()
  }

  override fun setDisplaySuspendedStatusDialog(value: Boolean) {
    shouldDisplaySuspendedStatusDialogPrefs.set(value)
  }

  override fun getRewardIdsConsulted(): List<String> {
    // Returns the last id before the first and drops null entries, so the list has zero to two
    // elements; if only the last id is set, the result is [last]. The same id stored in both
    // appears twice.
    return listOfNotNull(lastRewardIdConsultedPrefs.get(), firstRewardIdConsultedPrefs.get())
  }

  override fun setLastRewardIdConsulted(value: String) {
    lastRewardIdConsultedPrefs.set(value)
  }

  override fun setFirstRewardIdConsulted(value: String) {
    firstRewardIdConsultedPrefs.set(value)
  }

  override fun isStartedOnboarding(): Boolean {
    return isStartedOnboardingPrefs.get()
  }

  override fun setStartedOnBoarding(value: Boolean) {
    isStartedOnboardingPrefs.set(value)
  }

  @OptIn(ExperimentalTime::class)
  override fun getLastDateTooltipShowed(): Instant {
    // Reads epoch milliseconds back into an Instant, mirroring setLastDateTooltipShowed.
    return Instant.fromEpochMilliseconds(lastDateTooltipShowedPrefs.get())
  }

  @OptIn(ExperimentalTime::class)
  override fun setLastDateTooltipShowed(value: Instant) {
    lastDateTooltipShowedPrefs.set(value.toEpochMilliseconds())
  }

  override fun getShouldDisplayCMPDialog(): Boolean {
    return shouldDisplayCMPDialogPrefs.get()
  }

  override fun setDisplayCMPDialog(value: Boolean) {
    shouldDisplayCMPDialogPrefs.set(value)
  }

  override fun getDisplayCMPDialogHoldBackCount(): Int {
    return displayCMPDialogCountPrefs.get()
  }

  /**
   * Stores the count as given, with no bounds check or increment, so callers compute the new
   * value, as for the suspended-status hold-back count.
   */
  override fun setDisplayCMPDialogHoldBackCount(count: Int) {
    displayCMPDialogCountPrefs.set(count)
  }

}
