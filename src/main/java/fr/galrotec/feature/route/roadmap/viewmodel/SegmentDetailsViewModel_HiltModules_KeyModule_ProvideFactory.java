/*
 * Supplies the Boolean key-set entry for SegmentDetailsViewModel by delegating to
 * KeyModule.provide, whose result is always true.
 */
package fr.galrotec.feature.route.roadmap.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SegmentDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean for the Factory interface.
    return provide();
  }

  public static SegmentDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return SegmentDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The lazily initialized holder keeps one shared stateless instance, so every create call
   * returns the same factory.
   */
  private static final class InstanceHolder {
    private static final SegmentDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SegmentDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    static SegmentDetailsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
