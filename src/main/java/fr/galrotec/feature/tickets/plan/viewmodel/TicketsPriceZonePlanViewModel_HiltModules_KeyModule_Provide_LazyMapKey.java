/*
 * Gives the string map key for the LazyClassKey on KeyModule.provide, which is the plan view
 * model's qualified class name, with a typed field linking that string to the class.
 */
package fr.galrotec.feature.tickets.plan.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsPriceZonePlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.plan.viewmodel.TicketsPriceZonePlanViewModel";

  @KeepFieldType
  static TicketsPriceZonePlanViewModel priceZonePlanViewModelType;
}
