/*
 * Builds AssociateDataSource objects for Dagger from a Provider of TicketsAccountBackupApi.
 * Callers get the factory through create. Each call to get reads the provider and builds a new
 * data source through newInstance.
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
public final class AssociateDataSource_Factory implements Factory<AssociateDataSource> {
  private final Provider<TicketsAccountBackupApi> accountBackupApi;

  private AssociateDataSource_Factory(Provider<TicketsAccountBackupApi> accountBackupApi) {
    this.accountBackupApi = accountBackupApi;
  }

  @Override
  public AssociateDataSource get() {
    // No instance is kept, so two calls to get give two distinct AssociateDataSource objects. They
    // may still share one API object if the provider returns the same one.
    return newInstance(accountBackupApi.get());
  }

  public static AssociateDataSource_Factory create(
      Provider<TicketsAccountBackupApi> accountBackupApi) {
    return new AssociateDataSource_Factory(accountBackupApi);
  }

  public static AssociateDataSource newInstance(TicketsAccountBackupApi accountBackupApi) {
    return new AssociateDataSource(accountBackupApi);
  }
}
