/*
 * Supplies GetUserInfoDataSource objects to Dagger. The factory keeps the user-info API provider
 * it was created with, asks it for an API on each get, and passes that API to the constructor
 * through newInstance. A fresh data source comes back on every call, because no instance is
 * stored.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserInfoApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserInfoDataSource_Factory implements Factory<GetUserInfoDataSource> {
  private final Provider<TicketsNlpGetUserInfoApi> apiProvider;

  /**
   * Reached only from create, which is the public entry point.
   */
  private GetUserInfoDataSource_Factory(Provider<TicketsNlpGetUserInfoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetUserInfoDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static GetUserInfoDataSource_Factory create(
      Provider<TicketsNlpGetUserInfoApi> apiProvider) {
    return new GetUserInfoDataSource_Factory(apiProvider);
  }

  /**
   * Also usable directly when the API instance is already at hand.
   */
  public static GetUserInfoDataSource newInstance(TicketsNlpGetUserInfoApi api) {
    return new GetUserInfoDataSource(api);
  }
}
