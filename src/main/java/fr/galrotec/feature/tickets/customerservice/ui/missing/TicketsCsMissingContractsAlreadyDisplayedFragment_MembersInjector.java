/*
 * Injects a NavigationManager into a TicketsCsMissingContractsAlreadyDisplayedFragment. The
 * provider given at construction or through create stays unread until injectMembers, which calls
 * get once per injection and forwards the value to injectNavigationManager. That static method
 * writes the fragment's navigationManager field directly and can be called on its own to set it
 * without a provider.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractsAlreadyDisplayedFragment_MembersInjector implements MembersInjector<TicketsCsMissingContractsAlreadyDisplayedFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public TicketsCsMissingContractsAlreadyDisplayedFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<TicketsCsMissingContractsAlreadyDisplayedFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new TicketsCsMissingContractsAlreadyDisplayedFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(TicketsCsMissingContractsAlreadyDisplayedFragment instance) {
    // If the provider throws here, navigationManager stays unset; a null value is assigned
    // unchanged.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractsAlreadyDisplayedFragment.navigationManager")
  public static void injectNavigationManager(
      TicketsCsMissingContractsAlreadyDisplayedFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
