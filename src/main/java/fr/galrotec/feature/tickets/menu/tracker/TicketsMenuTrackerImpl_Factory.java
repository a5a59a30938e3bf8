/*
 * Dagger factory that builds TicketsMenuTrackerImpl from the general analytics manager and the
 * Piano analytics manager. create keeps the two providers. Each get pulls one value from each
 * provider and passes them to newInstance, which calls the constructor. Nothing here caches, so
 * each get constructs a new tracker.
 */
package fr.galrotec.feature.tickets.menu.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsMenuTrackerImpl_Factory implements Factory<TicketsMenuTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private TicketsMenuTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
  }

  @Override
  public TicketsMenuTrackerImpl get() {
    // Providers are resolved in constructor-argument order, analytics manager first.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get());
  }

  public static TicketsMenuTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    return new TicketsMenuTrackerImpl_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider);
  }

  /**
   * Static path for callers that already hold both managers, skipping the providers.
   */
  public static TicketsMenuTrackerImpl newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager) {
    return new TicketsMenuTrackerImpl(analyticsManager, pianoAnalyticsManager);
  }
}
