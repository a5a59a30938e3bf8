package fr.galrotec.library.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<BatchUserWrapper> wrapperProvider;

  private AnalyticsManager_Factory(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<BatchUserWrapper> wrapperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public AnalyticsManager get() {
    return newInstance(analyticsProvider.get(), wrapperProvider.get());
  }

  public static AnalyticsManager_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider, Provider<BatchUserWrapper> wrapperProvider) {
    return new AnalyticsManager_Factory(analyticsProvider, wrapperProvider);
  }

  public static AnalyticsManager newInstance(FirebaseAnalytics analytics,
      BatchUserWrapper wrapper) {
    return new AnalyticsManager(analytics, wrapper);
  }
}
