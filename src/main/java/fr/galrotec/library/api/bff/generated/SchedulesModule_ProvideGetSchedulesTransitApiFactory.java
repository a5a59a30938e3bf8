/*
 * Supplies a SchedulesGetSchedulesTransitApi by resolving a Retrofit and passing it to
 * SchedulesModule.INSTANCE.provideGetSchedulesTransitApi. Only the Retrofit provider is stored;
 * the singleton scope this class records is enforced by the enclosing component, not here.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesTransitApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier metadata identifies which Retrofit binding supplies the parameter.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class SchedulesModule_ProvideGetSchedulesTransitApiFactory implements Factory<SchedulesGetSchedulesTransitApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SchedulesModule_ProvideGetSchedulesTransitApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SchedulesGetSchedulesTransitApi get() {
    // Every call resolves the Retrofit and builds through the module; no API instance is kept.
    return provideGetSchedulesTransitApi(retrofitProvider.get());
  }

  public static SchedulesModule_ProvideGetSchedulesTransitApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SchedulesModule_ProvideGetSchedulesTransitApiFactory(retrofitProvider);
  }

  public static SchedulesGetSchedulesTransitApi provideGetSchedulesTransitApi(Retrofit retrofit) {
    // A null from the module method triggers a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(SchedulesModule.INSTANCE.provideGetSchedulesTransitApi(retrofit));
  }
}
