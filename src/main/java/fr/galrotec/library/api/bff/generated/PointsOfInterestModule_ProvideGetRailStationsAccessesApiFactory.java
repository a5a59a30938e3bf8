package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetRailStationsAccessesApi;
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
public final class PointsOfInterestModule_ProvideGetRailStationsAccessesApiFactory implements Factory<PointsOfInterestGetRailStationsAccessesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private PointsOfInterestModule_ProvideGetRailStationsAccessesApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointsOfInterestGetRailStationsAccessesApi get() {
    return provideGetRailStationsAccessesApi(retrofitProvider.get());
  }

  public static PointsOfInterestModule_ProvideGetRailStationsAccessesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PointsOfInterestModule_ProvideGetRailStationsAccessesApiFactory(retrofitProvider);
  }

  public static PointsOfInterestGetRailStationsAccessesApi provideGetRailStationsAccessesApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PointsOfInterestModule.INSTANCE.provideGetRailStationsAccessesApi(retrofit));
  }
}
