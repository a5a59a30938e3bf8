package fr.galrotec.feature.tickets.payment.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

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
public final class TicketingPaymentCancellationErrorFragment_MembersInjector implements MembersInjector<TicketingPaymentCancellationErrorFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public TicketingPaymentCancellationErrorFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<TicketingPaymentCancellationErrorFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new TicketingPaymentCancellationErrorFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(TicketingPaymentCancellationErrorFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentCancellationErrorFragment.navigationManager")
  public static void injectNavigationManager(TicketingPaymentCancellationErrorFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
