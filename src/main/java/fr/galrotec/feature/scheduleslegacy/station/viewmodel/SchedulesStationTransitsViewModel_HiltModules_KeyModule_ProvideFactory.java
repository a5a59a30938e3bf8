/*
 * Lets Dagger obtain the KeyModule entry as a Factory<Boolean>, with get and provide both
 * delegating to KeyModule.provide, which returns true.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel;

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
    return provide();
  }

  public static SchedulesStationTransitsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create call returns the same instance. The holder class delays building it until first
    // use, and JVM class initialization makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesStationTransitsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SchedulesStationTransitsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesStationTransitsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
