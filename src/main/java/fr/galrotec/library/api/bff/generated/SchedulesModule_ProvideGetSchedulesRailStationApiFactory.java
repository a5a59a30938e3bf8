package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesRailStationApi;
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
public final class SchedulesModule_ProvideGetSchedulesRailStationApiFactory implements Factory<SchedulesGetSchedulesRailStationApi> {
  private final Provider<Retrofit> retrofitProvider;

  private SchedulesModule_ProvideGetSchedulesRailStationApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SchedulesGetSchedulesRailStationApi get() {
    return provideGetSchedulesRailStationApi(retrofitProvider.get());
  }

  public static SchedulesModule_ProvideGetSchedulesRailStationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SchedulesModule_ProvideGetSchedulesRailStationApiFactory(retrofitProvider);
  }

  public static SchedulesGetSchedulesRailStationApi provideGetSchedulesRailStationApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SchedulesModule.INSTANCE.provideGetSchedulesRailStationApi(retrofit));
  }
}
