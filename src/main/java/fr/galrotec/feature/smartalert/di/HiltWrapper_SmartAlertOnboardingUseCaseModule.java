/*
 * Puts SmartAlertOnboardingUseCaseModule into Hilt's singleton component by including it in a
 * module installed there, and records that module as the originating element.
 */
package fr.galrotec.feature.smartalert.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = SmartAlertOnboardingUseCaseModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SmartAlertOnboardingUseCaseModule.class
)
public final class HiltWrapper_SmartAlertOnboardingUseCaseModule {
}
