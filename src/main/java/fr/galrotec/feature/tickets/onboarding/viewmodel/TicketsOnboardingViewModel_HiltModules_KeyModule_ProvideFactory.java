/*
 * Supplies the key-set entry for TicketsOnboardingViewModel, which is always true, to Dagger by
 * delegating to KeyModule.provide(). The factory holds no state and needs no providers.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Because the factory has no state, create() returns one shared instance, which the holder
    // class builds on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
