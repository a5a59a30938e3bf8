/*
 * Builds IsAssociatedDataSource objects for Dagger from a Provider of TicketsAccountBackupApi, the
 * same API type used by AssociateDataSource_Factory. Callers get the factory through create. Each
 * call to get reads the provider and builds a new data source through newInstance.
 */
package fr.galrotec.library.tickets.datasource.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.backup.api.TicketsAccountBackupApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IsAssociatedDataSource_Factory implements Factory<IsAssociatedDataSource> {
  private final Provider<TicketsAccountBackupApi> accountBackupApi;

  private IsAssociatedDataSource_Factory(Provider<TicketsAccountBackupApi> accountBackupApi) {
    this.accountBackupApi = accountBackupApi;
  }

  @Override
  public IsAssociatedDataSource get() {
    // Each call to get builds a distinct IsAssociatedDataSource. Whether it shares its
    // TicketsAccountBackupApi with other data sources depends only on the provider.
    return newInstance(accountBackupApi.get());
  }

  public static IsAssociatedDataSource_Factory create(
      Provider<TicketsAccountBackupApi> accountBackupApi) {
    return new IsAssociatedDataSource_Factory(accountBackupApi);
  }

  public static IsAssociatedDataSource newInstance(TicketsAccountBackupApi accountBackupApi) {
    return new IsAssociatedDataSource(accountBackupApi);
  }
}
