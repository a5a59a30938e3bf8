/*
 * Supplies the key-set flag for InterstitialAdViewModel as a Dagger Factory of Boolean. get boxes
 * the value from provide, which delegates to KeyModule.provide and so always yields true.
 */
package fr.galrotec.app.android.homelegacy.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class InterstitialAdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared stateless instance. The nested holder class is initialized lazily on first
   * access, once and thread-safely by the JVM.
   */
  public static InterstitialAdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InterstitialAdViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InterstitialAdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InterstitialAdViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
