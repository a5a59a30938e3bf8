/*
 * Supplies the GeoLocationProvider binding. It hands a Context, a GooglePlayLocationProvider and
 * an AndroidDeviceLocationProvider to LocationModule.INSTANCE.provideGeoLocationProvider. That
 * method returns the GeoLocationProvider that both location manager factories take as an argument.
 * Both of the concrete providers are built before the module method runs, even though it returns a
 * single GeoLocationProvider.
 */
package fr.galrotec.library.location;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata only, and nothing here caches the returned value.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocationModule_ProvideGeoLocationProviderFactory implements Factory<GeoLocationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<GooglePlayLocationProvider> googlePlayProvider;

  private final Provider<AndroidDeviceLocationProvider> deviceProvider;

  private LocationModule_ProvideGeoLocationProviderFactory(Provider<Context> contextProvider,
      Provider<GooglePlayLocationProvider> googlePlayProvider,
      Provider<AndroidDeviceLocationProvider> deviceProvider) {
    this.contextProvider = contextProvider;
    this.googlePlayProvider = googlePlayProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public GeoLocationProvider get() {
    // All three Providers are resolved before the module method is called, so a failure while
    // building either concrete provider aborts the call.
    return provideGeoLocationProvider(contextProvider.get(), googlePlayProvider.get(), deviceProvider.get());
  }

  public static LocationModule_ProvideGeoLocationProviderFactory create(
      Provider<Context> contextProvider, Provider<GooglePlayLocationProvider> googlePlayProvider,
      Provider<AndroidDeviceLocationProvider> deviceProvider) {
    return new LocationModule_ProvideGeoLocationProviderFactory(contextProvider, googlePlayProvider, deviceProvider);
  }

  public static GeoLocationProvider provideGeoLocationProvider(Context context,
      GooglePlayLocationProvider googlePlayProvider,
      AndroidDeviceLocationProvider deviceProvider) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the managers.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideGeoLocationProvider(context, googlePlayProvider, deviceProvider));
  }
}
