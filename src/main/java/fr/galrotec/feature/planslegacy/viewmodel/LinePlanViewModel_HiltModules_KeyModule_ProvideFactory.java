/*
 * Supplies the boxed true value for LinePlanViewModel's key-set entry by delegating to
 * KeyModule.provide(). The factory has no state, so one shared instance serves every caller of
 * create().
 */
package fr.galrotec.feature.planslegacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LinePlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LinePlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LinePlanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates INSTANCE only when create() first touches it, and class
   * initialization ensures it is built exactly once.
   */
  private static final class InstanceHolder {
    static final LinePlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinePlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
