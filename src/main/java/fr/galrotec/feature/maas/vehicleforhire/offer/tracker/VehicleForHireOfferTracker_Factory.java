/*
 * Builds VehicleForHireOfferTracker objects from an AnalyticsManager and a BatchEventWrapper. The
 * constructor or create() stores the two providers, and each get() pulls one value from each
 * provider and passes both to newInstance, which calls the tracker constructor. Nothing is cached
 * here, so every get() call returns a new tracker.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.BatchEventWrapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireOfferTracker_Factory implements Factory<VehicleForHireOfferTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  public VehicleForHireOfferTracker_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public VehicleForHireOfferTracker get() {
    // Both providers are queried on every call, the analytics manager first and then the batch
    // wrapper.
    return newInstance(
        analyticsManagerProvider.get(),
        batchEventWrapperProvider.get());
  }

  public static VehicleForHireOfferTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new VehicleForHireOfferTracker_Factory(analyticsManagerProvider, batchEventWrapperProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies and need no factory or
   * providers.
   */
  public static VehicleForHireOfferTracker newInstance(AnalyticsManager analyticsManager,
      BatchEventWrapper batchEventWrapper) {
    return new VehicleForHireOfferTracker(analyticsManager, batchEventWrapper);
  }
}
