/*
 * Keeps the introduction view model's class name as a string for the lazy class key of the
 * KeyModule key-set entry. It must match the BindsModule entry's name.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * This class should only be referenced by generated code!
 */
@DaggerGenerated
@IdentifierNameString
public final class TicketsCsMissingContractsIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's class name exactly for the key set to pair with the binding.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsIntroductionViewModel";

  /**
   * Referencing the type here stops shrinking from removing it.
   */
  @KeepFieldType
  static TicketsCsMissingContractsIntroductionViewModel viewModelType;
}
