/*
 * Supplies AssetsGetLineMapApi: a Retrofit from the BffKotlinRetrofit-qualified binding goes to
 * AssetsModule.INSTANCE.provideGetLineMapApi, which builds the API object. Only the Retrofit
 * provider is held. The Singleton scope sits in metadata, so each get() runs the module method
 * again.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AssetsGetLineMapApi;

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
public final class AssetsModule_ProvideGetLineMapApiFactory implements Factory<AssetsGetLineMapApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AssetsModule_ProvideGetLineMapApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssetsGetLineMapApi get() {
    // Resolves Retrofit on each call instead of capturing it once.
    return provideGetLineMapApi(retrofitProvider.get());
  }

  public static AssetsModule_ProvideGetLineMapApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AssetsModule_ProvideGetLineMapApiFactory(retrofitProvider);
  }

  // A null from the module causes a NullPointerException here, so callers get either a non-null
  // API or an exception.
  public static AssetsGetLineMapApi provideGetLineMapApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AssetsModule.INSTANCE.provideGetLineMapApi(retrofit));
  }
}
