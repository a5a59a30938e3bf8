/*
 * Holds the string map key for the view model's key-set entry, which must equal its fully
 * qualified class name and match the binds-module key exactly.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsReadCardContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TicketsReadCardContentViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.readcard.viewmodel.TicketsReadCardContentViewModel";
}
