/*
 * Supplies the boolean for KeyModule's key-set entry: get() and provide() both delegate to
 * KeyModule.provide(), which always returns true. The factory holds no state, so create() returns
 * one shared instance. That instance lives in a nested holder class, which the JVM initialises on
 * first access.
 */
package fr.galrotec.feature.maas.micromobility.reservation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MicromobilityReservationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicromobilityReservationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicromobilityReservationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MicromobilityReservationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicromobilityReservationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
