/*
 * Hands Dagger a transit area API built from the Retrofit bound under BffKotlinRetrofit. get
 * fetches a Retrofit from the stored provider and delegates to the static method, which calls the
 * module singleton and fails on a null result.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitAreaApi;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class TransitModule_ProvideGetTransitAreaApiFactory implements Factory<TransitGetTransitAreaApi> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The constructor is private, so instances come only from create. The provider is kept
   * unresolved, so no Retrofit is requested until get runs.
   */
  private TransitModule_ProvideGetTransitAreaApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TransitGetTransitAreaApi get() {
    return provideGetTransitAreaApi(retrofitProvider.get());
  }

  public static TransitModule_ProvideGetTransitAreaApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TransitModule_ProvideGetTransitAreaApiFactory(retrofitProvider);
  }

  public static TransitGetTransitAreaApi provideGetTransitAreaApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TransitModule.INSTANCE.provideGetTransitAreaApi(retrofit));
  }
}
