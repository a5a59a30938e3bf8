package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.OffersGetMicromobilityProvidersApi;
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
public final class OffersModule_ProvideGetMicromobilityProvidersApiFactory implements Factory<OffersGetMicromobilityProvidersApi> {
  private final Provider<Retrofit> retrofitProvider;

  private OffersModule_ProvideGetMicromobilityProvidersApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OffersGetMicromobilityProvidersApi get() {
    return provideGetMicromobilityProvidersApi(retrofitProvider.get());
  }

  public static OffersModule_ProvideGetMicromobilityProvidersApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OffersModule_ProvideGetMicromobilityProvidersApiFactory(retrofitProvider);
  }

  public static OffersGetMicromobilityProvidersApi provideGetMicromobilityProvidersApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(OffersModule.INSTANCE.provideGetMicromobilityProvidersApi(retrofit));
  }
}
