/*
 * Provides the user webviews API, built from the Retrofit under the BffForAccountRetrofit
 * qualifier rather than the BffKotlinRetrofit one that the ticket and transit factories use. get
 * resolves that provider on each call, and the static method delegates to the module singleton and
 * rejects null.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.UsersRequestUserWebviewsApi;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffForAccountRetrofit")
@DaggerGenerated
public final class UsersModule_ProvideRequestUserWebviewsApiFactory implements Factory<UsersRequestUserWebviewsApi> {
  /**
   * The provider is held unresolved and asked for a Retrofit on every get call, so what it returns
   * decides whether Retrofit instances are shared.
   */
  private final Provider<Retrofit> retrofitProvider;

  private UsersModule_ProvideRequestUserWebviewsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersRequestUserWebviewsApi get() {
    return provideRequestUserWebviewsApi(retrofitProvider.get());
  }

  public static UsersModule_ProvideRequestUserWebviewsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UsersModule_ProvideRequestUserWebviewsApiFactory(retrofitProvider);
  }

  public static UsersRequestUserWebviewsApi provideRequestUserWebviewsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(UsersModule.INSTANCE.provideRequestUserWebviewsApi(retrofit));
  }
}
