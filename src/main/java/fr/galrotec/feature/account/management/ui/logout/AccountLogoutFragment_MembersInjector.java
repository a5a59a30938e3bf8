/*
 * Injects AccountLogoutFragment's navigation manager and authentication tracker from two
 * unqualified providers. Unlike the activity injectors shown, it calls no base-class injector. The
 * tracker binding has no scope, so each injectMembers() call obtains a newly built tracker from
 * its factory.
 */
package fr.galrotec.feature.account.management.ui.logout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.account.management.tracker.AccountAuthenticationTracker;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class AccountLogoutFragment_MembersInjector implements MembersInjector<AccountLogoutFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Provider for an unscoped binding: each get() yields a separate tracker.
   */
  private final Provider<AccountAuthenticationTracker> accountAuthenticationTrackerProvider;

  private AccountLogoutFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AccountAuthenticationTracker> accountAuthenticationTrackerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.accountAuthenticationTrackerProvider = accountAuthenticationTrackerProvider;
  }

  @Override
  public void injectMembers(AccountLogoutFragment instance) {
    // The navigation manager is set before the tracker. Neither setter reads the other field, so
    // this order only decides when each provider is queried.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectAccountAuthenticationTracker(instance, accountAuthenticationTrackerProvider.get());
  }

  public static MembersInjector<AccountLogoutFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AccountAuthenticationTracker> accountAuthenticationTrackerProvider) {
    return new AccountLogoutFragment_MembersInjector(navigationManagerProvider, accountAuthenticationTrackerProvider);
  }

  /**
   * Assigns the tracker to the fragment's field. Running injectMembers() again replaces any
   * earlier tracker.
   */
  @InjectedFieldSignature("fr.galrotec.feature.account.management.ui.logout.AccountLogoutFragment.accountAuthenticationTracker")
  public static void injectAccountAuthenticationTracker(AccountLogoutFragment instance,
      AccountAuthenticationTracker accountAuthenticationTracker) {
    instance.accountAuthenticationTracker = accountAuthenticationTracker;
  }

  /**
   * Same direct field write, for the navigation manager.
   */
  @InjectedFieldSignature("fr.galrotec.feature.account.management.ui.logout.AccountLogoutFragment.navigationManager")
  public static void injectNavigationManager(AccountLogoutFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
