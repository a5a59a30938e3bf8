/*
 * Supplies a StructureGetStopPointApi to Dagger's object graph. It takes a Retrofit from the
 * injected provider and hands it to StructureModule.INSTANCE.provideGetStopPointApi. create builds
 * the factory and get performs the lookup. The static provideGetStopPointApi serves callers that
 * already hold a Retrofit. The BffKotlinRetrofit qualifier and Singleton scope appear only as
 * annotation metadata.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.StructureGetStopPointApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StructureModule_ProvideGetStopPointApiFactory implements Factory<StructureGetStopPointApi> {
  private final Provider<Retrofit> retrofitProvider;

  public StructureModule_ProvideGetStopPointApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StructureGetStopPointApi get() {
    // Nothing is cached here: each get fetches Retrofit and calls the module again.
    return provideGetStopPointApi(retrofitProvider.get());
  }

  public static StructureModule_ProvideGetStopPointApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new StructureModule_ProvideGetStopPointApiFactory(retrofitProvider);
  }

  public static StructureGetStopPointApi provideGetStopPointApi(Retrofit retrofit) {
    // A null result from the module raises a NullPointerException here rather than reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(StructureModule.INSTANCE.provideGetStopPointApi(retrofit));
  }
}
