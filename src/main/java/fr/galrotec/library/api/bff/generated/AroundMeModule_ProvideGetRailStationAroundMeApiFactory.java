/*
 * Supplies AroundMeGetRailStationAroundMeApi for injection. The stored provider yields a Retrofit
 * bound under the BffKotlinRetrofit qualifier, and
 * AroundMeModule.INSTANCE.provideGetRailStationAroundMeApi turns it into the API object. Singleton
 * scope is declared only as metadata, and this class repeats the module call on every get().
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AroundMeGetRailStationAroundMeApi;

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
public final class AroundMeModule_ProvideGetRailStationAroundMeApiFactory implements Factory<AroundMeGetRailStationAroundMeApi> {
  // The factory's only state, assigned once at construction.
  private final Provider<Retrofit> retrofitProvider;

  private AroundMeModule_ProvideGetRailStationAroundMeApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AroundMeGetRailStationAroundMeApi get() {
    // Retrofit is fetched from the provider at call time, not in create().
    return provideGetRailStationAroundMeApi(retrofitProvider.get());
  }

  public static AroundMeModule_ProvideGetRailStationAroundMeApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AroundMeModule_ProvideGetRailStationAroundMeApiFactory(retrofitProvider);
  }

  // Rejects a null module result with NullPointerException, so injected code never sees null.
  public static AroundMeGetRailStationAroundMeApi provideGetRailStationAroundMeApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AroundMeModule.INSTANCE.provideGetRailStationAroundMeApi(retrofit));
  }
}
