/*
 * Supplies the Boolean value that KeyModule adds to the view model key set. The factory has no
 * state, so create hands out one shared object, and both get and provide delegate to
 * KeyModule.provide.
 */
package fr.galrotec.feature.rating.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The KeySet qualifier keeps this Boolean apart from other Boolean bindings in the graph.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RatingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RatingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's single instance instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so that the returned value is decided only in KeyModule.
    return RatingViewModel_HiltModules.KeyModule.provide();
  }

  // Holds the lazily created shared factory instance.
  private static final class InstanceHolder {
    static final RatingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RatingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
