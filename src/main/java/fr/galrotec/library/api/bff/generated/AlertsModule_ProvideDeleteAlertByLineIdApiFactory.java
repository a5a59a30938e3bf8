/*
 * Supplies the AlertsDeleteAlertByLineIdApi by passing a Retrofit instance, requested under the
 * BffKotlinRetrofit qualifier, to AlertsModule's provideDeleteAlertByLineIdApi. The binding is
 * marked Singleton, but this factory holds no instance itself: each get() resolves Retrofit and
 * calls the module again.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AlertsDeleteAlertByLineIdApi;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlertsModule_ProvideDeleteAlertByLineIdApiFactory implements Factory<AlertsDeleteAlertByLineIdApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AlertsModule_ProvideDeleteAlertByLineIdApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AlertsDeleteAlertByLineIdApi get() {
    // Retrofit is resolved on every call rather than held from create().
    return provideDeleteAlertByLineIdApi(retrofitProvider.get());
  }

  public static AlertsModule_ProvideDeleteAlertByLineIdApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AlertsModule_ProvideDeleteAlertByLineIdApiFactory(retrofitProvider);
  }

  // Goes through the module's shared INSTANCE object. checkNotNullFromProvides throws
  // NullPointerException if the module returns null, so callers never receive a null API.
  public static AlertsDeleteAlertByLineIdApi provideDeleteAlertByLineIdApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AlertsModule.INSTANCE.provideDeleteAlertByLineIdApi(retrofit));
  }
}
