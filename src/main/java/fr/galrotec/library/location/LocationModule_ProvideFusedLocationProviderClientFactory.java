/*
 * Supplies the FusedLocationProviderClient binding. It passes the Context to
 * LocationModule.INSTANCE.provideFusedLocationProviderClient and checks the result.
 */
package fr.galrotec.library.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata only. get() calls the module method again on every use.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocationModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Context> contextProvider;

  private LocationModule_ProvideFusedLocationProviderClientFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The Context is fetched on each call and not kept.
    return provideFusedLocationProviderClient(contextProvider.get());
  }

  public static LocationModule_ProvideFusedLocationProviderClientFactory create(
      Provider<Context> contextProvider) {
    return new LocationModule_ProvideFusedLocationProviderClientFactory(contextProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationProviderClient(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    // Consumers such as GooglePlayLocationProvider therefore never receive a null client through
    // this path.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideFusedLocationProviderClient(context));
  }
}
