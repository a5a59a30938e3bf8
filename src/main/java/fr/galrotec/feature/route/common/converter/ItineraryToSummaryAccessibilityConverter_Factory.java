/*
 * Provides ItineraryToSummaryAccessibilityConverter instances built from the Application. The
 * stored provider is read only inside get(), so no Application is needed when the factory is
 * created.
 */
package fr.galrotec.feature.route.common.converter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped and unqualified: every get() call yields a distinct converter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToSummaryAccessibilityConverter_Factory implements Factory<ItineraryToSummaryAccessibilityConverter> {
  private final Provider<Application> applicationProvider;

  public ItineraryToSummaryAccessibilityConverter_Factory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItineraryToSummaryAccessibilityConverter get() {
    return newInstance(applicationProvider.get());
  }

  public static ItineraryToSummaryAccessibilityConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new ItineraryToSummaryAccessibilityConverter_Factory(applicationProvider);
  }

  /**
   * Direct constructor call with no null check, shared by get() and by callers holding an
   * Application.
   */
  public static ItineraryToSummaryAccessibilityConverter newInstance(Application application) {
    return new ItineraryToSummaryAccessibilityConverter(application);
  }
}
