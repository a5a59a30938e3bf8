/*
 * Supplies RouteLineStationOptionsViewModel's KeyModule marker as a Boolean factory. Because it
 * holds no state, create returns one shared instance from a lazy holder, and get passes through
 * provide to the module method.
 */
package fr.galrotec.feature.itineraries.viewmodel;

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
public final class RouteLineStationOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result so it fits the Factory of Boolean contract.
    return provide();
  }

  // Every caller gets the same instance, because the factory has no fields.
  public static RouteLineStationOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so that the module stays the single source of the marker value.
    return RouteLineStationOptionsViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is created exactly once, when the holder class is first initialised by a create
  // call.
  private static final class InstanceHolder {
    static final RouteLineStationOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteLineStationOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
