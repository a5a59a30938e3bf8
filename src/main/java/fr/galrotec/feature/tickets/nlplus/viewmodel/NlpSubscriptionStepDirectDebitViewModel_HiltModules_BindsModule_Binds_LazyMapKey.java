/*
 * Supplies the fully qualified class name as the binding's map key. The kept field and the string
 * annotation let a shrinker keep the type and update the name together.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NlpSubscriptionStepDirectDebitViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static NlpSubscriptionStepDirectDebitViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepDirectDebitViewModel";
}
