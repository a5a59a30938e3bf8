/*
 * Holds the view model class name as a string key, plus a typed field that keeps the class
 * referenced, for the binding's lazy class key.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsHistoryDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsHistoryDetailsViewModel viewModelKeyType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryDetailsViewModel";
}
