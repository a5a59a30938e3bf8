/*
 * Exposes the InterstitialAdViewModel key-set entry as one stateless, shared factory. get() boxes
 * the result of provide(), which forwards to KeyModule.provide() and so always yields true.
 * create() returns the same instance on every call.
 */
package fr.galrotec.app.android.home.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class InterstitialAdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InterstitialAdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return InterstitialAdViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built only when this holder class is first loaded, which happens on the first
   * create() call, and class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final InterstitialAdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InterstitialAdViewModel_HiltModules_KeyModule_ProvideFactory();

    static InterstitialAdViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
