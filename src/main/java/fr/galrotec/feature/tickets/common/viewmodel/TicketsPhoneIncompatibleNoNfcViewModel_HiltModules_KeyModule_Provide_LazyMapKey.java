package fr.galrotec.feature.tickets.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class name used as the lazy map key so that R8 keeps it in sync with the class.
 */
@DaggerGenerated
@IdentifierNameString
public final class TicketsPhoneIncompatibleNoNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never read; its declared type ties this holder to the view model class.
   */
  @KeepFieldType
  static TicketsPhoneIncompatibleNoNfcViewModel viewModelType;

  /**
   * Must equal the view model's fully qualified name so the lazy key matches.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.common.viewmodel.TicketsPhoneIncompatibleNoNfcViewModel";
}
