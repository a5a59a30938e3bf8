/*
 * Supplies TicketsBackupRepositoryImpl to Dagger from twelve providers: an API environment config,
 * the app config, an operation executor, an auth repository, a string preference, a JSON instance,
 * and six data sources for the save, restore, associate, is-associated, get-cards and blacklist
 * calls. create stores the providers, and get resolves all of them and passes the values to
 * newInstance, which calls the repository constructor. The factory keeps no instance, so each get
 * makes a new repository.
 */
package fr.galrotec.library.tickets.data.backup.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.datasource.backup.AssociateDataSource;
import fr.galrotec.library.tickets.datasource.backup.BlacklistDataSource;
import fr.galrotec.library.tickets.datasource.backup.GetCardsDataSource;
import fr.galrotec.library.tickets.datasource.backup.IsAssociatedDataSource;
import fr.galrotec.library.tickets.datasource.backup.RestoreDataSource;
import fr.galrotec.library.tickets.datasource.backup.SaveDataSource;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor;

import kotlinx.serialization.json.Json;

/**
 * The two qualifier names mark dependencies that come from specific qualified bindings rather than
 * the plain binding for their type. The scope entry is empty, so no instance is shared.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth",
    "fr.galrotec.library.tickets.data.pref.DematSupportInstalled"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsBackupRepositoryImpl_Factory implements Factory<TicketsBackupRepositoryImpl> {
  // Each field holds a provider, so the matching dependency is only resolved inside get.
  private final Provider<TicketsApiEnvConfig> apiEnvConfigProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<TicketsOperationExecutor> operationExecutorProvider;

  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  // This preference provider supplies the value that newInstance receives as
  // dematSupportInstalled.
  private final Provider<StringPreference> preferenceProvider;

  // Provides the kotlinx.serialization Json instance handed to the repository.
  private final Provider<Json> jsonProvider;

  // The six data source providers follow in the same order in every parameter list: save, restore,
  // associate, is-associated, get-cards and blacklist.
  private final Provider<SaveDataSource> saveDataSourceProvider;

  private final Provider<RestoreDataSource> restoreDataSourceProvider;

  private final Provider<AssociateDataSource> associateDataSourceProvider;

  private final Provider<IsAssociatedDataSource> isAssociatedDataSourceProvider;

  private final Provider<GetCardsDataSource> getCardsDataSourceProvider;

  private final Provider<BlacklistDataSource> blacklistDataSourceProvider;

  // Private; instances come from create only.
  private TicketsBackupRepositoryImpl_Factory(Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<TicketsOperationExecutor> operationExecutorProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<StringPreference> preferenceProvider, Provider<Json> jsonProvider,
      Provider<SaveDataSource> saveDataSourceProvider,
      Provider<RestoreDataSource> restoreDataSourceProvider,
      Provider<AssociateDataSource> associateDataSourceProvider,
      Provider<IsAssociatedDataSource> isAssociatedDataSourceProvider,
      Provider<GetCardsDataSource> getCardsDataSourceProvider,
      Provider<BlacklistDataSource> blacklistDataSourceProvider) {
    this.apiEnvConfigProvider = apiEnvConfigProvider;
    this.appConfigProvider = appConfigProvider;
    this.operationExecutorProvider = operationExecutorProvider;
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
    // These assignments only store the providers. Nothing is resolved at construction time, so
    // building the factory cannot fail on a missing dependency value.
    this.jsonProvider = jsonProvider;
    this.saveDataSourceProvider = saveDataSourceProvider;
    this.restoreDataSourceProvider = restoreDataSourceProvider;
    this.associateDataSourceProvider = associateDataSourceProvider;
    this.isAssociatedDataSourceProvider = isAssociatedDataSourceProvider;
    this.getCardsDataSourceProvider = getCardsDataSourceProvider;
    this.blacklistDataSourceProvider = blacklistDataSourceProvider;
  }

  @Override
  public TicketsBackupRepositoryImpl get() {
    // All twelve providers are read on every call, in the exact order of the repository
    // constructor's parameters.
    return newInstance(apiEnvConfigProvider.get(), appConfigProvider.get(), operationExecutorProvider.get(), appAuthRepositoryProvider.get(), preferenceProvider.get(), jsonProvider.get(), saveDataSourceProvider.get(), restoreDataSourceProvider.get(), associateDataSourceProvider.get(), isAssociatedDataSourceProvider.get(), getCardsDataSourceProvider.get(), blacklistDataSourceProvider.get());
  }

  public static TicketsBackupRepositoryImpl_Factory create(
      Provider<TicketsApiEnvConfig> apiEnvConfigProvider, Provider<AppConfig> appConfigProvider,
      Provider<TicketsOperationExecutor> operationExecutorProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<StringPreference> preferenceProvider, Provider<Json> jsonProvider,
      Provider<SaveDataSource> saveDataSourceProvider,
      Provider<RestoreDataSource> restoreDataSourceProvider,
      Provider<AssociateDataSource> associateDataSourceProvider,
      Provider<IsAssociatedDataSource> isAssociatedDataSourceProvider,
      Provider<GetCardsDataSource> getCardsDataSourceProvider,
      Provider<BlacklistDataSource> blacklistDataSourceProvider) {
    // All twelve provider types differ, so a swapped argument fails to compile rather than wiring
    // in the wrong dependency.
    return new TicketsBackupRepositoryImpl_Factory(apiEnvConfigProvider, appConfigProvider, operationExecutorProvider, appAuthRepositoryProvider, preferenceProvider, jsonProvider, saveDataSourceProvider, restoreDataSourceProvider, associateDataSourceProvider, isAssociatedDataSourceProvider, getCardsDataSourceProvider, blacklistDataSourceProvider);
  }

  // Static entry for building the repository from already resolved values, without any provider.
  public static TicketsBackupRepositoryImpl newInstance(TicketsApiEnvConfig apiEnvConfig,
      AppConfig appConfig, TicketsOperationExecutor operationExecutor,
      AppAuthRepository appAuthRepository, StringPreference dematSupportInstalled, Json json,
      SaveDataSource saveDataSource, RestoreDataSource restoreDataSource,
      AssociateDataSource associateDataSource, IsAssociatedDataSource isAssociatedDataSource,
      GetCardsDataSource getCardsDataSource, BlacklistDataSource blacklistDataSource) {
    // Passes the values straight through in the same order with no checks, so a null from any
    // provider reaches the constructor as it is.
    return new TicketsBackupRepositoryImpl(apiEnvConfig, appConfig, operationExecutor, appAuthRepository, dematSupportInstalled, json, saveDataSource, restoreDataSource, associateDataSource, isAssociatedDataSource, getCardsDataSource, blacklistDataSource);
  }
}
