/*
 * Supplies the boolean for KeyModule's key-set entry by delegating to KeyModule.provide(), which
 * always returns true.
 */
package fr.galrotec.feature.schedules.stoppoint.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesStopPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, since the factory holds no state. The nested holder class is
   * initialized on first access, so the instance is created lazily and only once.
   */
  public static SchedulesStopPointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesStopPointViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SchedulesStopPointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesStopPointViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
