/*
 * Provides a LocationManager. get() pulls the Application from its provider, passes it to
 * PlatformModule.INSTANCE.provideLocationManager, and lets checkNotNullFromProvides throw if the
 * module returns null. create() wraps a given provider in a new factory.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marked Singleton, but nothing is cached in this class; the module is called on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  // The Application is fetched through this provider only when get() runs.
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideLocationManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(applicationProvider.get());
  }

  public static PlatformModule_ProvideLocationManagerFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideLocationManagerFactory(applicationProvider);
  }

  public static LocationManager provideLocationManager(Application application) {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideLocationManager(application));
  }
}
