/*
 * Supplies CreateTap2UseAccountDataSource objects built around a TicketsAccountBackupApi taken
 * from a single provider. create wraps the provider, get() resolves the API, and newInstance calls
 * the constructor with it.
 */
package fr.galrotec.library.tickets.datasource.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.backup.api.TicketsAccountBackupApi;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateTap2UseAccountDataSource_Factory implements Factory<CreateTap2UseAccountDataSource> {
  private final Provider<TicketsAccountBackupApi> accountBackupApiProvider;

  public CreateTap2UseAccountDataSource_Factory(
      Provider<TicketsAccountBackupApi> accountBackupApiProvider) {
    this.accountBackupApiProvider = accountBackupApiProvider;
  }

  @Override
  public CreateTap2UseAccountDataSource get() {
    // The API is looked up on each call rather than when the factory is built, so the provider is
    // only consulted when a data source is requested.
    return newInstance(accountBackupApiProvider.get());
  }

  public static CreateTap2UseAccountDataSource_Factory create(
      Provider<TicketsAccountBackupApi> accountBackupApiProvider) {
    return new CreateTap2UseAccountDataSource_Factory(accountBackupApiProvider);
  }

  public static CreateTap2UseAccountDataSource newInstance(TicketsAccountBackupApi accountBackupApi) {
    return new CreateTap2UseAccountDataSource(accountBackupApi);
  }
}
