/*
 * Creates ItineraryToSummaryDurationConverter instances, each receiving the Application resolved
 * from the stored provider at the moment get() is called.
 */
package fr.galrotec.feature.route.common.converter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped and unqualified, so nothing is cached between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToSummaryDurationConverter_Factory implements Factory<ItineraryToSummaryDurationConverter> {
  private final Provider<Application> applicationProvider;

  public ItineraryToSummaryDurationConverter_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItineraryToSummaryDurationConverter get() {
    // Resolving here rather than in the constructor keeps factory creation free of dependency
    // lookups.
    return newInstance(applicationProvider.get());
  }

  public static ItineraryToSummaryDurationConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new ItineraryToSummaryDurationConverter_Factory(applicationProvider);
  }

  /**
   * Static entry point used by get(); it can also be called with an Application obtained
   * elsewhere.
   */
  public static ItineraryToSummaryDurationConverter newInstance(Application application) {
    return new ItineraryToSummaryDurationConverter(application);
  }
}
