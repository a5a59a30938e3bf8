/*
 * Dagger factory for KeyModule's key-set entry. get and provide both delegate to
 * KeyModule.provide, so the value is always true.
 */
package fr.galrotec.feature.referential.actions.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ReferentialItemActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReferentialItemActionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReferentialItemActionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create first touches it. JVM class
   * initialization makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final ReferentialItemActionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReferentialItemActionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
