/*
 * Dagger factory that builds an ItineraryToCostDescriptionConverter from an Application. The
 * component wires it with create, and each get call pulls the Application from its provider at
 * that moment and passes it to newInstance, which calls the converter's constructor directly.
 */
package fr.galrotec.feature.route.common.converter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ItineraryToCostDescriptionConverter_Factory implements Factory<ItineraryToCostDescriptionConverter> {
  private final Provider<Application> applicationProvider;

  public ItineraryToCostDescriptionConverter_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItineraryToCostDescriptionConverter get() {
    // The Application is resolved on each call, not when the factory is built, so the provider is
    // only consulted when a converter is actually requested.
    return newInstance(applicationProvider.get());
  }

  public static ItineraryToCostDescriptionConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new ItineraryToCostDescriptionConverter_Factory(applicationProvider);
  }

  public static ItineraryToCostDescriptionConverter newInstance(Application application) {
    return new ItineraryToCostDescriptionConverter(application);
  }
}
