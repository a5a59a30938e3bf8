/*
 * Provides the key-set value for AroundMeSearchViewModel. The get method calls the static provide,
 * which returns KeyModule.provide and is always true. Because the factory holds no state, create
 * returns one shared instance.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AroundMeSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AroundMeSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return AroundMeSearchViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AroundMeSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily holds the shared instance; JVM class initialization builds it once, on the first create
   * call.
   */
  private static final class InstanceHolder {
    static final AroundMeSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AroundMeSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
