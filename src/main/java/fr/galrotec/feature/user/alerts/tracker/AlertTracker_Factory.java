/*
 * Supplies AlertTracker instances for dependency injection, building each one from an
 * AnalyticsManager obtained through the provider given at construction.
 */
package fr.galrotec.feature.user.alerts.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AlertTracker_Factory implements Factory<AlertTracker> {
  private final Provider<AnalyticsManager> managerProvider;

  public AlertTracker_Factory(Provider<AnalyticsManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public AlertTracker get() {
    // Asks the provider for a manager on every call and creates a fresh AlertTracker each time;
    // nothing is cached here.
    return newInstance(managerProvider.get());
  }

  public static AlertTracker_Factory create(Provider<AnalyticsManager> managerProvider) {
    return new AlertTracker_Factory(managerProvider);
  }

  public static AlertTracker newInstance(AnalyticsManager manager) {
    return new AlertTracker(manager);
  }
}
