/*
 * Holds the class name used as the lazy map key for the KeyModule key-set binding, paired with a
 * typed class field.
 */
package fr.galrotec.feature.tickets.associate.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class TicketsAssociateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TicketsAssociateViewModel viewModelClass;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.associate.viewmodel.TicketsAssociateViewModel";
}
