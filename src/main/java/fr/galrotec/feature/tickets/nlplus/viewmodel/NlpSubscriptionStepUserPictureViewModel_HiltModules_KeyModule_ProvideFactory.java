package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the key-set boolean. It never needs dependencies, so it has no providers.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NlpSubscriptionStepUserPictureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns one shared instance, because the factory holds no state.
   */
  public static NlpSubscriptionStepUserPictureViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NlpSubscriptionStepUserPictureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the instance on first use, and JVM class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final NlpSubscriptionStepUserPictureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NlpSubscriptionStepUserPictureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
