/*
 * Produces ItineraryToSummaryPerturbationConverter instances, each constructed with the
 * Application obtained from the stored provider when get() runs.
 */
package fr.galrotec.feature.route.common.converter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped and unqualified: no instance is reused across get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToSummaryPerturbationConverter_Factory implements Factory<ItineraryToSummaryPerturbationConverter> {
  private final Provider<Application> applicationProvider;

  public ItineraryToSummaryPerturbationConverter_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItineraryToSummaryPerturbationConverter get() {
    // Routing through newInstance keeps one construction path for both provider-based and direct
    // creation.
    return newInstance(applicationProvider.get());
  }

  public static ItineraryToSummaryPerturbationConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new ItineraryToSummaryPerturbationConverter_Factory(applicationProvider);
  }

  /**
   * Accepts a resolved Application and calls the constructor, so the result is never null.
   */
  public static ItineraryToSummaryPerturbationConverter newInstance(Application application) {
    return new ItineraryToSummaryPerturbationConverter(application);
  }
}
