/*
 * Supplies DurationAndDistanceFactory objects to the Dagger graph: create() wraps an Application
 * provider, and each get() pulls the Application and builds a fresh instance through newInstance.
 */
package fr.galrotec.library.maas.ui.factory;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DurationAndDistanceFactory_Factory implements Factory<DurationAndDistanceFactory> {
  private final Provider<Application> applicationProvider;

  private DurationAndDistanceFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DurationAndDistanceFactory get() {
    // The Application is fetched on every call, not at construction, so no instance is cached here
    // and each get() returns a new object.
    return newInstance(applicationProvider.get());
  }

  public static DurationAndDistanceFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new DurationAndDistanceFactory_Factory(applicationProvider);
  }

  public static DurationAndDistanceFactory newInstance(Application application) {
    return new DurationAndDistanceFactory(application);
  }
}
