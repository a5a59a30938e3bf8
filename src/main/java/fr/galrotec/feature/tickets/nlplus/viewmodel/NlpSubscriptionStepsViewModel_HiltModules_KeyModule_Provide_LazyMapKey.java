/*
 * Holds NlpSubscriptionStepsViewModel's fully qualified name as the string form of a lazy class
 * key, plus a field of that type that keeps the class referenced beside the key.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NlpSubscriptionStepsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepsViewModel";

  @KeepFieldType
  static NlpSubscriptionStepsViewModel keptViewModel;
}
