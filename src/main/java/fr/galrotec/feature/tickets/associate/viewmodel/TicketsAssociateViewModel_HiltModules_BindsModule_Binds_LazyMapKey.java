/*
 * Holds the class name used as the lazy map key for the BindsModule binding. The typed field keeps
 * the class reference alongside the string.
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
public final class TicketsAssociateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsAssociateViewModel viewModelClass;

  // Must match the fully qualified name of TicketsAssociateViewModel, or the key no longer lines
  // up with the class.
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.associate.viewmodel.TicketsAssociateViewModel";
}
