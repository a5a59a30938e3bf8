/*
 * Holds the class-name string that keys the key-set entry. Its annotations let a shrinker keep the
 * view model type and rewrite the string if the class is renamed.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NlpSubscriptionStepContractSigningViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static NlpSubscriptionStepContractSigningViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepContractSigningViewModel";
}
