/*
 * Supplies TicketsCsPassWriteMalfunctionStartViewModel instances to Dagger. create stores three
 * providers, and each get call pulls one value from each of them and hands the values to
 * newInstance, which runs the view model constructor. The Context argument is bound under the Hilt
 * ApplicationContext qualifier recorded in QualifierMetadata.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TicketsCsPassWriteMalfunctionStartViewModel_Factory implements Factory<TicketsCsPassWriteMalfunctionStartViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  private TicketsCsPassWriteMalfunctionStartViewModel_Factory(
      Provider<Context> contextProvider, Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    this.contextProvider = contextProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public TicketsCsPassWriteMalfunctionStartViewModel get() {
    // Providers are read on every call, so each get builds a new view model; the argument order
    // must match the constructor's order of context, helper and remote config helper.
    return newInstance(contextProvider.get(), ticketsCsHelperProvider.get(), remoteConfigHelperProvider.get());
  }

  public static TicketsCsPassWriteMalfunctionStartViewModel_Factory create(
      Provider<Context> contextProvider, Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    // The constructor is private, so this static method is the only way to build the factory.
    return new TicketsCsPassWriteMalfunctionStartViewModel_Factory(contextProvider, ticketsCsHelperProvider, remoteConfigHelperProvider);
  }

  public static TicketsCsPassWriteMalfunctionStartViewModel newInstance(Context context,
      TicketsCsHelper ticketsCsHelper, TicketsRemoteConfigHelper remoteConfigHelper) {
    return new TicketsCsPassWriteMalfunctionStartViewModel(context, ticketsCsHelper, remoteConfigHelper);
  }
}
