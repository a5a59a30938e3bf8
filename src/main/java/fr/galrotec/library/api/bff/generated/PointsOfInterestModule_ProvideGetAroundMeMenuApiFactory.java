package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetAroundMeMenuApi;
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
public final class PointsOfInterestModule_ProvideGetAroundMeMenuApiFactory implements Factory<PointsOfInterestGetAroundMeMenuApi> {
  private final Provider<Retrofit> retrofitProvider;

  private PointsOfInterestModule_ProvideGetAroundMeMenuApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointsOfInterestGetAroundMeMenuApi get() {
    return provideGetAroundMeMenuApi(retrofitProvider.get());
  }

  public static PointsOfInterestModule_ProvideGetAroundMeMenuApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PointsOfInterestModule_ProvideGetAroundMeMenuApiFactory(retrofitProvider);
  }

  public static PointsOfInterestGetAroundMeMenuApi provideGetAroundMeMenuApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PointsOfInterestModule.INSTANCE.provideGetAroundMeMenuApi(retrofit));
  }
}
