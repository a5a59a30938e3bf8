/*
 * Injects a NavigationManager into an already constructed TicketingPaymentWebViewFragment by
 * writing it straight into the fragment's navigationManager field. injectMembers fetches the value
 * from the stored Provider and hands it to the static setter.
 */
package fr.galrotec.feature.tickets.payment.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketingPaymentWebViewFragment_MembersInjector implements MembersInjector<TicketingPaymentWebViewFragment> {
  /**
   * The Provider is kept instead of a resolved instance, so the NavigationManager is looked up
   * only when injectMembers runs.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  public TicketingPaymentWebViewFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<TicketingPaymentWebViewFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new TicketingPaymentWebViewFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(TicketingPaymentWebViewFragment instance) {
    // Each call asks the Provider again, so whether two fragments share one NavigationManager
    // depends on how that binding is scoped.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * Kept static so code that already holds a NavigationManager can set the field without a
   * Provider. The direct assignment compiles only because the field is not private and this class
   * shares the fragment's package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentWebViewFragment.navigationManager")
  public static void injectNavigationManager(TicketingPaymentWebViewFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
