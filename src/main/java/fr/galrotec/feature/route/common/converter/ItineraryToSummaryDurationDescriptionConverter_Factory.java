/*
 * Supplies ItineraryToSummaryDurationDescriptionConverter objects, each built directly from the
 * Application that get() fetches from its provider before calling newInstance.
 */
package fr.galrotec.feature.route.common.converter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is declared, so each get() call constructs a separate converter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToSummaryDurationDescriptionConverter_Factory implements Factory<ItineraryToSummaryDurationDescriptionConverter> {
  /**
   * Stored at construction and left unresolved until get().
   */
  private final Provider<Application> applicationProvider;

  public ItineraryToSummaryDurationDescriptionConverter_Factory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItineraryToSummaryDurationDescriptionConverter get() {
    return newInstance(applicationProvider.get());
  }

  public static ItineraryToSummaryDurationDescriptionConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new ItineraryToSummaryDurationDescriptionConverter_Factory(applicationProvider);
  }

  /**
   * Creates the converter without a provider; no null check is needed because the result comes
   * from a constructor.
   */
  public static ItineraryToSummaryDurationDescriptionConverter newInstance(
      Application application) {
    return new ItineraryToSummaryDurationDescriptionConverter(application);
  }
}
