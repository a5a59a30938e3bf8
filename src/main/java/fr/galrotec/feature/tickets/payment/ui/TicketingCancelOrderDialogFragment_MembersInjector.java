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
public final class TicketingCancelOrderDialogFragment_MembersInjector implements MembersInjector<TicketingCancelOrderDialogFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public TicketingCancelOrderDialogFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<TicketingCancelOrderDialogFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new TicketingCancelOrderDialogFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(TicketingCancelOrderDialogFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingCancelOrderDialogFragment.navigationManager")
  public static void injectNavigationManager(TicketingCancelOrderDialogFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
