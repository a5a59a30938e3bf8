/*
 * Dagger factory that builds an AccountMenuTracker from two analytics dependencies, a general
 * AnalyticsManager and a PianoAnalyticsManager. The static create method stores both providers,
 * get resolves them on each call, and newInstance hands the two managers to the tracker
 * constructor in that order.
 */
package fr.galrotec.feature.account.menu.tracker;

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
public final class AccountMenuTracker_Factory implements Factory<AccountMenuTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private AccountMenuTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
  }

  @Override
  public AccountMenuTracker get() {
    // Both providers are queried on every call and a fresh tracker is returned; argument order
    // must match the constructor, with the general manager first and the Piano manager second.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get());
  }

  public static AccountMenuTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    return new AccountMenuTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider);
  }

  /**
   * Static constructor shortcut shared by get and by callers that already hold both managers.
   */
  public static AccountMenuTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager) {
    return new AccountMenuTracker(analyticsManager, pianoAnalyticsManager);
  }
}
