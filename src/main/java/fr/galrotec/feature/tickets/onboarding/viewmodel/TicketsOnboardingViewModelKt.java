/*
 * Holds the tickets onboarding version number as a constant, set to 1.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel;

public final class TicketsOnboardingViewModelKt {
   public static final int TICKETS_ONBOARDING_VERSION = 1;
}
