/*
 * Builds MicromobilityReservationTracker objects for Dagger. It holds a provider for an
 * AnalyticsManager and one for a BatchEventWrapper, and each get() takes one value from each and
 * passes both to the tracker's constructor. The static create and newInstance methods let
 * component code either keep a factory or build a tracker directly from values it already has.
 */
package fr.galrotec.feature.maas.micromobility.reservation.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.BatchEventWrapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityReservationTracker_Factory implements Factory<MicromobilityReservationTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  private MicromobilityReservationTracker_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public MicromobilityReservationTracker get() {
    // Both providers are asked on every call, so whether two trackers share their dependencies
    // depends on how those are bound, not on this factory.
    return newInstance(analyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static MicromobilityReservationTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new MicromobilityReservationTracker_Factory(analyticsManagerProvider, batchEventWrapperProvider);
  }

  public static MicromobilityReservationTracker newInstance(AnalyticsManager analyticsManager,
      BatchEventWrapper batchEventWrapper) {
    return new MicromobilityReservationTracker(analyticsManager, batchEventWrapper);
  }
}
