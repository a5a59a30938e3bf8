package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryStaticPoisApi;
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
public final class PointsOfInterestModule_ProvideQueryStaticPoisApiFactory implements Factory<PointsOfInterestQueryStaticPoisApi> {
  private final Provider<Retrofit> retrofitProvider;

  private PointsOfInterestModule_ProvideQueryStaticPoisApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointsOfInterestQueryStaticPoisApi get() {
    return provideQueryStaticPoisApi(retrofitProvider.get());
  }

  public static PointsOfInterestModule_ProvideQueryStaticPoisApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PointsOfInterestModule_ProvideQueryStaticPoisApiFactory(retrofitProvider);
  }

  public static PointsOfInterestQueryStaticPoisApi provideQueryStaticPoisApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PointsOfInterestModule.INSTANCE.provideQueryStaticPoisApi(retrofit));
  }
}
