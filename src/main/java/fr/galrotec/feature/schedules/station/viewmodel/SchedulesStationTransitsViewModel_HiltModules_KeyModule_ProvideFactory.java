/*
 * Hands KeyModule's true marker to Dagger as a Boolean, delegating each call to KeyModule.provide.
 */
package fr.galrotec.feature.schedules.station.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesStationTransitsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide.
    return provide();
  }

  public static SchedulesStationTransitsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, built by the holder-class idiom the first time InstanceHolder
    // loads; the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesStationTransitsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SchedulesStationTransitsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesStationTransitsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
