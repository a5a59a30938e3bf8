/*
 * Supplies a RemoteConfigGetWebFileRemoteConfigApi to Dagger. Each get() resolves the qualified
 * Retrofit and passes it through the static provideGetWebFileRemoteConfigApi to
 * RemoteConfigModule.INSTANCE, which builds the API. The factory keeps only the provider, so
 * single-instance behaviour under the recorded singleton scope comes from the component.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.RemoteConfigGetWebFileRemoteConfigApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier selects the Retrofit binding this API is built from; the scope is recorded as
 * javax.inject.Singleton.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class RemoteConfigModule_ProvideGetWebFileRemoteConfigApiFactory implements Factory<RemoteConfigGetWebFileRemoteConfigApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteConfigModule_ProvideGetWebFileRemoteConfigApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteConfigGetWebFileRemoteConfigApi get() {
    // Delegates straight to the static method after resolving the Retrofit.
    return provideGetWebFileRemoteConfigApi(retrofitProvider.get());
  }

  public static RemoteConfigModule_ProvideGetWebFileRemoteConfigApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RemoteConfigModule_ProvideGetWebFileRemoteConfigApiFactory(retrofitProvider);
  }

  public static RemoteConfigGetWebFileRemoteConfigApi provideGetWebFileRemoteConfigApi(
      Retrofit retrofit) {
    // A null module result is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(RemoteConfigModule.INSTANCE.provideGetWebFileRemoteConfigApi(retrofit));
  }
}
