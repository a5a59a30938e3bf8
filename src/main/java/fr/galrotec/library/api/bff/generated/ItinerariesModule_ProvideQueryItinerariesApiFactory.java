/*
 * Supplies an ItinerariesQueryItinerariesApi by resolving a Retrofit and passing it to
 * ItinerariesModule.INSTANCE.provideQueryItinerariesApi. The factory holds only that provider and
 * builds through the module on every get(); the singleton scope it records is applied by the
 * enclosing component.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.ItinerariesQueryItinerariesApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Unlike the other factories in this package, this binding draws on the Retrofit qualified as
 * BffAdvertisingRetrofit.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffAdvertisingRetrofit")
@DaggerGenerated
public final class ItinerariesModule_ProvideQueryItinerariesApiFactory implements Factory<ItinerariesQueryItinerariesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ItinerariesModule_ProvideQueryItinerariesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ItinerariesQueryItinerariesApi get() {
    // The provider is asked for a Retrofit on each call; no API instance is kept here.
    return provideQueryItinerariesApi(retrofitProvider.get());
  }

  public static ItinerariesModule_ProvideQueryItinerariesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ItinerariesModule_ProvideQueryItinerariesApiFactory(retrofitProvider);
  }

  public static ItinerariesQueryItinerariesApi provideQueryItinerariesApi(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ItinerariesModule.INSTANCE.provideQueryItinerariesApi(retrofit));
  }
}
