package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.ItinerariesGetProvidersApi;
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
public final class ItinerariesModule_ProvideGetProvidersApiFactory implements Factory<ItinerariesGetProvidersApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ItinerariesModule_ProvideGetProvidersApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ItinerariesGetProvidersApi get() {
    return provideGetProvidersApi(retrofitProvider.get());
  }

  public static ItinerariesModule_ProvideGetProvidersApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ItinerariesModule_ProvideGetProvidersApiFactory(retrofitProvider);
  }

  public static ItinerariesGetProvidersApi provideGetProvidersApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ItinerariesModule.INSTANCE.provideGetProvidersApi(retrofit));
  }
}
