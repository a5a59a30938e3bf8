/*
 * Supplies AssetsGetMapsApi by giving the Retrofit bound under BffKotlinRetrofit to AssetsModule's
 * provideGetMapsApi. The factory keeps just the provider. Singleton is recorded as scope metadata
 * and not applied here, so every get() call reaches the module.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AssetsGetMapsApi;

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
public final class AssetsModule_ProvideGetMapsApiFactory implements Factory<AssetsGetMapsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AssetsModule_ProvideGetMapsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssetsGetMapsApi get() {
    // Retrofit comes from the provider at the moment of the call.
    return provideGetMapsApi(retrofitProvider.get());
  }

  public static AssetsModule_ProvideGetMapsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AssetsModule_ProvideGetMapsApiFactory(retrofitProvider);
  }

  // checkNotNullFromProvides makes a null module result fail with NullPointerException instead of
  // being returned.
  public static AssetsGetMapsApi provideGetMapsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AssetsModule.INSTANCE.provideGetMapsApi(retrofit));
  }
}
