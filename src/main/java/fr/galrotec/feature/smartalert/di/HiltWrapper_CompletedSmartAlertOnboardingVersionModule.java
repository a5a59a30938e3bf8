/*
 * Installs CompletedSmartAlertOnboardingVersionModule in the singleton component through its
 * includes list, so the qualified onboarding version preference is available application-wide.
 */
package fr.galrotec.feature.smartalert.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = CompletedSmartAlertOnboardingVersionModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = CompletedSmartAlertOnboardingVersionModule.class
)
public final class HiltWrapper_CompletedSmartAlertOnboardingVersionModule {
}
