/*
 * Constructs ItineraryToSummaryAccessibilityDescriptionConverter objects from the Application. The
 * constructor and create() both just store the application provider, which is consulted only when
 * get() runs and then routes through newInstance.
 */
package fr.galrotec.feature.route.common.converter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Without a scope, no converter is reused between get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToSummaryAccessibilityDescriptionConverter_Factory implements Factory<ItineraryToSummaryAccessibilityDescriptionConverter> {
  private final Provider<Application> applicationProvider;

  public ItineraryToSummaryAccessibilityDescriptionConverter_Factory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItineraryToSummaryAccessibilityDescriptionConverter get() {
    return newInstance(applicationProvider.get());
  }

  public static ItineraryToSummaryAccessibilityDescriptionConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new ItineraryToSummaryAccessibilityDescriptionConverter_Factory(applicationProvider);
  }

  /**
   * Takes an already-resolved Application and bypasses the provider; the constructor cannot return
   * null, so no check follows.
   */
  public static ItineraryToSummaryAccessibilityDescriptionConverter newInstance(
      Application application) {
    return new ItineraryToSummaryAccessibilityDescriptionConverter(application);
  }
}
