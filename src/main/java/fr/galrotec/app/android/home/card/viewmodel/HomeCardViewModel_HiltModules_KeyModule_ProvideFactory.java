/*
 * Exposes KeyModule.provide as a Dagger factory for the KeySet-qualified boolean entry of
 * HomeCardViewModel. provide takes no inputs, so create returns one shared factory held in
 * InstanceHolder. Each get delegates to the module method and boxes its true result.
 */
package fr.galrotec.app.android.home.card.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HomeCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeCardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
