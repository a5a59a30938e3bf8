/*
 * Supplies KeyModule's constant key-set value to Dagger. The factory holds no state, so create
 * always returns the single instance kept in InstanceHolder. That instance is built lazily through
 * class initialisation the first time create is called.
 */
package fr.galrotec.feature.menu.bonjour.audience.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AudienceMeasurementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AudienceMeasurementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AudienceMeasurementViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AudienceMeasurementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudienceMeasurementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
