/*
 * Keeps the legacy ViewModel's fully qualified name as the string key of the KeyModule map entry,
 * with a typed field so shrinking keeps that class.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsFeatureAccessRequirementsLegacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.setup.TicketsFeatureAccessRequirementsLegacyViewModel";

  @KeepFieldType
  static TicketsFeatureAccessRequirementsLegacyViewModel viewModel;
}
