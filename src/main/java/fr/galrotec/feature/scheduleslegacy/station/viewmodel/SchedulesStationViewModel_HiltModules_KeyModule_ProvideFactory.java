/*
 * Exposes the KeyModule entry as a Factory<Boolean>, with get and provide both delegating to
 * KeyModule.provide, which returns true.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel;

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
    return provide();
  }

  public static SchedulesStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance that is built on first use by the holder class, which is safe
    // across threads through JVM class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesStationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SchedulesStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesStationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
