/*
 * Holds the same class-name key string as its BindsModule counterpart, here for KeyModule's
 * provide entry, plus a field typed as the view model class.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsContractDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.purchase.viewmodel.TicketsContractDetailViewModel";

  @KeepFieldType
  static TicketsContractDetailViewModel keptViewModelType;
}
