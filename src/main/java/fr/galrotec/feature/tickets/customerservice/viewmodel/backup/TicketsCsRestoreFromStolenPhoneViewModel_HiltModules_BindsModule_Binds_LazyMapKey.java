/*
 * Stores the ViewModel's fully qualified name as the string key for the BindsModule map entry; the
 * typed field keeps that class referenced alongside the string.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsCsRestoreFromStolenPhoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsCsRestoreFromStolenPhoneViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsRestoreFromStolenPhoneViewModel";
}
