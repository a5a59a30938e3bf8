/*
 * Wires AccountConnectUseCaseImpl from twelve dependencies: auth environment config, a
 * device-connection repository, two smart-alert registration use cases, the stored AuthCredentials
 * preference, a bookmark sync scheduler and job, analytics, a kotlinx Json instance, a coroutine
 * context provider, an invalid-token handler and the Locale. get() resolves eleven of them at call
 * time and passes the Locale provider itself, so the use case reads the Locale when it needs it.
 * The constructor, create(), newInstance and the use case constructor take the parameters in the
 * same order, so adding or moving one means changing all four.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.usecases.SmartAlertAnonymousRegisterUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterUseCase;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.api.bff.auth.ConnectDeviceRepository;
import fr.galrotec.library.auth.data.model.AuthCredentials;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.config.AuthEnvConfig;
import fr.galrotec.library.core.prefs.JsonPreference;
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;

import java.util.Locale;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

/**
 * Only the credentials preference is qualified: it is the JsonPreference bound under AuthData. No
 * scope is recorded, so each get() builds a new use case.
 */
@QualifierMetadata({
    "fr.galrotec.library.auth.data.AuthDataPreferenceModule.AuthData"
})
@ScopeMetadata
@DaggerGenerated
public final class AccountConnectUseCaseImpl_Factory implements Factory<AccountConnectUseCaseImpl> {
  private final Provider<AuthEnvConfig> authEnvConfigProvider;

  private final Provider<ConnectDeviceRepository> connectDeviceRepositoryProvider;

  private final Provider<SmartAlertRegisterUseCase> smartAlertRegisterUseCaseProvider;

  private final Provider<SmartAlertAnonymousRegisterUseCase> smartAlertAnonymousRegisterUseCaseProvider;

  private final Provider<JsonPreference<AuthCredentials>> authCredentialsPreferenceProvider;

  // The scheduler and the job are separate dependencies, and each is resolved on its own at every
  // get().
  private final Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider;

  private final Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider;

  // Unlike every other field, this one is forwarded as a provider. The use case, not this factory,
  // decides when the Locale is read.
  private final Provider<Locale> localeProvider;

  public AccountConnectUseCaseImpl_Factory(Provider<AuthEnvConfig> authEnvConfigProvider,
      Provider<ConnectDeviceRepository> connectDeviceRepositoryProvider,
      Provider<SmartAlertRegisterUseCase> smartAlertRegisterUseCaseProvider,
      Provider<SmartAlertAnonymousRegisterUseCase> smartAlertAnonymousRegisterUseCaseProvider,
      Provider<JsonPreference<AuthCredentials>> authCredentialsPreferenceProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Json> jsonProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<Locale> localeProvider) {
    // These are plain assignments. Nothing is validated or resolved here, so a provider that would
    // fail is only noticed on the first get().
    this.authEnvConfigProvider = authEnvConfigProvider;
    this.connectDeviceRepositoryProvider = connectDeviceRepositoryProvider;
    this.smartAlertRegisterUseCaseProvider = smartAlertRegisterUseCaseProvider;
    this.smartAlertAnonymousRegisterUseCaseProvider = smartAlertAnonymousRegisterUseCaseProvider;
    this.authCredentialsPreferenceProvider = authCredentialsPreferenceProvider;
    this.syncBookmarksJobSchedulerProvider = syncBookmarksJobSchedulerProvider;
    this.syncBookmarkStationsJobProvider = syncBookmarkStationsJobProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.jsonProvider = jsonProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.invalidAuthTokenHandlerProvider = invalidAuthTokenHandlerProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public AccountConnectUseCaseImpl get() {
    // Java evaluates these arguments left to right, so the providers are called in declaration
    // order. If one throws, the later ones are never called and no use case is created.
    // localeProvider is passed without get() because newInstance takes a Provider<Locale>.
    return newInstance(authEnvConfigProvider.get(), connectDeviceRepositoryProvider.get(), smartAlertRegisterUseCaseProvider.get(), smartAlertAnonymousRegisterUseCaseProvider.get(), authCredentialsPreferenceProvider.get(), syncBookmarksJobSchedulerProvider.get(), syncBookmarkStationsJobProvider.get(), analyticsManagerProvider.get(), jsonProvider.get(), coroutineContextProvider.get(), invalidAuthTokenHandlerProvider.get(), localeProvider);
  }

  public static AccountConnectUseCaseImpl_Factory create(
      Provider<AuthEnvConfig> authEnvConfigProvider,
      Provider<ConnectDeviceRepository> connectDeviceRepositoryProvider,
      Provider<SmartAlertRegisterUseCase> smartAlertRegisterUseCaseProvider,
      Provider<SmartAlertAnonymousRegisterUseCase> smartAlertAnonymousRegisterUseCaseProvider,
      Provider<JsonPreference<AuthCredentials>> authCredentialsPreferenceProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Json> jsonProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<Locale> localeProvider) {
    // Stores the providers without calling any of them, so no dependency is resolved until get().
    return new AccountConnectUseCaseImpl_Factory(authEnvConfigProvider, connectDeviceRepositoryProvider, smartAlertRegisterUseCaseProvider, smartAlertAnonymousRegisterUseCaseProvider, authCredentialsPreferenceProvider, syncBookmarksJobSchedulerProvider, syncBookmarkStationsJobProvider, analyticsManagerProvider, jsonProvider, coroutineContextProvider, invalidAuthTokenHandlerProvider, localeProvider);
  }

  // Calls the constructor directly with already resolved objects plus the Locale provider,
  // bypassing the stored providers. Because the parameter is Provider<Locale>, direct callers must
  // supply a provider, not a Locale.
  public static AccountConnectUseCaseImpl newInstance(AuthEnvConfig authEnvConfig,
      ConnectDeviceRepository connectDeviceRepository,
      SmartAlertRegisterUseCase smartAlertRegisterUseCase,
      SmartAlertAnonymousRegisterUseCase smartAlertAnonymousRegisterUseCase,
      JsonPreference<AuthCredentials> authCredentialsPreference,
      SyncBookmarksJobScheduler syncBookmarksJobScheduler,
      SyncBookmarkStationsJob syncBookmarkStationsJob, AnalyticsManager analyticsManager,
      Json json, CoroutineContextProvider coroutineContextProvider,
      IsInvalidAuthTokenHandler invalidAuthTokenHandler, Provider<Locale> localeProvider) {
    return new AccountConnectUseCaseImpl(authEnvConfig, connectDeviceRepository, smartAlertRegisterUseCase, smartAlertAnonymousRegisterUseCase, authCredentialsPreference, syncBookmarksJobScheduler, syncBookmarkStationsJob, analyticsManager, json, coroutineContextProvider, invalidAuthTokenHandler, localeProvider);
  }
}
