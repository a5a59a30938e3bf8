/*
 * Keeps the view model's fully qualified class name as the string key for BindsModule's lazy
 * class-keyed map entry, plus a field typed as that class.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsOnDematViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnDematViewModel";

  @KeepFieldType
  static TicketsOnDematViewModel keptViewModelType;
}
