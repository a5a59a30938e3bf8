/*
 * Names the ViewModel class as a string for the binds module's lazy class key, so the key can be
 * built without loading the class.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsHistoryViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryViewModel";
}
