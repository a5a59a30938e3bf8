/*
 * Creates the check-external ViewModel, which takes no constructor arguments, so one shared
 * factory serves all requests.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.fillrequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsOtherRequestCheckExternalViewModel_Factory implements Factory<TicketsCsOtherRequestCheckExternalViewModel> {
  @Override
  public TicketsCsOtherRequestCheckExternalViewModel get() {
    // Each call builds a new ViewModel; only the factory is shared, not what it makes.
    return newInstance();
  }

  public static TicketsCsOtherRequestCheckExternalViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsCsOtherRequestCheckExternalViewModel newInstance() {
    return new TicketsCsOtherRequestCheckExternalViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder first loads, which happens on the first create call.
     */
    static final TicketsCsOtherRequestCheckExternalViewModel_Factory INSTANCE = new TicketsCsOtherRequestCheckExternalViewModel_Factory();
  }
}
