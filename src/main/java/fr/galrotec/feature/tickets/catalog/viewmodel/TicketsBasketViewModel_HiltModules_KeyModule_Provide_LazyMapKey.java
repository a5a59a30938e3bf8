/*
 * Holds, as a string, the class name used as the lazy key for KeyModule's key-set entry.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsBasketViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the key in the BindsModule counterpart, or the key set and the binding map would
   * not pair up.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.catalog.viewmodel.TicketsBasketViewModel";

  @KeepFieldType
  static TicketsBasketViewModel viewModelType;
}
