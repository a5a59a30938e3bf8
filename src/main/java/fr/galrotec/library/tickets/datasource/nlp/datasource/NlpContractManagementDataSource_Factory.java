/*
 * Creates NlpContractManagementDataSource instances for Dagger from a
 * TicketsNlpGetUserContractsApi provider. This is the same API type that
 * NlpUserContractsDataSource_Factory takes. create stores the provider, and get fetches an API
 * from it on every call and forwards it to newInstance. The data source is built anew each time,
 * since the factory itself holds no instance.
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
public final class NlpContractManagementDataSource_Factory implements Factory<NlpContractManagementDataSource> {
  private final Provider<TicketsNlpGetUserContractsApi> apiProvider;

  /**
   * Private constructor; create is the way to build one.
   */
  private NlpContractManagementDataSource_Factory(
      Provider<TicketsNlpGetUserContractsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NlpContractManagementDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static NlpContractManagementDataSource_Factory create(
      Provider<TicketsNlpGetUserContractsApi> apiProvider) {
    return new NlpContractManagementDataSource_Factory(apiProvider);
  }

  /**
   * Lets callers build the data source straight from an API object, skipping the provider.
   */
  public static NlpContractManagementDataSource newInstance(TicketsNlpGetUserContractsApi api) {
    return new NlpContractManagementDataSource(api);
  }
}
