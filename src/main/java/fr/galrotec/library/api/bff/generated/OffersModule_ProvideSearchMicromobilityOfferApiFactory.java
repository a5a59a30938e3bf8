package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.OffersSearchMicromobilityOfferApi;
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
public final class OffersModule_ProvideSearchMicromobilityOfferApiFactory implements Factory<OffersSearchMicromobilityOfferApi> {
  private final Provider<Retrofit> retrofitProvider;

  private OffersModule_ProvideSearchMicromobilityOfferApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OffersSearchMicromobilityOfferApi get() {
    return provideSearchMicromobilityOfferApi(retrofitProvider.get());
  }

  public static OffersModule_ProvideSearchMicromobilityOfferApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OffersModule_ProvideSearchMicromobilityOfferApiFactory(retrofitProvider);
  }

  public static OffersSearchMicromobilityOfferApi provideSearchMicromobilityOfferApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(OffersModule.INSTANCE.provideSearchMicromobilityOfferApi(retrofit));
  }
}
