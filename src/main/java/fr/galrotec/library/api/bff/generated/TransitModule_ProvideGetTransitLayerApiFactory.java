/*
 * Builds the transit layer API for Dagger from the Retrofit bound under BffKotlinRetrofit, the
 * same qualifier the transit area factory uses. get resolves the provider, and the static provide
 * method makes the module call and does the null check.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitLayerApi;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class TransitModule_ProvideGetTransitLayerApiFactory implements Factory<TransitGetTransitLayerApi> {
  private final Provider<Retrofit> retrofitProvider;

  private TransitModule_ProvideGetTransitLayerApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TransitGetTransitLayerApi get() {
    return provideGetTransitLayerApi(retrofitProvider.get());
  }

  public static TransitModule_ProvideGetTransitLayerApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TransitModule_ProvideGetTransitLayerApiFactory(retrofitProvider);
  }

  /**
   * The method is static, so it can be called with a Retrofit in hand and no factory object. A
   * null from the module method raises a NullPointerException here rather than later where the API
   * is used.
   */
  public static TransitGetTransitLayerApi provideGetTransitLayerApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TransitModule.INSTANCE.provideGetTransitLayerApi(retrofit));
  }
}
