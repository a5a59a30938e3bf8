/*
 * Produces AroundMeQueryLinesAroundMeApi by passing the BffKotlinRetrofit-qualified Retrofit to
 * AroundMeModule's provideQueryLinesAroundMeApi. create() wraps the Retrofit provider, and get()
 * resolves it and calls the module each time. No result is kept, even though the scope metadata is
 * Singleton.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AroundMeQueryLinesAroundMeApi;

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
public final class AroundMeModule_ProvideQueryLinesAroundMeApiFactory implements Factory<AroundMeQueryLinesAroundMeApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AroundMeModule_ProvideQueryLinesAroundMeApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AroundMeQueryLinesAroundMeApi get() {
    // Delegates to the static method so that injected and direct use share one null check.
    return provideQueryLinesAroundMeApi(retrofitProvider.get());
  }

  public static AroundMeModule_ProvideQueryLinesAroundMeApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AroundMeModule_ProvideQueryLinesAroundMeApiFactory(retrofitProvider);
  }

  // checkNotNullFromProvides throws NullPointerException when the module returns null, rather than
  // letting null be injected.
  public static AroundMeQueryLinesAroundMeApi provideQueryLinesAroundMeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AroundMeModule.INSTANCE.provideQueryLinesAroundMeApi(retrofit));
  }
}
