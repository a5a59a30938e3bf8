/*
 * Supplies the Boolean key-set entry for RouteTimeOptionsViewModel by delegating to
 * KeyModule.provide, which always returns true. The factory keeps no state, so create hands out
 * one shared instance from a lazily loaded holder class.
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
    "KotlinInternalInJava"
})
public final class RouteTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RouteTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteTimeOptionsViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class loads on first access from create, which gives a single instance without
  // explicit synchronization.
  private static final class InstanceHolder {
    static final RouteTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
