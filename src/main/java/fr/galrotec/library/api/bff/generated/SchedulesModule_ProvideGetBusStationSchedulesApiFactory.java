package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetBusStationSchedulesApi;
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
public final class SchedulesModule_ProvideGetBusStationSchedulesApiFactory implements Factory<SchedulesGetBusStationSchedulesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private SchedulesModule_ProvideGetBusStationSchedulesApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SchedulesGetBusStationSchedulesApi get() {
    return provideGetBusStationSchedulesApi(retrofitProvider.get());
  }

  public static SchedulesModule_ProvideGetBusStationSchedulesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SchedulesModule_ProvideGetBusStationSchedulesApiFactory(retrofitProvider);
  }

  public static SchedulesGetBusStationSchedulesApi provideGetBusStationSchedulesApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SchedulesModule.INSTANCE.provideGetBusStationSchedulesApi(retrofit));
  }
}
