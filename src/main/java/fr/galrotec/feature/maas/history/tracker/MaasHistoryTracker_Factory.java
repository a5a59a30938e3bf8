/*
 * Supplies MaasHistoryTracker instances for dependency injection by taking an AnalyticsManager and
 * a PianoAnalyticsManager from their providers and passing both to the tracker constructor. create
 * wraps the two providers once. Every get call asks both providers again, so whether trackers
 * share managers depends on how those providers are scoped. newInstance is the direct path for
 * callers that already hold both managers.
 */
package fr.galrotec.feature.maas.history.tracker;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaasHistoryTracker_Factory implements Factory<MaasHistoryTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private MaasHistoryTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
  }

  @Override
  public MaasHistoryTracker get() {
    // Reads the providers in constructor order, the analytics manager first and then the Piano
    // manager.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get());
  }

  public static MaasHistoryTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    return new MaasHistoryTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider);
  }

  public static MaasHistoryTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager) {
    return new MaasHistoryTracker(analyticsManager, pianoAnalyticsManager);
  }
}
