/*
 * Sets the two injected fields of TicketsAccountManagementSummaryFragment: TicketsIntents first,
 * then TicketsRemoteConfigHelper. Each value is taken from its provider when injectMembers runs.
 * Instances come only from create, which keeps the providers for later calls. The static per-field
 * setters write a single field directly and need no injector instance.
 */
package fr.galrotec.feature.tickets.account.ui.management;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.TicketsIntents;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

@QualifierMetadata
@DaggerGenerated
public final class TicketsAccountManagementSummaryFragment_MembersInjector implements MembersInjector<TicketsAccountManagementSummaryFragment> {
  /**
   * Queried on every injectMembers call; whether each call yields the same object depends on the
   * binding's scope.
   */
  private final Provider<TicketsIntents> ticketsIntentsProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  private TicketsAccountManagementSummaryFragment_MembersInjector(
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsIntentsProvider = ticketsIntentsProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  public static MembersInjector<TicketsAccountManagementSummaryFragment> create(
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsAccountManagementSummaryFragment_MembersInjector(ticketsIntentsProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsAccountManagementSummaryFragment instance) {
    // No base-class injector is called here, unlike the activity injector. Only the fragment's own
    // two fields are written, in this order.
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.management.TicketsAccountManagementSummaryFragment.ticketsIntents")
  public static void injectTicketsIntents(TicketsAccountManagementSummaryFragment instance,
      TicketsIntents ticketsIntents) {
    instance.ticketsIntents = ticketsIntents;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.management.TicketsAccountManagementSummaryFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(
      TicketsAccountManagementSummaryFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    // Package-level field write with no check, so a null argument is stored as given.
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
