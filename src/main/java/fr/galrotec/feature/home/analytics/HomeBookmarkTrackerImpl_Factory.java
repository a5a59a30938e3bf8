/*
 * Builds HomeBookmarkTrackerImpl from a single analytics manager provider; get() resolves it and
 * calls newInstance, which invokes the constructor.
 */
package fr.galrotec.feature.home.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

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
public final class HomeBookmarkTrackerImpl_Factory implements Factory<HomeBookmarkTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // Private, so instances come only from create().
  private HomeBookmarkTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public HomeBookmarkTrackerImpl get() {
    // A fresh tracker on every call; the manager itself may be shared, as its provider decides.
    return newInstance(analyticsManagerProvider.get());
  }

  public static HomeBookmarkTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new HomeBookmarkTrackerImpl_Factory(analyticsManagerProvider);
  }

  // Static, so a tracker can be built from an existing manager without a provider.
  public static HomeBookmarkTrackerImpl newInstance(AnalyticsManager analyticsManager) {
    return new HomeBookmarkTrackerImpl(analyticsManager);
  }
}
