/*
 * Dagger Factory for the Boolean that KeyModule puts into the HiltViewModelMap.KeySet map. Both
 * get and the static provide forward to KeyModule.provide, so each call yields true. create
 * returns one shared factory instance that is built lazily.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FacilitiesDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FacilitiesDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FacilitiesDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the single factory on first use of create, through JVM class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final FacilitiesDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FacilitiesDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
