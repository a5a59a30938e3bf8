package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.ItinerariesQueryTravelTimeApi;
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
public final class ItinerariesModule_ProvideQueryTravelTimeApiFactory implements Factory<ItinerariesQueryTravelTimeApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ItinerariesModule_ProvideQueryTravelTimeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ItinerariesQueryTravelTimeApi get() {
    return provideQueryTravelTimeApi(retrofitProvider.get());
  }

  public static ItinerariesModule_ProvideQueryTravelTimeApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ItinerariesModule_ProvideQueryTravelTimeApiFactory(retrofitProvider);
  }

  public static ItinerariesQueryTravelTimeApi provideQueryTravelTimeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ItinerariesModule.INSTANCE.provideQueryTravelTimeApi(retrofit));
  }
}
