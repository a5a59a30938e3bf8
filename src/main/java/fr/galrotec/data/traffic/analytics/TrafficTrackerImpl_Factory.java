/*
 * Dagger factory that builds the traffic tracker from three dependencies: a general analytics
 * manager, a Piano analytics manager and a batch event wrapper. The component calls create once
 * with three providers and keeps the factory. Each get then pulls one value from every provider
 * and hands them to newInstance in constructor order. The factory holds only the providers and no
 * tracker, so it returns a new tracker on each call.
 */
package fr.galrotec.data.traffic.analytics;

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
public final class TrafficTrackerImpl_Factory implements Factory<TrafficTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  /**
   * Private so that factories come only from create.
   */
  private TrafficTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public TrafficTrackerImpl get() {
    // Every provider is read on each call, so an unscoped dependency can be a different object for
    // each tracker built; the argument order must match the TrafficTrackerImpl constructor.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static TrafficTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new TrafficTrackerImpl_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider, batchEventWrapperProvider);
  }

  /**
   * Lets code that already holds the three instances build a tracker without going through
   * providers.
   */
  public static TrafficTrackerImpl newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager, BatchEventWrapper batchEventWrapper) {
    return new TrafficTrackerImpl(analyticsManager, pianoAnalyticsManager, batchEventWrapper);
  }
}
