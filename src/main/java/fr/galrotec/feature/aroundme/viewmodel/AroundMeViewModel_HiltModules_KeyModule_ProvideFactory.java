/*
 * Exposes KeyModule's constant true flag as a Factory of Boolean, so the key-set binding resolves
 * like any other. create always returns the one shared factory kept in InstanceHolder, and get
 * boxes the result of provide on each call.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AroundMeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AroundMeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AroundMeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AroundMeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AroundMeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
