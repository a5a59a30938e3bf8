/*
 * Builds AndroidDeviceLocationProvider objects for Dagger. get() takes a LocationManager from the
 * stored Provider and hands it to newInstance, which calls the constructor.
 */
package fr.galrotec.library.location;

import android.location.LocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here as metadata. get() has no cache, so every call creates
 * a fresh provider object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AndroidDeviceLocationProvider_Factory implements Factory<AndroidDeviceLocationProvider> {
  private final Provider<LocationManager> locationManager;

  private AndroidDeviceLocationProvider_Factory(Provider<LocationManager> locationManager) {
    this.locationManager = locationManager;
  }

  @Override
  public AndroidDeviceLocationProvider get() {
    // The LocationManager is requested from its Provider on each call and is never held by the
    // factory.
    return newInstance(locationManager.get());
  }

  public static AndroidDeviceLocationProvider_Factory create(
      Provider<LocationManager> locationManager) {
    return new AndroidDeviceLocationProvider_Factory(locationManager);
  }

  public static AndroidDeviceLocationProvider newInstance(LocationManager locationManager) {
    return new AndroidDeviceLocationProvider(locationManager);
  }
}
