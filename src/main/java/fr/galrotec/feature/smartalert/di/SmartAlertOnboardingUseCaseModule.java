/*
 * Binds the ShouldShowSmartAlertOnBoardingUseCase interface to
 * ShouldShowSmartAlertOnBoardingUseCaseImpl in the singleton component, so any injection point
 * asking for the interface receives the implementation. The binding method is abstract and is
 * never called; Dagger reads only its parameter and return types.
 */
package fr.galrotec.feature.smartalert.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.smartalert.usecases.ShouldShowSmartAlertOnBoardingUseCase;
import fr.galrotec.feature.smartalert.usecases.ShouldShowSmartAlertOnBoardingUseCaseImpl;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn({SingletonComponent.class})
public abstract class SmartAlertOnboardingUseCaseModule {
   public static final int $stable = 0;

   @NotNull
   @Binds
   public abstract ShouldShowSmartAlertOnBoardingUseCase bindShouldShowSmartAlertOnBoardingUseCase(@NotNull ShouldShowSmartAlertOnBoardingUseCaseImpl useCaseImpl);
}
