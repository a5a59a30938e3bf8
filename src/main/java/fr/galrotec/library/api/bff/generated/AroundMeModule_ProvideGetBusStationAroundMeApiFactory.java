/*
 * Builds the AroundMeGetBusStationAroundMeApi from a Retrofit instance qualified with
 * BffKotlinRetrofit, delegating construction to AroundMeModule's provideGetBusStationAroundMeApi.
 * It stores just the Retrofit provider. Despite the Singleton scope metadata, each get() resolves
 * Retrofit and invokes the module once more.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AroundMeGetBusStationAroundMeApi;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AroundMeModule_ProvideGetBusStationAroundMeApiFactory implements Factory<AroundMeGetBusStationAroundMeApi> {
  private final Provider<Retrofit> retrofitProvider;

  // Private, so construction goes through create(), which only wraps the given provider.
  private AroundMeModule_ProvideGetBusStationAroundMeApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AroundMeGetBusStationAroundMeApi get() {
    // Nothing is memoized: each invocation makes a fresh module call.
    return provideGetBusStationAroundMeApi(retrofitProvider.get());
  }

  public static AroundMeModule_ProvideGetBusStationAroundMeApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AroundMeModule_ProvideGetBusStationAroundMeApiFactory(retrofitProvider);
  }

  // Null-checked through checkNotNullFromProvides, so a null from the module surfaces as a
  // NullPointerException.
  public static AroundMeGetBusStationAroundMeApi provideGetBusStationAroundMeApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AroundMeModule.INSTANCE.provideGetBusStationAroundMeApi(retrofit));
  }
}
