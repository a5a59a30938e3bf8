/*
 * Supplies a RemoteConfigGetWebRemoteConfigApi by resolving a Retrofit and passing it to
 * RemoteConfigModule.INSTANCE.provideGetWebRemoteConfigApi. Only the Retrofit provider is stored,
 * and the module is called again on every get(); the recorded singleton scope is applied by the
 * enclosing component.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.RemoteConfigGetWebRemoteConfigApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier metadata names the Retrofit binding the provider is bound to.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class RemoteConfigModule_ProvideGetWebRemoteConfigApiFactory implements Factory<RemoteConfigGetWebRemoteConfigApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteConfigModule_ProvideGetWebRemoteConfigApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteConfigGetWebRemoteConfigApi get() {
    // Each call resolves the Retrofit anew and builds through the module; no result is kept.
    return provideGetWebRemoteConfigApi(retrofitProvider.get());
  }

  public static RemoteConfigModule_ProvideGetWebRemoteConfigApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RemoteConfigModule_ProvideGetWebRemoteConfigApiFactory(retrofitProvider);
  }

  public static RemoteConfigGetWebRemoteConfigApi provideGetWebRemoteConfigApi(Retrofit retrofit) {
    // Returns the module's API only if it is non-null; otherwise a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(RemoteConfigModule.INSTANCE.provideGetWebRemoteConfigApi(retrofit));
  }
}
