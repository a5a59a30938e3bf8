/*
 * Builds PlansTracker instances for the dependency graph from three providers held by the factory.
 * create stores the providers, and each get call pulls one value from each provider and passes
 * them to newInstance, which calls the PlansTracker constructor. The factory keeps no tracker
 * itself, so every get call builds a new one.
 */
package fr.galrotec.feature.planslegacy.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.BatchEventWrapper;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlansTracker_Factory implements Factory<PlansTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  /**
   * Private, so instances come only from create.
   */
  private PlansTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public PlansTracker get() {
    // Providers are read in constructor-argument order; whether each returns a shared or a fresh
    // dependency is decided by that provider, not here.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static PlansTracker_Factory create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new PlansTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider, batchEventWrapperProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build a tracker without any
   * providers.
   */
  public static PlansTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager, BatchEventWrapper batchEventWrapper) {
    return new PlansTracker(analyticsManager, pianoAnalyticsManager, batchEventWrapper);
  }
}
