/*
 * Dagger factory for the key-set entry of HistoryActionsViewModel. get and provide both defer to
 * KeyModule.provide, which returns true. Since the factory has no state, create hands out one
 * shared instance. That instance comes from a nested holder class and is built on first access to
 * it.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HistoryActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoryActionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistoryActionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder class once, so INSTANCE needs no locking.
     */
    static final HistoryActionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryActionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
