/*
 * Stateless Dagger factory for the key-set marker of KeyModule. create() returns one shared
 * instance, and both get() and provide() delegate to KeyModule.provide().
 */
package com.calvevel.map.base.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CalvevelMapFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalvevelMapFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalvevelMapFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create() first touches it, and JVM class
   * initialization makes that single build thread-safe without locks.
   */
  private static final class InstanceHolder {
    static final CalvevelMapFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalvevelMapFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
