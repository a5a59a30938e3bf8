/*
 * Supplies MicromobilityEndPictureApi instances to Dagger. Each get asks the injected provider for
 * a Retrofit, which the metadata ties to the BffKotlinRetrofit qualifier, and passes it to
 * MaasModule's provide method. The static provide method also lets callers build the API from a
 * Retrofit they already hold.
 */
package fr.galrotec.library.api.bff.maas;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.maas.micromobility.MicromobilityEndPictureApi;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class MaasModule_ProvideMicromobilityEndPictureApiFactory implements Factory<MicromobilityEndPictureApi> {
  private final Provider<Retrofit> retrofitProvider;

  private MaasModule_ProvideMicromobilityEndPictureApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MicromobilityEndPictureApi get() {
    // Nothing is cached here, so every get call reads the provider again and calls the module
    // again.
    return provideMicromobilityEndPictureApi(retrofitProvider.get());
  }

  public static MaasModule_ProvideMicromobilityEndPictureApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MaasModule_ProvideMicromobilityEndPictureApiFactory(retrofitProvider);
  }

  public static MicromobilityEndPictureApi provideMicromobilityEndPictureApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null API fails at
    // injection instead of later at a call site.
    return Preconditions.checkNotNullFromProvides(MaasModule.INSTANCE.provideMicromobilityEndPictureApi(retrofit));
  }
}
