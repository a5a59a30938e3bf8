/*
 * Dagger factory that supplies the OffersSearchVtcOffersApi by passing a Retrofit instance to
 * MaasModule.provideSearchVtcOffersApi. The metadata lists the MaasApi and BffKotlinRetrofit
 * qualifiers, which pick these bindings apart from others of the same type. It also names the
 * Singleton scope, but the factory delegates to the module on every call.
 */
package fr.galrotec.library.api.bff.maas;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OffersSearchVtcOffersApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.api.bff.maas.MaasApi",
    "fr.galrotec.library.api.bff.BffKotlinRetrofit"
})
@DaggerGenerated
public final class MaasModule_ProvideSearchVtcOffersApiFactory implements Factory<OffersSearchVtcOffersApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MaasModule_ProvideSearchVtcOffersApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OffersSearchVtcOffersApi get() {
    // Resolves Retrofit anew on each call instead of caching it here; any single-instance
    // behaviour comes from the component's scoping.
    return provideSearchVtcOffersApi(retrofitProvider.get());
  }

  public static MaasModule_ProvideSearchVtcOffersApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MaasModule_ProvideSearchVtcOffersApiFactory(retrofitProvider);
  }

  public static OffersSearchVtcOffersApi provideSearchVtcOffersApi(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // dependency further along.
    return Preconditions.checkNotNullFromProvides(MaasModule.INSTANCE.provideSearchVtcOffersApi(retrofit));
  }
}
