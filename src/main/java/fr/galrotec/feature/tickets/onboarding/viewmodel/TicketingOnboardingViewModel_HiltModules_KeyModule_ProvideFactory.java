/*
 * Wraps KeyModule's constant true as a factory, and create hands every caller one shared,
 * stateless instance.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TicketingOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketingOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketingOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first call to create, so the single instance is built
   * lazily, and JVM class initialization ensures this happens once.
   */
  private static final class InstanceHolder {
    private static final TicketingOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketingOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
