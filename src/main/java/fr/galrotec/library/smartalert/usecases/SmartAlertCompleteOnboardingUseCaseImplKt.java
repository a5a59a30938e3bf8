/*
 * Exposes the smart-alert onboarding version as a public int constant set to 1.
 */
package fr.galrotec.library.smartalert.usecases;

public final class SmartAlertCompleteOnboardingUseCaseImplKt {
   /**
    * As a compile-time constant, Java copies this value into each class that uses it, so those
    * classes must be recompiled when it changes.
    */
   public static final int SMART_ALERT_ONBOARDING_VERSION = 1;
}
