/*
 * Holds TicketsOnPassViewModel's class name as the string form of the BindsModule map key; the
 * typeKeeper field keeps that type from being stripped during shrinking.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsOnPassViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnPassViewModel";

  @KeepFieldType
  static TicketsOnPassViewModel typeKeeper;
}
