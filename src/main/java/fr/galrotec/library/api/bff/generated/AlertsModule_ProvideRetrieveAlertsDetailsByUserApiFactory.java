/*
 * Supplies the AlertsRetrieveAlertsDetailsByUserApi for injection. create(provider) stores the
 * Retrofit provider, and get() then resolves Retrofit under the BffKotlinRetrofit qualifier and
 * passes it to AlertsModule.INSTANCE.provideRetrieveAlertsDetailsByUserApi. Singleton appears only
 * as scope metadata, and the class itself caches nothing.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AlertsRetrieveAlertsDetailsByUserApi;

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
public final class AlertsModule_ProvideRetrieveAlertsDetailsByUserApiFactory implements Factory<AlertsRetrieveAlertsDetailsByUserApi> {
  private final Provider<Retrofit> retrofitProvider;

  // Private, so instances are obtained only through create().
  private AlertsModule_ProvideRetrieveAlertsDetailsByUserApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AlertsRetrieveAlertsDetailsByUserApi get() {
    // Each invocation resolves Retrofit and builds the API again through the module.
    return provideRetrieveAlertsDetailsByUserApi(retrofitProvider.get());
  }

  public static AlertsModule_ProvideRetrieveAlertsDetailsByUserApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AlertsModule_ProvideRetrieveAlertsDetailsByUserApiFactory(retrofitProvider);
  }

  // Can also be called directly with a Retrofit already in hand. A null from the module fails fast
  // with NullPointerException instead of reaching the caller.
  public static AlertsRetrieveAlertsDetailsByUserApi provideRetrieveAlertsDetailsByUserApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AlertsModule.INSTANCE.provideRetrieveAlertsDetailsByUserApi(retrofit));
  }
}
