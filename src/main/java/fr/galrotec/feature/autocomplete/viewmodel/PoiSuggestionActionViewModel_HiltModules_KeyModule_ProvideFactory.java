/*
 * Exposes the key-set entry for PoiSuggestionActionViewModel as a Dagger factory. Both get and the
 * static provide delegate to KeyModule.provide, which returns true. The factory has no state, so
 * one shared instance serves every caller.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiSuggestionActionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PoiSuggestionActionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PoiSuggestionActionViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initialises this nested class on first use, so the single instance is created lazily
  // and thread-safely when create is first called.
  private static final class InstanceHolder {
    static final PoiSuggestionActionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PoiSuggestionActionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
