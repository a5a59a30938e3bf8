/*
 * Supplies PlansTracker instances for Dagger. create stores the AnalyticsManager provider, get
 * resolves it, and newInstance passes the result to the PlansTracker constructor.
 */
package fr.galrotec.feature.plans.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlansTracker_Factory implements Factory<PlansTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PlansTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PlansTracker get() {
    // Nothing is cached here, so every get builds a new PlansTracker around whatever the provider
    // returns.
    return newInstance(analyticsManagerProvider.get());
  }

  public static PlansTracker_Factory create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PlansTracker_Factory(analyticsManagerProvider);
  }

  public static PlansTracker newInstance(AnalyticsManager analyticsManager) {
    return new PlansTracker(analyticsManager);
  }
}
