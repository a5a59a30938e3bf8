/*
 * Class-name string that keys the key-set entry. The annotations keep the view model type and let
 * a shrinker update the string if the class is renamed.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NlpSubscriptionStepStartDateValidityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static NlpSubscriptionStepStartDateValidityViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel";
}
