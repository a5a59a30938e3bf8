/*
 * Installs the bindings of TicketsOnboardingModule into Hilt's singleton component by including
 * that module in one that carries InstallIn.
 */
package fr.galrotec.feature.tickets.onboarding;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = TicketsOnboardingModule.class)
@Module(includes = TicketsOnboardingModule.class)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_TicketsOnboardingModule {
}
