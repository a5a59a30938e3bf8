/*
 * Supplies the Boolean that KeyModule contributes by delegating to KeyModule.provide. create
 * returns one shared factory rather than a fresh one per request.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MicromobilityRideInProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Autoboxes the primitive true from provide into the Boolean that Factory requires.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicromobilityRideInProgressViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicromobilityRideInProgressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created only when create first touches this class. The JVM's class
   * initialization runs that construction once, even when create is called from several threads.
   */
  private static final class InstanceHolder {
    static final MicromobilityRideInProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicromobilityRideInProgressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
