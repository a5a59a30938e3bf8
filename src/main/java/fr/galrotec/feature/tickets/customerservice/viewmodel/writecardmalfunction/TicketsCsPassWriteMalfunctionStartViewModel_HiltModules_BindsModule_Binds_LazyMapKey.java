/*
 * Holds the class-name string that the LazyClassKey on BindsModule.binds resolves to; the
 * annotations tie the string and the typed field to the view model class so both follow it if it
 * is renamed.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsCsPassWriteMalfunctionStartViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsCsPassWriteMalfunctionStartViewModel viewModelClass;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction.TicketsCsPassWriteMalfunctionStartViewModel";
}
