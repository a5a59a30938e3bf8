/*
 * Supplies AroundMeTracker objects. get() asks the stored AnalyticsManager provider for a value
 * and hands it to newInstance, which calls the constructor, so each get() returns a new tracker.
 */
package fr.galrotec.feature.aroundme.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AroundMeTracker_Factory implements Factory<AroundMeTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AroundMeTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AroundMeTracker get() {
    // The provider is called again on every get(), so each tracker receives whatever
    // AnalyticsManager the provider returns at that moment.
    return newInstance(analyticsManagerProvider.get());
  }

  public static AroundMeTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AroundMeTracker_Factory(analyticsManagerProvider);
  }

  public static AroundMeTracker newInstance(AnalyticsManager analyticsManager) {
    return new AroundMeTracker(analyticsManager);
  }
}
