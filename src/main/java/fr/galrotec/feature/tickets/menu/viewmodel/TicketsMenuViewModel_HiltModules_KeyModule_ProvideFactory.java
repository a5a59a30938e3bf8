/*
 * Factory for the key-set entry: get and the static provide both delegate to KeyModule.provide, so
 * they yield true. The factory has no state, so create hands out one shared instance.
 */
package fr.galrotec.feature.tickets.menu.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsMenuViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises the holder on first access, which gives lazy, thread-safe creation
     * without locking.
     */
    private static final TicketsMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
