/*
 * Wraps KeyModule's key-set entry in a Factory of Boolean. get() calls provide(), which calls
 * KeyModule.provide(), so the result is always true. create() takes no providers and returns one
 * lazily built shared instance.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier marks this Boolean as a key-set entry, so it is not confused with the view model
 * map.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpSubscriptionStepDirectDebitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NlpSubscriptionStepDirectDebitViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NlpSubscriptionStepDirectDebitViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is created when this holder is first touched, and class initialization guarantees
  // that only one instance exists.
  private static final class InstanceHolder {
    static final NlpSubscriptionStepDirectDebitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NlpSubscriptionStepDirectDebitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
