/*
 * Supplies the constant true from KeyModule.provide() as a Boolean for the view model key set; the
 * factory holds no state, so create() returns one shared instance.
 */
package fr.galrotec.app.android.home.crisis.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CrisisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CrisisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CrisisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Initializing the nested holder class builds this instance once, on first access from
     * create().
     */
    private static final CrisisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrisisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
