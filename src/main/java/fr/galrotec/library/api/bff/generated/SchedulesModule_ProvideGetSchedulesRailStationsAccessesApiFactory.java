/*
 * Supplies a SchedulesGetSchedulesRailStationsAccessesApi to Dagger. Each get() resolves the
 * qualified Retrofit, and the static provideGetSchedulesRailStationsAccessesApi hands it to
 * SchedulesModule.INSTANCE, which builds the API. The factory holds only the provider, so reuse
 * under the singleton scope recorded below is up to the component.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesRailStationsAccessesApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier names the Retrofit binding the API depends on; a different qualifier would yield a
 * different Retrofit.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class SchedulesModule_ProvideGetSchedulesRailStationsAccessesApiFactory implements Factory<SchedulesGetSchedulesRailStationsAccessesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SchedulesModule_ProvideGetSchedulesRailStationsAccessesApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SchedulesGetSchedulesRailStationsAccessesApi get() {
    // Nothing is cached: each call asks the provider for a Retrofit and goes back through the
    // module.
    return provideGetSchedulesRailStationsAccessesApi(retrofitProvider.get());
  }

  public static SchedulesModule_ProvideGetSchedulesRailStationsAccessesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SchedulesModule_ProvideGetSchedulesRailStationsAccessesApiFactory(retrofitProvider);
  }

  public static SchedulesGetSchedulesRailStationsAccessesApi provideGetSchedulesRailStationsAccessesApi(
      Retrofit retrofit) {
    // If the module method returns null, a NullPointerException is thrown here instead of null
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(SchedulesModule.INSTANCE.provideGetSchedulesRailStationsAccessesApi(retrofit));
  }
}
