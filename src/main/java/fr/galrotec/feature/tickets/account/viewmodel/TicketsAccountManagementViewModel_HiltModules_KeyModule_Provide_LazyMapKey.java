/*
 * Names TicketsAccountManagementViewModel as a string key for the KeyModule entry in Hilt's
 * class-keyed map, so a lookup by key need not load the class itself.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsAccountManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Lazily generated map key name used by references to this key.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel";

  // Only the declared type matters here: @KeepFieldType marks TicketsAccountManagementViewModel to
  // be kept, so the class named in the string above stays available.
  @SuppressWarnings("unused")
  @KeepFieldType
  static TicketsAccountManagementViewModel keptViewModel;
}
