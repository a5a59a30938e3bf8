/*
 * Holds the class-name string for the BindsModule map entry of TicketsPictureViewModel, which
 * matches the string used for the KeyModule entry.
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
public final class TicketsPictureViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Lazily generated map key name used by references to this key.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.account.viewmodel.TicketsPictureViewModel";

  // The field is there for its declared type: @KeepFieldType keeps TicketsPictureViewModel, so the
  // class named in the string stays available.
  @SuppressWarnings("unused")
  @KeepFieldType
  static TicketsPictureViewModel keptViewModel;
}
