/*
 * Dagger factory for KeyModule's key-set entry. get and provide both return KeyModule.provide(),
 * which always yields true. create hands out one shared instance because the factory holds no
 * state.
 */
package fr.galrotec.app.android.home.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HomeBookmarkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeBookmarkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeBookmarkViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created once, when the first create call triggers this class's
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final HomeBookmarkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeBookmarkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
