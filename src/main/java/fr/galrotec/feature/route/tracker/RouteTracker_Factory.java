/*
 * Builds RouteTracker instances for Dagger by taking an AnalyticsManager and a BatchEventWrapper
 * from two providers and passing them to the RouteTracker constructor. create wires the providers
 * in, get resolves them on each call, and newInstance does the construction so that code already
 * holding both values can skip the providers.
 */
package fr.galrotec.feature.route.tracker;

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
public final class RouteTracker_Factory implements Factory<RouteTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  public RouteTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public RouteTracker get() {
    // Both providers are queried again on every call. Whether successive trackers share their
    // dependencies therefore depends only on how those providers are scoped.
    return newInstance(analyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static RouteTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new RouteTracker_Factory(analyticsManagerProvider, batchEventWrapperProvider);
  }

  public static RouteTracker newInstance(AnalyticsManager analyticsManager,
      BatchEventWrapper batchEventWrapper) {
    return new RouteTracker(analyticsManager, batchEventWrapper);
  }
}
