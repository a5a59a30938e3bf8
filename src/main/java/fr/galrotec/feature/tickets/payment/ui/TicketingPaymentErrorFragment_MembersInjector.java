package fr.galrotec.feature.tickets.payment.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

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
public final class TicketingPaymentErrorFragment_MembersInjector implements MembersInjector<TicketingPaymentErrorFragment> {
  private final Provider<TicketingPaymentTracker> paymentTrackerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public TicketingPaymentErrorFragment_MembersInjector(
      Provider<TicketingPaymentTracker> paymentTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.paymentTrackerProvider = paymentTrackerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<TicketingPaymentErrorFragment> create(
      Provider<TicketingPaymentTracker> paymentTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new TicketingPaymentErrorFragment_MembersInjector(paymentTrackerProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(TicketingPaymentErrorFragment instance) {
    injectPaymentTracker(instance, paymentTrackerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentErrorFragment.navigationManager")
  public static void injectNavigationManager(TicketingPaymentErrorFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentErrorFragment.paymentTracker")
  public static void injectPaymentTracker(TicketingPaymentErrorFragment instance,
      TicketingPaymentTracker paymentTracker) {
    instance.paymentTracker = paymentTracker;
  }
}
