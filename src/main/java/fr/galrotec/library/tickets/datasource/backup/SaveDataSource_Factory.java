/*
 * Builds SaveDataSource objects for Dagger from a Provider of TicketsBackupApi. Callers get the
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
public final class SaveDataSource_Factory implements Factory<SaveDataSource> {
  private final Provider<TicketsBackupApi> backupApi;

  private SaveDataSource_Factory(Provider<TicketsBackupApi> backupApi) {
    this.backupApi = backupApi;
  }

  @Override
  public SaveDataSource get() {
    // A new SaveDataSource is built on every call. The API object is shared only if the provider
    // returns the same one each time.
    return newInstance(backupApi.get());
  }

  public static SaveDataSource_Factory create(Provider<TicketsBackupApi> backupApi) {
    return new SaveDataSource_Factory(backupApi);
  }

  public static SaveDataSource newInstance(TicketsBackupApi backupApi) {
    return new SaveDataSource(backupApi);
  }
}
