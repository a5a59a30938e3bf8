/*
 * Creates NlpUserContractsDataSource instances for Dagger from a TicketsNlpGetUserContractsApi
 * provider. NlpContractManagementDataSource_Factory takes that same API type. create stores the
 * provider, and get pulls an API on each call and hands it to newInstance. A new data source is
 * built every time, since no instance is kept.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserContractsApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpUserContractsDataSource_Factory implements Factory<NlpUserContractsDataSource> {
  private final Provider<TicketsNlpGetUserContractsApi> apiProvider;

  /**
   * Private; obtain the factory through create.
   */
  private NlpUserContractsDataSource_Factory(Provider<TicketsNlpGetUserContractsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NlpUserContractsDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static NlpUserContractsDataSource_Factory create(
      Provider<TicketsNlpGetUserContractsApi> apiProvider) {
    return new NlpUserContractsDataSource_Factory(apiProvider);
  }

  /**
   * Builds the data source straight from an API object without any provider.
   */
  public static NlpUserContractsDataSource newInstance(TicketsNlpGetUserContractsApi api) {
    return new NlpUserContractsDataSource(api);
  }
}
