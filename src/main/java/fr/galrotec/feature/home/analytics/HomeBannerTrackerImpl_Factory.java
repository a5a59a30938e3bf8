/*
 * Builds HomeBannerTrackerImpl from an analytics manager and a batch event wrapper. One provider
 * per dependency is kept; get() resolves both and hands them to newInstance, which calls the
 * constructor directly.
 */
package fr.galrotec.feature.home.analytics;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeBannerTrackerImpl_Factory implements Factory<HomeBannerTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  // Private, so instances come only from create().
  private HomeBannerTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public HomeBannerTrackerImpl get() {
    // Each call builds a new tracker; the manager is resolved before the wrapper.
    return newInstance(analyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static HomeBannerTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    // The providers are stored as given, with no null check, so a null provider fails only when
    // get() runs.
    return new HomeBannerTrackerImpl_Factory(analyticsManagerProvider, batchEventWrapperProvider);
  }

  // Static, so callers holding ready dependencies can build a tracker without providers.
  public static HomeBannerTrackerImpl newInstance(AnalyticsManager analyticsManager,
      BatchEventWrapper batchEventWrapper) {
    return new HomeBannerTrackerImpl(analyticsManager, batchEventWrapper);
  }
}
