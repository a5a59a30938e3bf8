/*
 * Creates TicketsCsRefundEmptySupportViewModel, which takes no dependencies. The factory is
 * therefore stateless and shared through InstanceHolder, while each get still builds a new view
 * model.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsRefundEmptySupportViewModel_Factory implements Factory<TicketsCsRefundEmptySupportViewModel> {
  @Override
  public TicketsCsRefundEmptySupportViewModel get() {
    return newInstance();
  }

  public static TicketsCsRefundEmptySupportViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsCsRefundEmptySupportViewModel newInstance() {
    return new TicketsCsRefundEmptySupportViewModel();
  }

  /**
   * Initialised on the first create call, and class initialisation runs once, so every caller
   * receives the same INSTANCE.
   */
  private static final class InstanceHolder {
    static final TicketsCsRefundEmptySupportViewModel_Factory INSTANCE = new TicketsCsRefundEmptySupportViewModel_Factory();
  }
}
