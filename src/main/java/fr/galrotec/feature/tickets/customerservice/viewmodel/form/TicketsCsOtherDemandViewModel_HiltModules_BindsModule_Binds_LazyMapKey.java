/*
 * Pairs the lazy class key name with a typed static field, so tools that rename classes keep the
 * string and the class in step.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Keeps the view model class name for its lazy map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class TicketsCsOtherDemandViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsCsOtherDemandViewModel ticketsCsOtherDemandViewModel;

  /**
   * Must equal the view model's fully qualified class name for the key to resolve.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsOtherDemandViewModel";
}
