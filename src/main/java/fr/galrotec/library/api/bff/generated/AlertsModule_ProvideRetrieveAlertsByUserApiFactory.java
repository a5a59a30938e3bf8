/*
 * Turns a Retrofit instance, drawn from the BffKotlinRetrofit-qualified binding, into the
 * AlertsRetrieveAlertsByUserApi by delegating to AlertsModule's singleton object. The binding
 * carries Singleton scope metadata, yet this class keeps only the provider and repeats the module
 * call each time get() runs.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AlertsRetrieveAlertsByUserApi;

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
public final class AlertsModule_ProvideRetrieveAlertsByUserApiFactory implements Factory<AlertsRetrieveAlertsByUserApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AlertsModule_ProvideRetrieveAlertsByUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AlertsRetrieveAlertsByUserApi get() {
    // Retrofit is looked up afresh on each call rather than captured once in create().
    return provideRetrieveAlertsByUserApi(retrofitProvider.get());
  }

  public static AlertsModule_ProvideRetrieveAlertsByUserApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AlertsModule_ProvideRetrieveAlertsByUserApiFactory(retrofitProvider);
  }

  // checkNotNullFromProvides rejects a null module result with NullPointerException, so the
  // declared return value is never null.
  public static AlertsRetrieveAlertsByUserApi provideRetrieveAlertsByUserApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AlertsModule.INSTANCE.provideRetrieveAlertsByUserApi(retrofit));
  }
}
