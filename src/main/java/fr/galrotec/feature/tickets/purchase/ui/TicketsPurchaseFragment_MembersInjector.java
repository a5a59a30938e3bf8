/*
 * Sets the navigationManager field of a TicketsPurchaseFragment from a NavigationManager provider.
 * The provider is held until injectMembers runs, which requests one value and passes it to the
 * static setter. The setter assigns the field directly and can also be called on its own with a
 * manager already in hand.
 */
package fr.galrotec.feature.tickets.purchase.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsPurchaseFragment_MembersInjector implements MembersInjector<TicketsPurchaseFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public TicketsPurchaseFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<TicketsPurchaseFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new TicketsPurchaseFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(TicketsPurchaseFragment instance) {
    // Each injection asks the provider again, so injecting the same fragment twice replaces the
    // first manager with whatever the provider returns next.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  // No check is made on the argument or on the value the field already holds; it is simply
  // overwritten.
  @InjectedFieldSignature("fr.galrotec.feature.tickets.purchase.ui.TicketsPurchaseFragment.navigationManager")
  public static void injectNavigationManager(TicketsPurchaseFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
