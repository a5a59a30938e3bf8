/*
 * Supplies the constant true that marks SchedulesZoneViewModel in Hilt's view model key set by
 * delegating to KeyModule.provide. It hands out one shared factory instance, which holds no state.
 */
package fr.galrotec.feature.schedules.zone.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesZoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesZoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return SchedulesZoneViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and JVM class
   * initialization makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final SchedulesZoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesZoneViewModel_HiltModules_KeyModule_ProvideFactory();

    static SchedulesZoneViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
