/*
 * Supplies a StructureGetStopPlaceApi to Dagger's object graph. It takes a Retrofit from the
 * injected provider and passes it to StructureModule.INSTANCE.provideGetStopPlaceApi. The graph
 * obtains the factory through create and then calls get. The static provideGetStopPlaceApi does
 * the same work for a caller that already holds a Retrofit. The annotations record the
 * BffKotlinRetrofit qualifier and Singleton scope as metadata only.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.StructureGetStopPlaceApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StructureModule_ProvideGetStopPlaceApiFactory implements Factory<StructureGetStopPlaceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public StructureModule_ProvideGetStopPlaceApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StructureGetStopPlaceApi get() {
    // Each get resolves Retrofit and asks the module again, so any reuse of one API instance must
    // come from how the component wraps this factory.
    return provideGetStopPlaceApi(retrofitProvider.get());
  }

  public static StructureModule_ProvideGetStopPlaceApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new StructureModule_ProvideGetStopPlaceApiFactory(retrofitProvider);
  }

  public static StructureGetStopPlaceApi provideGetStopPlaceApi(Retrofit retrofit) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of letting null into the graph.
    return Preconditions.checkNotNullFromProvides(StructureModule.INSTANCE.provideGetStopPlaceApi(retrofit));
  }
}
