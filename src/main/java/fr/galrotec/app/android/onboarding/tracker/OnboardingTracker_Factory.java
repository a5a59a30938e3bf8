/*
 * Builds OnboardingTracker instances for dependency injection. create wraps a provider of
 * AnalyticsManager, and get pulls an AnalyticsManager from it and passes it to newInstance, which
 * calls the tracker's constructor. Code outside injection can call newInstance directly with its
 * own manager.
 */
package fr.galrotec.app.android.onboarding.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingTracker_Factory implements Factory<OnboardingTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private OnboardingTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public OnboardingTracker get() {
    // Each call queries the provider again and builds a new tracker, since nothing is cached here.
    return newInstance(analyticsManagerProvider.get());
  }

  public static OnboardingTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OnboardingTracker_Factory(analyticsManagerProvider);
  }

  public static OnboardingTracker newInstance(AnalyticsManager analyticsManager) {
    return new OnboardingTracker(analyticsManager);
  }
}
