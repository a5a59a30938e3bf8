/*
 * Exposes KeyModule's key-set entry as a Factory. get and provide both delegate to
 * KeyModule.provide and so return true. create returns one shared instance from a nested holder
 * because the factory keeps no state.
 */
package fr.galrotec.feature.transit.zone.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TransitZoneScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result, because Factory is typed over Boolean.
    return provide();
  }

  public static TransitZoneScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance; no new factory is made.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransitZoneScreenViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes the holder on its first use, so the instance is made lazily and only once,
  // even under concurrent calls.
  private static final class InstanceHolder {
    static final TransitZoneScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitZoneScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
