/*
 * Builds BottomNavigationTracker instances for Dagger from two providers, one for the
 * AnalyticsManager and one for the BatchEventWrapper. create() wraps the providers, and get()
 * resolves both and passes them to newInstance, which calls the tracker constructor directly. No
 * scope is recorded, so each get() yields a new tracker.
 */
package fr.galrotec.feature.bottom.navigation.analytics;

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
public final class BottomNavigationTracker_Factory implements Factory<BottomNavigationTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  private BottomNavigationTracker_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public BottomNavigationTracker get() {
    // The arguments follow the constructor's order, analytics manager first and batch wrapper
    // second.
    return newInstance(analyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static BottomNavigationTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new BottomNavigationTracker_Factory(analyticsManagerProvider, batchEventWrapperProvider);
  }

  /**
   * Can be called on its own when both dependencies are already at hand, and it skips the
   * providers.
   */
  public static BottomNavigationTracker newInstance(AnalyticsManager analyticsManager,
      BatchEventWrapper batchEventWrapper) {
    return new BottomNavigationTracker(analyticsManager, batchEventWrapper);
  }
}
