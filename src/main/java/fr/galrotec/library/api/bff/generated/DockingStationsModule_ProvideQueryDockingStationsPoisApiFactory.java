package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.DockingStationsQueryDockingStationsPoisApi;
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
public final class DockingStationsModule_ProvideQueryDockingStationsPoisApiFactory implements Factory<DockingStationsQueryDockingStationsPoisApi> {
  private final Provider<Retrofit> retrofitProvider;

  private DockingStationsModule_ProvideQueryDockingStationsPoisApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DockingStationsQueryDockingStationsPoisApi get() {
    return provideQueryDockingStationsPoisApi(retrofitProvider.get());
  }

  public static DockingStationsModule_ProvideQueryDockingStationsPoisApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DockingStationsModule_ProvideQueryDockingStationsPoisApiFactory(retrofitProvider);
  }

  public static DockingStationsQueryDockingStationsPoisApi provideQueryDockingStationsPoisApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DockingStationsModule.INSTANCE.provideQueryDockingStationsPoisApi(retrofit));
  }
}
