/*
 * Supplies the AnalyticsTrackingAnalyticsTrackingApi by handing the BffKotlinRetrofit-qualified
 * Retrofit to AnalyticsTrackingModule's provideAnalyticsTrackingApi. Only the Retrofit provider is
 * stored. The Singleton scope is recorded as metadata and not enforced here, so repeated get()
 * calls invoke the module each time.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AnalyticsTrackingAnalyticsTrackingApi;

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
public final class AnalyticsTrackingModule_ProvideAnalyticsTrackingApiFactory implements Factory<AnalyticsTrackingAnalyticsTrackingApi> {
  // Set once in the constructor and never replaced; it is the only state the factory holds.
  private final Provider<Retrofit> retrofitProvider;

  private AnalyticsTrackingModule_ProvideAnalyticsTrackingApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsTrackingAnalyticsTrackingApi get() {
    // Retrofit is resolved at call time, so the API is built from whatever the provider returns
    // now.
    return provideAnalyticsTrackingApi(retrofitProvider.get());
  }

  public static AnalyticsTrackingModule_ProvideAnalyticsTrackingApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AnalyticsTrackingModule_ProvideAnalyticsTrackingApiFactory(retrofitProvider);
  }

  // checkNotNullFromProvides turns a null result from the module into a NullPointerException.
  public static AnalyticsTrackingAnalyticsTrackingApi provideAnalyticsTrackingApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AnalyticsTrackingModule.INSTANCE.provideAnalyticsTrackingApi(retrofit));
  }
}
