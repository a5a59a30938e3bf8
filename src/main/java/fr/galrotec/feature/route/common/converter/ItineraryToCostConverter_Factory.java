/*
 * Builds an ItineraryToCostConverter from the Application, resolving the application provider each
 * time get() is called and constructing a new converter directly.
 */
package fr.galrotec.feature.route.common.converter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the converter unscoped, so separate injections get separate
 * instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToCostConverter_Factory implements Factory<ItineraryToCostConverter> {
  private final Provider<Application> applicationProvider;

  public ItineraryToCostConverter_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItineraryToCostConverter get() {
    return newInstance(applicationProvider.get());
  }

  public static ItineraryToCostConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new ItineraryToCostConverter_Factory(applicationProvider);
  }

  /**
   * Usable without a provider when the Application is already at hand.
   */
  public static ItineraryToCostConverter newInstance(Application application) {
    return new ItineraryToCostConverter(application);
  }
}
