/*
 * Builds RestoreDataSource objects for Dagger from a Provider of TicketsBackupApi. Callers get the
 * factory through create. Each call to get reads the provider and builds a new data source through
 * newInstance.
 */
package fr.galrotec.library.tickets.datasource.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.backup.api.TicketsBackupApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestoreDataSource_Factory implements Factory<RestoreDataSource> {
  private final Provider<TicketsBackupApi> backupApi;

  private RestoreDataSource_Factory(Provider<TicketsBackupApi> backupApi) {
    this.backupApi = backupApi;
  }

  @Override
  public RestoreDataSource get() {
    // Nothing is cached, so each call to get returns a new RestoreDataSource. The provider decides
    // whether its TicketsBackupApi is reused.
    return newInstance(backupApi.get());
  }

  public static RestoreDataSource_Factory create(Provider<TicketsBackupApi> backupApi) {
    return new RestoreDataSource_Factory(backupApi);
  }

  public static RestoreDataSource newInstance(TicketsBackupApi backupApi) {
    return new RestoreDataSource(backupApi);
  }
}
