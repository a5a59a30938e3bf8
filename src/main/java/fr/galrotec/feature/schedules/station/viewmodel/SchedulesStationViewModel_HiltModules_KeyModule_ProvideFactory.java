/*
 * Supplies KeyModule's true marker to Dagger as a Boolean by delegating to KeyModule.provide.
 */
package fr.galrotec.feature.schedules.station.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesStationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide.
    return provide();
  }

  public static SchedulesStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single shared instance, created lazily when InstanceHolder is first loaded, since
    // the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesStationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SchedulesStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesStationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
