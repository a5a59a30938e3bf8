/*
 * Supplies StopAreaAccessMarkerViewBuilderProvider objects to Dagger, each built from the Android
 * Application returned by a provider. get resolves the Application and delegates to newInstance,
 * which calls the constructor.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StopAreaAccessMarkerViewBuilderProvider_Factory implements Factory<StopAreaAccessMarkerViewBuilderProvider> {
  // Read on every get call; the factory stores only this provider, never the Application or a
  // built object.
  private final Provider<Application> applicationProvider;

  private StopAreaAccessMarkerViewBuilderProvider_Factory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StopAreaAccessMarkerViewBuilderProvider get() {
    return newInstance(applicationProvider.get());
  }

  public static StopAreaAccessMarkerViewBuilderProvider_Factory create(
      Provider<Application> applicationProvider) {
    return new StopAreaAccessMarkerViewBuilderProvider_Factory(applicationProvider);
  }

  // Skips the provider for callers that already hold the Application.
  public static StopAreaAccessMarkerViewBuilderProvider newInstance(Application application) {
    return new StopAreaAccessMarkerViewBuilderProvider(application);
  }
}
