/*
 * Supplies the tickets catalog API to Dagger. create wraps a Retrofit provider. get pulls a
 * Retrofit from that provider on every call and hands it to the static provide method. That method
 * asks the module singleton for the API and rejects a null result.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketsCatalogApi;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class TicketsModule_ProvideGetTicketsCatalogApiFactory implements Factory<TicketsGetTicketsCatalogApi> {
  private final Provider<Retrofit> retrofitProvider;

  private TicketsModule_ProvideGetTicketsCatalogApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TicketsGetTicketsCatalogApi get() {
    // Nothing is cached here, so whether one instance is shared depends on the component that
    // holds this factory.
    return provideGetTicketsCatalogApi(retrofitProvider.get());
  }

  public static TicketsModule_ProvideGetTicketsCatalogApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TicketsModule_ProvideGetTicketsCatalogApiFactory(retrofitProvider);
  }

  public static TicketsGetTicketsCatalogApi provideGetTicketsCatalogApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideGetTicketsCatalogApi(retrofit));
  }
}
