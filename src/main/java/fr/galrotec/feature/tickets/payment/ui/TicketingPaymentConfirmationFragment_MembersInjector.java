package fr.galrotec.feature.tickets.payment.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.TicketingIntents;
import fr.galrotec.feature.tickets.payment.tracker.TicketingPaymentTracker;
import fr.galrotec.library.navigation.NavigationManager;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketingPaymentConfirmationFragment_MembersInjector implements MembersInjector<TicketingPaymentConfirmationFragment> {
  private final Provider<TicketingPaymentTracker> paymentTrackerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<TicketingIntents> ticketingIntentsProvider;

  public TicketingPaymentConfirmationFragment_MembersInjector(
      Provider<TicketingPaymentTracker> paymentTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TicketingIntents> ticketingIntentsProvider) {
    this.paymentTrackerProvider = paymentTrackerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.ticketingIntentsProvider = ticketingIntentsProvider;
  }

  public static MembersInjector<TicketingPaymentConfirmationFragment> create(
      Provider<TicketingPaymentTracker> paymentTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TicketingIntents> ticketingIntentsProvider) {
    return new TicketingPaymentConfirmationFragment_MembersInjector(paymentTrackerProvider, navigationManagerProvider, ticketingIntentsProvider);
  }

  @Override
  public void injectMembers(TicketingPaymentConfirmationFragment instance) {
    injectPaymentTracker(instance, paymentTrackerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectTicketingIntents(instance, ticketingIntentsProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentConfirmationFragment.navigationManager")
  public static void injectNavigationManager(TicketingPaymentConfirmationFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentConfirmationFragment.ticketingIntents")
  public static void injectTicketingIntents(TicketingPaymentConfirmationFragment instance,
      TicketingIntents ticketingIntents) {
    instance.ticketingIntents = ticketingIntents;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentConfirmationFragment.paymentTracker")
  public static void injectPaymentTracker(TicketingPaymentConfirmationFragment instance,
      TicketingPaymentTracker paymentTracker) {
    instance.paymentTracker = paymentTracker;
  }
}
