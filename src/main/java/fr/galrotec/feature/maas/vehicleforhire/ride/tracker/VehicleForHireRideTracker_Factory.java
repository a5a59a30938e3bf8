/*
 * Builds VehicleForHireRideTracker objects for a Dagger graph: the factory keeps one Provider per
 * constructor argument, and get() asks both for a value and hands them to the constructor through
 * newInstance.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.tracker;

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
public final class VehicleForHireRideTracker_Factory implements Factory<VehicleForHireRideTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  public VehicleForHireRideTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public VehicleForHireRideTracker get() {
    // Asks the analytics manager provider first, then the batch wrapper provider; the factory
    // caches nothing, and newInstance builds a new tracker on every call.
    return newInstance(analyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static VehicleForHireRideTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new VehicleForHireRideTracker_Factory(analyticsManagerProvider, batchEventWrapperProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build a tracker without wrapping them
   * in providers.
   */
  public static VehicleForHireRideTracker newInstance(AnalyticsManager analyticsManager,
      BatchEventWrapper batchEventWrapper) {
    return new VehicleForHireRideTracker(analyticsManager, batchEventWrapper);
  }
}
