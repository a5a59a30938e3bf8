/*
 * Pulls OnboardingUseCaseModule's bindings into Hilt's application-wide SingletonComponent by
 * listing it under includes; it has no members of its own.
 */
package fr.galrotec.app.android.onboarding.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = OnboardingUseCaseModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = OnboardingUseCaseModule.class
)
public final class HiltWrapper_OnboardingUseCaseModule {
}
