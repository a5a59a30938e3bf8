/*
 * Includes the ticketing onboarding module in the application-wide singleton component, so its
 * bindings are available and shared across the whole app.
 */
package fr.galrotec.feature.tickets.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = fr.galrotec.feature.tickets.onboarding.TicketingOnboardingModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = fr.galrotec.feature.tickets.onboarding.TicketingOnboardingModule.class
)
public final class HiltWrapper_TicketingOnboardingModule {
}
