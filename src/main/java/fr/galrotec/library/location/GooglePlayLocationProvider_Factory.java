/*
 * Produces GooglePlayLocationProvider objects from a Context and a FusedLocationProviderClient.
 * get() resolves both Providers and hands them to newInstance, which calls the constructor.
 */
package fr.galrotec.library.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata only. get() creates a new provider object on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GooglePlayLocationProvider_Factory implements Factory<GooglePlayLocationProvider> {
  private final Provider<Context> contextProvider;

  /**
   * The FusedLocationProviderClient binding in this package comes from
   * LocationModule_ProvideFusedLocationProviderClientFactory, which rejects a null client.
   */
  private final Provider<FusedLocationProviderClient> fusedClientProvider;

  private GooglePlayLocationProvider_Factory(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> fusedClientProvider) {
    this.contextProvider = contextProvider;
    this.fusedClientProvider = fusedClientProvider;
  }

  @Override
  public GooglePlayLocationProvider get() {
    // The Context is resolved before the client, matching the constructor's argument order.
    return newInstance(contextProvider.get(), fusedClientProvider.get());
  }

  public static GooglePlayLocationProvider_Factory create(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> fusedClientProvider) {
    return new GooglePlayLocationProvider_Factory(contextProvider, fusedClientProvider);
  }

  public static GooglePlayLocationProvider newInstance(Context context,
      FusedLocationProviderClient fusedClient) {
    return new GooglePlayLocationProvider(context, fusedClient);
  }
}
