/*
 * Builds TicketsCsFaqViewModel for Dagger from its single dependency, a TicketsRemoteConfigHelper.
 * create() wraps a provider of that helper, and get() resolves it and passes the result to
 * newInstance, which calls the view model constructor. Each get() therefore returns a new view
 * model, and the empty scope metadata shows the binding has no scope.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsFaqViewModel_Factory implements Factory<TicketsCsFaqViewModel> {
  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  private TicketsCsFaqViewModel_Factory(
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public TicketsCsFaqViewModel get() {
    return newInstance(remoteConfigHelperProvider.get());
  }

  public static TicketsCsFaqViewModel_Factory create(
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    return new TicketsCsFaqViewModel_Factory(remoteConfigHelperProvider);
  }

  public static TicketsCsFaqViewModel newInstance(
      TicketsRemoteConfigHelper remoteConfigHelper) {
    return new TicketsCsFaqViewModel(remoteConfigHelper);
  }
}
