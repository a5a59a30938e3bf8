/*
 * Produces the AlertsManageAlertByLineIdApi binding: create() stores a provider of the Retrofit
 * bound under BffKotlinRetrofit, and get() feeds that Retrofit to
 * AlertsModule.provideManageAlertByLineIdApi. Although the scope metadata says Singleton, no
 * result is kept in this class.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AlertsManageAlertByLineIdApi;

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
public final class AlertsModule_ProvideManageAlertByLineIdApiFactory implements Factory<AlertsManageAlertByLineIdApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AlertsModule_ProvideManageAlertByLineIdApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AlertsManageAlertByLineIdApi get() {
    // Each get() makes a new call to the module, and nothing is memoized here.
    return provideManageAlertByLineIdApi(retrofitProvider.get());
  }

  public static AlertsModule_ProvideManageAlertByLineIdApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AlertsModule_ProvideManageAlertByLineIdApiFactory(retrofitProvider);
  }

  // Static, so the same null-checked path serves both get() and direct callers. A null from the
  // module raises NullPointerException instead of being returned.
  public static AlertsManageAlertByLineIdApi provideManageAlertByLineIdApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AlertsModule.INSTANCE.provideManageAlertByLineIdApi(retrofit));
  }
}
