/*
 * Supplies the key-set entry for HomeBookmarkViewModel under the HiltViewModelMap.KeySet
 * qualifier. It delegates to KeyModule.provide, which always returns true. The factory is
 * stateless, so one shared instance is handed out.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel;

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
    // Boxes the primitive returned by provide into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static HomeBookmarkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeBookmarkViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HomeBookmarkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeBookmarkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
