/*
 * Turns KeyModule's marker for TrafficLineSituationDetailsViewModel into a Factory<Boolean>. get()
 * boxes provide(), which forwards to KeyModule.provide(), and create() returns the shared instance
 * from InstanceHolder.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TrafficLineSituationDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Takes no providers because the marker depends on nothing, so one factory object serves all
   * callers.
   */
  public static TrafficLineSituationDetailsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrafficLineSituationDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TrafficLineSituationDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficLineSituationDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
