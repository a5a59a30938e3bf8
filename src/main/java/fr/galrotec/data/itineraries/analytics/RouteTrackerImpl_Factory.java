/*
 * Builds RouteTrackerImpl objects for Dagger by keeping one Provider per constructor argument and
 * reading a value from each one on every get call. The component wires the factory through create,
 * passing the AnalyticsManager, PianoAnalyticsManager and BatchEventWrapper providers in that
 * order. get then forwards their values to newInstance, which is the only place the constructor is
 * called. Nothing is cached here, so any sharing of trackers must come from the providers or the
 * component.
 */
package fr.galrotec.data.itineraries.analytics;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteTrackerImpl_Factory implements Factory<RouteTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  private RouteTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  // Each provider is called once, in constructor order. If one of them throws, the later providers
  // are not called and no tracker is built.
  @Override
  public RouteTrackerImpl get() {
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static RouteTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new RouteTrackerImpl_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider, batchEventWrapperProvider);
  }

  public static RouteTrackerImpl newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager, BatchEventWrapper batchEventWrapper) {
    return new RouteTrackerImpl(analyticsManager, pianoAnalyticsManager, batchEventWrapper);
  }
}
