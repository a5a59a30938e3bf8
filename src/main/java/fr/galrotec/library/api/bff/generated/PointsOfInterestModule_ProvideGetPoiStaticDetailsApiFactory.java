package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetPoiStaticDetailsApi;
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
public final class PointsOfInterestModule_ProvideGetPoiStaticDetailsApiFactory implements Factory<PointsOfInterestGetPoiStaticDetailsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private PointsOfInterestModule_ProvideGetPoiStaticDetailsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointsOfInterestGetPoiStaticDetailsApi get() {
    return provideGetPoiStaticDetailsApi(retrofitProvider.get());
  }

  public static PointsOfInterestModule_ProvideGetPoiStaticDetailsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PointsOfInterestModule_ProvideGetPoiStaticDetailsApiFactory(retrofitProvider);
  }

  public static PointsOfInterestGetPoiStaticDetailsApi provideGetPoiStaticDetailsApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PointsOfInterestModule.INSTANCE.provideGetPoiStaticDetailsApi(retrofit));
  }
}
