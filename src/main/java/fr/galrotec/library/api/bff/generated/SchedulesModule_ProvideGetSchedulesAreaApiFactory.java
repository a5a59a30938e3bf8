/*
 * Supplies a SchedulesGetSchedulesAreaApi. get() takes a Retrofit from its qualified provider and
 * passes it through provideGetSchedulesAreaApi to SchedulesModule.INSTANCE. Nothing is cached
 * here, so the recorded singleton scope relies on the component that wraps the factory.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesAreaApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier decides which Retrofit binding is injected; the scope metadata marks the binding
 * as singleton.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class SchedulesModule_ProvideGetSchedulesAreaApiFactory implements Factory<SchedulesGetSchedulesAreaApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SchedulesModule_ProvideGetSchedulesAreaApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SchedulesGetSchedulesAreaApi get() {
    // Resolves the provider on each call and then delegates to the static method.
    return provideGetSchedulesAreaApi(retrofitProvider.get());
  }

  public static SchedulesModule_ProvideGetSchedulesAreaApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SchedulesModule_ProvideGetSchedulesAreaApiFactory(retrofitProvider);
  }

  public static SchedulesGetSchedulesAreaApi provideGetSchedulesAreaApi(Retrofit retrofit) {
    // checkNotNullFromProvides converts a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SchedulesModule.INSTANCE.provideGetSchedulesAreaApi(retrofit));
  }
}
