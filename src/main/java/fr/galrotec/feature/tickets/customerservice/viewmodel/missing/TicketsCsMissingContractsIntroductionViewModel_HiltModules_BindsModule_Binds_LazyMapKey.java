/*
 * Keeps the introduction view model's fully qualified name as a string for the lazy class key of
 * the BindsModule map entry, so the key can be matched by name.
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
public final class TicketsCsMissingContractsIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match the view model's class name exactly, or the map entry is not found.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsIntroductionViewModel";

  /**
   * Referencing the type here stops shrinking from removing it.
   */
  @KeepFieldType
  static TicketsCsMissingContractsIntroductionViewModel viewModelType;
}
