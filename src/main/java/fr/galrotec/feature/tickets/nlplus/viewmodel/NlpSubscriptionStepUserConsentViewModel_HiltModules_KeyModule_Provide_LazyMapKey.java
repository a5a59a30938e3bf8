/*
 * Carries the class-name string for the KeyModule lazy class key of the consent view model,
 * matching the string used by the BindsModule key.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NlpSubscriptionStepUserConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay identical to the BindsModule key string, or the key-set and binding maps would not
   * agree.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserConsentViewModel";

  @KeepFieldType
  static NlpSubscriptionStepUserConsentViewModel nlpSubscriptionStepUserConsentViewModel;
}
