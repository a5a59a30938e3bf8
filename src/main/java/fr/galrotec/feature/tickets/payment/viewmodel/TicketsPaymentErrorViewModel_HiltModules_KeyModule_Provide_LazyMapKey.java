/*
 * Gives the string map key for the LazyClassKey on KeyModule.provide, which is the view model's
 * qualified class name, with a typed field tying that string to the class.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsPaymentErrorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentErrorViewModel";

  @KeepFieldType
  static TicketsPaymentErrorViewModel paymentErrorViewModelType;
}
