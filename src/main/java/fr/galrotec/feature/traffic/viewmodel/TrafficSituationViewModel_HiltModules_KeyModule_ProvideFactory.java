/*
 * Supplies the key-set entry declared by TrafficSituationViewModel_HiltModules.KeyModule, boxed as
 * a Boolean. create always returns one shared instance, and get and provide both delegate to
 * KeyModule.provide, so each call yields true. The qualifier string places this value in the
 * key-set map, not the instance map.
 */
package fr.galrotec.feature.traffic.viewmodel;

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
public final class TrafficSituationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrafficSituationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrafficSituationViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is initialized on the first create call, which builds INSTANCE exactly once
  // without explicit locking.
  private static final class InstanceHolder {
    private static final TrafficSituationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficSituationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
