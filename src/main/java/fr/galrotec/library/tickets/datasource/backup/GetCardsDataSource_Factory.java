/*
 * Builds GetCardsDataSource objects for Dagger from a Provider of TicketsBackupApi. Callers get
 * the factory through create. Each call to get reads the provider and builds a new data source
 * through newInstance.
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
public final class GetCardsDataSource_Factory implements Factory<GetCardsDataSource> {
  private final Provider<TicketsBackupApi> backupApi;

  private GetCardsDataSource_Factory(Provider<TicketsBackupApi> backupApi) {
    this.backupApi = backupApi;
  }

  @Override
  public GetCardsDataSource get() {
    // The provider is read on every call rather than once at construction, so a scoped binding can
    // change what each new data source receives.
    return newInstance(backupApi.get());
  }

  public static GetCardsDataSource_Factory create(Provider<TicketsBackupApi> backupApi) {
    return new GetCardsDataSource_Factory(backupApi);
  }

  public static GetCardsDataSource newInstance(TicketsBackupApi backupApi) {
    return new GetCardsDataSource(backupApi);
  }
}
