/*
 * Holds the class-name string for the KeyModule map entry of TicketsExpiredTokenViewModel, so a
 * lookup by key need not load the class.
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
public final class TicketsExpiredTokenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Lazily generated map key name used by references to this key.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.account.viewmodel.TicketsExpiredTokenViewModel";

  // Only the declared type matters: @KeepFieldType keeps TicketsExpiredTokenViewModel, so the
  // class named by the string stays available.
  @SuppressWarnings("unused")
  @KeepFieldType
  static TicketsExpiredTokenViewModel keptViewModel;
}
