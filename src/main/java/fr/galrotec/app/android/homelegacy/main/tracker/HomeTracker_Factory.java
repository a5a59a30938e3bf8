/*
 * Builds HomeTracker instances for Dagger. create stores the two providers. Each get() pulls an
 * AnalyticsManager and a PianoAnalyticsManager from them and hands both to newInstance, which
 * calls the constructor. The factory keeps no instance, so every get() returns a new tracker.
 */
package fr.galrotec.app.android.homelegacy.main.tracker;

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
public final class HomeTracker_Factory implements Factory<HomeTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  /**
   * Private so that callers go through create.
   */
  private HomeTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
  }

  @Override
  public HomeTracker get() {
    // The argument order must match HomeTracker's constructor: the analytics manager first, then
    // the Piano manager.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get());
  }

  public static HomeTracker_Factory create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    return new HomeTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a tracker without any providers.
   */
  public static HomeTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager) {
    return new HomeTracker(analyticsManager, pianoAnalyticsManager);
  }
}
