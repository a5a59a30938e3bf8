/*
 * Dagger factory that builds AutocompletionTrackerImpl from an AnalyticsManager taken from a
 * provider. create() wraps the provider, get() pulls an AnalyticsManager and hands it to
 * newInstance(), and newInstance() calls the constructor directly.
 */
package fr.galrotec.library.autocomplete.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionTrackerImpl_Factory implements Factory<AutocompletionTrackerImpl> {
  /**
   * This provider is consulted on every get() and nothing is cached here, so each call builds a
   * new tracker; a single shared instance depends on the code that holds this factory.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AutocompletionTrackerImpl_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AutocompletionTrackerImpl get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static AutocompletionTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AutocompletionTrackerImpl_Factory(analyticsManagerProvider);
  }

  public static AutocompletionTrackerImpl newInstance(AnalyticsManager analyticsManager) {
    return new AutocompletionTrackerImpl(analyticsManager);
  }
}
