/*
 * Fills two fields of a TicketsCatalogProductListFragment, tracker and ticketsRemoteConfigHelper,
 * from providers captured at construction. injectMembers fetches each value and writes it through
 * its own static setter, the tracker first and then the remote-config helper. Each setter touches
 * only its own field, so either can also be called alone.
 */
package fr.galrotec.feature.tickets.catalog.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCatalogProductListFragment_MembersInjector implements MembersInjector<TicketsCatalogProductListFragment> {
  /**
   * Provides the TicketsCatalogTracker; a value is requested again on each injectMembers call.
   */
  private final Provider<TicketsCatalogTracker> trackerProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsCatalogProductListFragment_MembersInjector(
      Provider<TicketsCatalogTracker> trackerProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.trackerProvider = trackerProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  public static MembersInjector<TicketsCatalogProductListFragment> create(
      Provider<TicketsCatalogTracker> trackerProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsCatalogProductListFragment_MembersInjector(trackerProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCatalogProductListFragment instance) {
    // If the tracker provider throws, neither field is set. If the remote-config provider throws,
    // tracker has already been assigned and ticketsRemoteConfigHelper has not.
    injectTracker(instance, trackerProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  /**
   * The setters are listed by field name, not by injection order; only injectMembers fixes the
   * sequence.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductListFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsCatalogProductListFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductListFragment.tracker")
  public static void injectTracker(TicketsCatalogProductListFragment instance,
      TicketsCatalogTracker tracker) {
    instance.tracker = tracker;
  }
}
