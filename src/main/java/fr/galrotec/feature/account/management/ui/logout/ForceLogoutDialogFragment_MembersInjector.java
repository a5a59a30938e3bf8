/*
 * Injects the single tracker field of ForceLogoutDialogFragment. create() keeps the provider. Each
 * injectMembers() call resolves one tracker from it and assigns it. No base-class fields of the
 * dialog are set here.
 */
package fr.galrotec.feature.account.management.ui.logout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.account.management.tracker.AccountAuthenticationTracker;

@QualifierMetadata
@DaggerGenerated
public final class ForceLogoutDialogFragment_MembersInjector implements MembersInjector<ForceLogoutDialogFragment> {
  /**
   * The tracker binding is unscoped, so each get() builds a fresh tracker.
   */
  private final Provider<AccountAuthenticationTracker> accountAuthenticationTrackerProvider;

  private ForceLogoutDialogFragment_MembersInjector(
      Provider<AccountAuthenticationTracker> accountAuthenticationTrackerProvider) {
    this.accountAuthenticationTrackerProvider = accountAuthenticationTrackerProvider;
  }

  @Override
  public void injectMembers(ForceLogoutDialogFragment instance) {
    injectAccountAuthenticationTracker(instance, accountAuthenticationTrackerProvider.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static MembersInjector<ForceLogoutDialogFragment> create(
      Provider<AccountAuthenticationTracker> accountAuthenticationTrackerProvider) {
    return new ForceLogoutDialogFragment_MembersInjector(accountAuthenticationTrackerProvider);
  }

  /**
   * Static, so it can also be called with an already built tracker and no injector instance.
   */
  @InjectedFieldSignature("fr.galrotec.feature.account.management.ui.logout.ForceLogoutDialogFragment.accountAuthenticationTracker")
  public static void injectAccountAuthenticationTracker(ForceLogoutDialogFragment instance,
      AccountAuthenticationTracker accountAuthenticationTracker) {
    instance.accountAuthenticationTracker = accountAuthenticationTracker;
  }
}
