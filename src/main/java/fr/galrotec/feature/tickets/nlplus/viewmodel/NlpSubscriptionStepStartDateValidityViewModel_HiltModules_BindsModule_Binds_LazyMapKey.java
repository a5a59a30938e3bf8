/*
 * Supplies the class name used as the binding's map key. The kept field and the string annotation
 * let a shrinker preserve the view model type and rewrite this string to match a renamed class.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NlpSubscriptionStepStartDateValidityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static NlpSubscriptionStepStartDateValidityViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel";
}
