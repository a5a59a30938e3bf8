/*
 * Hands KeyModule.provide's constant true to Dagger as a Boolean factory. The factory holds no
 * state, so create always returns one shared instance. The holder class builds that instance
 * lazily when it is first accessed, through the JVM's class initialization.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PlansLinesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlansLinesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlansLinesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on the first call to create, when InstanceHolder is initialized.
     */
    static final PlansLinesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlansLinesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
