/*
 * Gives Dagger the constant true for the PrivacyViewModel key. The factory holds no state, so
 * create always returns one shared instance, built when InstanceHolder is first loaded. get()
 * boxes the result of provide(), which forwards to KeyModule.provide().
 */
package fr.galrotec.feature.cmp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PrivacyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrivacyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrivacyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PrivacyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
