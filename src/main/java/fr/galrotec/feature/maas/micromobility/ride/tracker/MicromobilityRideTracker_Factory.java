/*
 * Builds MicromobilityRideTracker from an AnalyticsManager provider and a BatchEventWrapper
 * provider. get() resolves the analytics manager first and then the batch wrapper, and passes both
 * to newInstance. As a result every call produces a new tracker.
 */
package fr.galrotec.feature.maas.micromobility.ride.tracker;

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
public final class MicromobilityRideTracker_Factory implements Factory<MicromobilityRideTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  /**
   * Private, so factories come only from create(). Neither provider is resolved here.
   */
  private MicromobilityRideTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public MicromobilityRideTracker get() {
    return newInstance(analyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  /**
   * Returns a new factory on each call and stores the providers without checking them.
   */
  public static MicromobilityRideTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new MicromobilityRideTracker_Factory(analyticsManagerProvider, batchEventWrapperProvider);
  }

  /**
   * Calls the tracker constructor directly with ready-made objects, bypassing the providers.
   */
  public static MicromobilityRideTracker newInstance(AnalyticsManager analyticsManager,
      BatchEventWrapper batchEventWrapper) {
    return new MicromobilityRideTracker(analyticsManager, batchEventWrapper);
  }
}
