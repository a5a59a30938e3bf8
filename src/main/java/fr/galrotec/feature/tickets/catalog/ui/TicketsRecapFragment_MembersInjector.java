/*
 * Fills four fields of a TicketsRecapFragment: ticketsRemoteConfigHelper, ticketsIntents, tracker
 * and ticketsPaymentHelper. Providers for all four are captured at construction and read only
 * inside injectMembers. That method fetches the values in that order and assigns each through its
 * own static setter. Because each setter writes one field and nothing else, callers can also set a
 * single field directly.
 */
package fr.galrotec.feature.tickets.catalog.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;
import fr.galrotec.feature.tickets.common.TicketsIntents;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsRecapFragment_MembersInjector implements MembersInjector<TicketsRecapFragment> {
  /**
   * Each of the four providers is asked for a value once per injectMembers call; whether fragments
   * share instances depends on each binding's scope.
   */
  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  private final Provider<TicketsIntents> ticketsIntentsProvider;

  private final Provider<TicketsCatalogTracker> trackerProvider;

  private final Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider;

  /**
   * The parameter order must match the field assignments below; the four parameter types all
   * differ, so a swapped argument fails to compile rather than mixing dependencies.
   */
  public TicketsRecapFragment_MembersInjector(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsIntents> ticketsIntentsProvider, Provider<TicketsCatalogTracker> trackerProvider,
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider) {
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
    this.ticketsIntentsProvider = ticketsIntentsProvider;
    this.trackerProvider = trackerProvider;
    this.ticketsPaymentHelperProvider = ticketsPaymentHelperProvider;
  }

  public static MembersInjector<TicketsRecapFragment> create(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsIntents> ticketsIntentsProvider, Provider<TicketsCatalogTracker> trackerProvider,
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider) {
    return new TicketsRecapFragment_MembersInjector(ticketsRemoteConfigHelperProvider, ticketsIntentsProvider, trackerProvider, ticketsPaymentHelperProvider);
  }

  @Override
  public void injectMembers(TicketsRecapFragment instance) {
    // The fetches run one by one. If, for example, the tracker provider throws,
    // ticketsRemoteConfigHelper and ticketsIntents are already set while tracker and
    // ticketsPaymentHelper stay unset.
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectTicketsPaymentHelper(instance, ticketsPaymentHelperProvider.get());
  }

  /**
   * The setters are listed by field name, not by injection order; only injectMembers fixes the
   * sequence.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.catalog.ui.TicketsRecapFragment.ticketsIntents")
  public static void injectTicketsIntents(TicketsRecapFragment instance,
      TicketsIntents ticketsIntents) {
    instance.ticketsIntents = ticketsIntents;
  }

  /**
   * Assigns the payment helper directly, so the field must be reachable from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.catalog.ui.TicketsRecapFragment.ticketsPaymentHelper")
  public static void injectTicketsPaymentHelper(TicketsRecapFragment instance,
      TicketsPaymentHelper ticketsPaymentHelper) {
    instance.ticketsPaymentHelper = ticketsPaymentHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.catalog.ui.TicketsRecapFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsRecapFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }

  /**
   * Sets only tracker and does not check for null, so whatever the provider returns is stored.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.catalog.ui.TicketsRecapFragment.tracker")
  public static void injectTracker(TicketsRecapFragment instance,
      TicketsCatalogTracker tracker) {
    instance.tracker = tracker;
  }
}
