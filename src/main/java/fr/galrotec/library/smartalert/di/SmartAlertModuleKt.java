/*
 * Holds five constant string keys, each with the SMART_ALERT_ prefix, as private static fields, so
 * only code inside this class can read them.
 */
package fr.galrotec.library.smartalert.di;

import org.jetbrains.annotations.NotNull;

public final class SmartAlertModuleKt {
    @NotNull
    private static final java.lang.String firstRewardIdConsultedKey = "SMART_ALERT_FIRST_REWARD_CONSULTED";
    @NotNull
    private static final java.lang.String lastRewardIdConsultedKey = "SMART_ALERT_LAST_REWARD_CONSULTED";
    @NotNull
    private static final java.lang.String isStartedOnboardingKey = "SMART_ALERT_IS_STARTED_ONBOARDING";
    @NotNull
    private static final java.lang.String isConsultedOnboardingKey = "SMART_ALERT_IS_CONSULTED_ONBOARDING";
    @NotNull
    private static final java.lang.String lastDateTooltipShowedKey = "SMART_ALERT_LAST_DATE_TOOLTIP_SHOWED";
}
