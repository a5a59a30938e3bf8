/*
 * Key-set factory for the quit-confirmation view model. get and the static provide both return
 * KeyModule.provide, which yields true every time. create returns a single instance held by a
 * nested class rather than allocating. The JVM initializes that holder lazily and thread-safely
 * the first time create is called.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NlpSubscriptionQuitConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NlpSubscriptionQuitConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NlpSubscriptionQuitConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NlpSubscriptionQuitConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NlpSubscriptionQuitConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
