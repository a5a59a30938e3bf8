/*
 * Supplies AroundMeAroundMeDataApi: get() resolves the Retrofit bound under BffKotlinRetrofit and
 * passes it to AroundMeModule.INSTANCE.provideAroundMeDataApi. The Singleton scope is only
 * metadata on this class, which keeps no built instance and calls the module again on every get().
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AroundMeAroundMeDataApi;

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
public final class AroundMeModule_ProvideAroundMeDataApiFactory implements Factory<AroundMeAroundMeDataApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AroundMeModule_ProvideAroundMeDataApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AroundMeAroundMeDataApi get() {
    // Takes the same path as the static method, so injected and direct callers get identical
    // checks.
    return provideAroundMeDataApi(retrofitProvider.get());
  }

  public static AroundMeModule_ProvideAroundMeDataApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AroundMeModule_ProvideAroundMeDataApiFactory(retrofitProvider);
  }

  // A null from the module's provider method throws NullPointerException here rather than being
  // injected.
  public static AroundMeAroundMeDataApi provideAroundMeDataApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AroundMeModule.INSTANCE.provideAroundMeDataApi(retrofit));
  }
}
