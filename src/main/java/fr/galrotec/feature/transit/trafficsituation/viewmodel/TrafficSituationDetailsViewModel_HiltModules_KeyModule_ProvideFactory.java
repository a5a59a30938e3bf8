/*
 * Supplies the key-set entry for the view model by delegating to KeyModule.provide. create returns
 * one shared instance held in a nested holder class, and get boxes the boolean result.
 */
package fr.galrotec.feature.transit.trafficsituation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TrafficSituationDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrafficSituationDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrafficSituationDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on first access from create, which creates the single instance
   * lazily and without extra locking.
   */
  private static final class InstanceHolder {
    private static final TrafficSituationDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficSituationDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
