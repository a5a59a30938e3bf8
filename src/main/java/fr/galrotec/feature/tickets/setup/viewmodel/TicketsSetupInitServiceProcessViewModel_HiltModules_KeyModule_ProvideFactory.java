/*
 * Factory for the KeyModule boolean. It keeps one shared instance in a holder class, and get and
 * provide both delegate to KeyModule.provide, so every call yields true.
 */
package fr.galrotec.feature.tickets.setup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsSetupInitServiceProcessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsSetupInitServiceProcessViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsSetupInitServiceProcessViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access to INSTANCE, which gives lazy, thread-safe
   * creation without explicit locking.
   */
  private static final class InstanceHolder {
    static final TicketsSetupInitServiceProcessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsSetupInitServiceProcessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
