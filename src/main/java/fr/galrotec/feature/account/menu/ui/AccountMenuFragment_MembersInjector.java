/*
 * Dagger members injector that fills the three dependency fields of an AccountMenuFragment after
 * construction. The static create method captures the providers, and injectMembers resolves each
 * one in turn and assigns it through a static setter that writes the field directly. Unlike the
 * activity injector, this one has no base-class step, because every injected field is declared on
 * the fragment itself.
 */
package fr.galrotec.feature.account.menu.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.account.menu.tracker.AccountMenuTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class AccountMenuFragment_MembersInjector implements MembersInjector<AccountMenuFragment> {
  private final Provider<AccountMenuTracker> menuTrackerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private AccountMenuFragment_MembersInjector(Provider<AccountMenuTracker> menuTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.menuTrackerProvider = menuTrackerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<AccountMenuFragment> create(
      Provider<AccountMenuTracker> menuTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new AccountMenuFragment_MembersInjector(menuTrackerProvider, navigationManagerProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(AccountMenuFragment instance) {
    // Providers are resolved on each injection, so an unscoped binding gives each fragment its own
    // instances; the three assignments are independent of one another's order.
    injectMenuTracker(instance, menuTrackerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.account.menu.ui.AccountMenuFragment.menuTracker")
  public static void injectMenuTracker(AccountMenuFragment instance, AccountMenuTracker menuTracker) {
    instance.menuTracker = menuTracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.account.menu.ui.AccountMenuFragment.navigationManager")
  public static void injectNavigationManager(AccountMenuFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Like the other setters, this assigns the field with no null check, so the fragment field must
   * be visible in this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.account.menu.ui.AccountMenuFragment.networkManager")
  public static void injectNetworkManager(AccountMenuFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
