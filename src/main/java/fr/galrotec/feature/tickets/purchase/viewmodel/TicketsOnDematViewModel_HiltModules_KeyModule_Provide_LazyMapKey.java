/*
 * Holds the same class-name key string as the BindsModule counterpart, here for KeyModule's
 * provide entry, with a field typed as the view model class.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsOnDematViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnDematViewModel";

  @KeepFieldType
  static TicketsOnDematViewModel keptViewModelType;
}
