/*
 * Dagger factory for the KeyModule key-set entry. get and the static provide both delegate to
 * KeyModule.provide, so every call yields true. create returns one shared instance held in
 * InstanceHolder, which is built lazily when that holder class is first loaded.
 */
package fr.galrotec.feature.twitter.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class TrafficLineTwitterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrafficLineTwitterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrafficLineTwitterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TrafficLineTwitterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficLineTwitterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
