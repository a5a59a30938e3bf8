/*
 * Dagger factory that supplies the MaasOrdersApi by handing a Retrofit instance to
 * MaasModule.provideMaasOrdersApi. The metadata names the Singleton scope and the
 * BffKotlinRetrofit qualifier. The factory itself calls the module on every get(), so reusing one
 * instance is left to the component.
 */
package fr.galrotec.library.api.bff.maas;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.maas.orders.MaasOrdersApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class MaasModule_ProvideMaasOrdersApiFactory implements Factory<MaasOrdersApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MaasModule_ProvideMaasOrdersApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MaasOrdersApi get() {
    return provideMaasOrdersApi(retrofitProvider.get());
  }

  public static MaasModule_ProvideMaasOrdersApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MaasModule_ProvideMaasOrdersApiFactory(retrofitProvider);
  }

  public static MaasOrdersApi provideMaasOrdersApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // API object never enters the graph.
    return Preconditions.checkNotNullFromProvides(MaasModule.INSTANCE.provideMaasOrdersApi(retrofit));
  }
}
