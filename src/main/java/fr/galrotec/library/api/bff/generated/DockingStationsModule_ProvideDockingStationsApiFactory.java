package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.DockingStationsDockingStationsApi;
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
public final class DockingStationsModule_ProvideDockingStationsApiFactory implements Factory<DockingStationsDockingStationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private DockingStationsModule_ProvideDockingStationsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DockingStationsDockingStationsApi get() {
    return provideDockingStationsApi(retrofitProvider.get());
  }

  public static DockingStationsModule_ProvideDockingStationsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DockingStationsModule_ProvideDockingStationsApiFactory(retrofitProvider);
  }

  public static DockingStationsDockingStationsApi provideDockingStationsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DockingStationsModule.INSTANCE.provideDockingStationsApi(retrofit));
  }
}
