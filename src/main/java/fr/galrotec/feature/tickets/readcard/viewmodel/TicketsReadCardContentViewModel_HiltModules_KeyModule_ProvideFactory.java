/*
 * Supplies the key-set marker value for TicketsReadCardContentViewModel by delegating to
 * KeyModule.provide. The factory has no state, so create returns one shared instance from a nested
 * holder class. The JVM initializes that holder only on first access, which gives lazy,
 * thread-safe creation without explicit locking.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TicketsReadCardContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsReadCardContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsReadCardContentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsReadCardContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsReadCardContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
