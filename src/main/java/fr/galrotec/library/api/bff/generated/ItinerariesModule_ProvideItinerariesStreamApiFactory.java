package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.ItinerariesItinerariesStreamApi;
import javax.annotation.processing.Generated;
import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ItinerariesModule_ProvideItinerariesStreamApiFactory implements Factory<ItinerariesItinerariesStreamApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ItinerariesModule_ProvideItinerariesStreamApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ItinerariesItinerariesStreamApi get() {
    return provideItinerariesStreamApi(retrofitProvider.get());
  }

  public static ItinerariesModule_ProvideItinerariesStreamApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ItinerariesModule_ProvideItinerariesStreamApiFactory(retrofitProvider);
  }

  public static ItinerariesItinerariesStreamApi provideItinerariesStreamApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ItinerariesModule.INSTANCE.provideItinerariesStreamApi(retrofit));
  }
}
