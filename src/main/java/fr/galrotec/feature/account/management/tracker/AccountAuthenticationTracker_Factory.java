/*
 * Builds AccountAuthenticationTracker objects for Dagger from two providers, one for the general
 * analytics manager and one for the Piano manager. create() only stores the providers. Each get()
 * pulls a value from both providers and passes them to newInstance(). The scope metadata is empty,
 * so the binding is unscoped and each injection point receives a newly built tracker.
 */
package fr.galrotec.feature.account.management.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountAuthenticationTracker_Factory implements Factory<AccountAuthenticationTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private AccountAuthenticationTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
  }

  /**
   * Providers are queried in constructor-argument order, analytics first and then Piano. Whether
   * either one returns a shared instance depends on that provider's own binding.
   */
  @Override
  public AccountAuthenticationTracker get() {
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get());
  }

  public static AccountAuthenticationTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    return new AccountAuthenticationTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider);
  }

  /**
   * Builds a tracker from dependencies that are already resolved, without going through any
   * provider.
   */
  public static AccountAuthenticationTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager) {
    return new AccountAuthenticationTracker(analyticsManager, pianoAnalyticsManager);
  }
}
