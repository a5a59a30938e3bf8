/*
 * Supplies PrivacyTracker objects to Dagger from two providers, one for AnalyticsManager and one
 * for PianoAnalyticsManager. get() asks each provider for a value, in that order, and passes both
 * to newInstance, which calls the two-argument constructor. The constructor is private, so create
 * is the only way to obtain this factory.
 */
package fr.galrotec.feature.cmp.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

/**
 * No scope is recorded here, so every get() yields a fresh tracker and calls both providers again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyTracker_Factory implements Factory<PrivacyTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private PrivacyTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
  }

  @Override
  public PrivacyTracker get() {
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get());
  }

  public static PrivacyTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    return new PrivacyTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider);
  }

  public static PrivacyTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager) {
    return new PrivacyTracker(analyticsManager, pianoAnalyticsManager);
  }
}
