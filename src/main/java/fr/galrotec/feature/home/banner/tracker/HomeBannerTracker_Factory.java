/*
 * Builds a HomeBannerTracker from an AnalyticsManager and a BatchEventWrapper held as providers.
 * create() wraps the providers, get() resolves both on each call, and newInstance() passes them to
 * the tracker constructor. The scope metadata is empty and nothing is cached, so each get()
 * returns a new tracker.
 */
package fr.galrotec.feature.home.banner.tracker;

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
public final class HomeBannerTracker_Factory implements Factory<HomeBannerTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  public HomeBannerTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public HomeBannerTracker get() {
    // The analytics manager is resolved before the batch event wrapper; a failure in the first
    // stops the second from being asked.
    return newInstance(analyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static HomeBannerTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new HomeBannerTracker_Factory(analyticsManagerProvider, batchEventWrapperProvider);
  }

  public static HomeBannerTracker newInstance(AnalyticsManager analyticsManager,
      BatchEventWrapper batchEventWrapper) {
    // The two parameter types differ, so swapping them fails to compile.
    return new HomeBannerTracker(analyticsManager, batchEventWrapper);
  }
}
