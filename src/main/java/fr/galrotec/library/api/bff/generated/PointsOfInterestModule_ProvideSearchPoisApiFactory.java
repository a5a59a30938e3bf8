package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestSearchPoisApi;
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
public final class PointsOfInterestModule_ProvideSearchPoisApiFactory implements Factory<PointsOfInterestSearchPoisApi> {
  private final Provider<Retrofit> retrofitProvider;

  private PointsOfInterestModule_ProvideSearchPoisApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointsOfInterestSearchPoisApi get() {
    return provideSearchPoisApi(retrofitProvider.get());
  }

  public static PointsOfInterestModule_ProvideSearchPoisApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PointsOfInterestModule_ProvideSearchPoisApiFactory(retrofitProvider);
  }

  public static PointsOfInterestSearchPoisApi provideSearchPoisApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PointsOfInterestModule.INSTANCE.provideSearchPoisApi(retrofit));
  }
}
