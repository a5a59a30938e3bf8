/*
 * Builds ConnectedUserConsentRepository from ten dependencies: two consent APIs, two converters, a
 * BatchUserWrapper, a GuidProvider, a StringPreference, an AccountDataEnvConfig, a SyncAccountJob
 * and a CoroutineContextProvider. create() stores the providers without resolving them. get()
 * resolves all ten and hands them to newInstance(), which calls the repository constructor with
 * the same argument order.
 */
package fr.galrotec.library.consent.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.BatchUserWrapper;
import fr.galrotec.library.api.bff.generated.apis.ConsentsQueryConsentsApi;
import fr.galrotec.library.api.bff.generated.apis.ConsentsUpdateConsentsApi;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.api.account.AccountDataEnvConfig;
import fr.galrotec.library.core.prefs.GuidProvider;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.core.sync.SyncAccountJob;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.prefs.PushToken")
@DaggerGenerated
public final class ConnectedUserConsentRepository_Factory implements Factory<ConnectedUserConsentRepository> {
  /**
   * The two API providers are kept apart, one for ConsentsQueryConsentsApi and one for
   * ConsentsUpdateConsentsApi. Each is resolved only when get() runs.
   */
  private final Provider<ConsentsQueryConsentsApi> queryConsentsApiProvider;

  private final Provider<ConsentsUpdateConsentsApi> updateConsentsApiProvider;

  private final Provider<BatchUserWrapper> batchUserWrapperProvider;

  private final Provider<RemoteConsentResponseToConsentModelConverter> remoteResponseConverterProvider;

  private final Provider<UserConsentsToRemoteUpdateRequestConverter> requestConverterProvider;

  /**
   * This field holds a Provider of GuidProvider, so guidProvider.get() yields the GuidProvider
   * object itself, not a GUID value.
   */
  private final Provider<GuidProvider> guidProvider;

  private final Provider<StringPreference> preferenceProvider;

  private final Provider<AccountDataEnvConfig> accountConfigProvider;

  private final Provider<SyncAccountJob> syncAccountJobProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Private so that instances come only from create(). It stores the ten providers and resolves
   * none of them.
   */
  private ConnectedUserConsentRepository_Factory(
      Provider<ConsentsQueryConsentsApi> queryConsentsApiProvider,
      Provider<ConsentsUpdateConsentsApi> updateConsentsApiProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<RemoteConsentResponseToConsentModelConverter> remoteResponseConverterProvider,
      Provider<UserConsentsToRemoteUpdateRequestConverter> requestConverterProvider,
      Provider<GuidProvider> guidProvider, Provider<StringPreference> preferenceProvider,
      Provider<AccountDataEnvConfig> accountConfigProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.queryConsentsApiProvider = queryConsentsApiProvider;
    this.updateConsentsApiProvider = updateConsentsApiProvider;
    this.batchUserWrapperProvider = batchUserWrapperProvider;
    this.remoteResponseConverterProvider = remoteResponseConverterProvider;
    this.requestConverterProvider = requestConverterProvider;
    this.guidProvider = guidProvider;
    this.preferenceProvider = preferenceProvider;
    this.accountConfigProvider = accountConfigProvider;
    this.syncAccountJobProvider = syncAccountJobProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ConnectedUserConsentRepository get() {
    // Resolves all ten providers on every call, in constructor parameter order, and builds a new
    // repository each time. If any provider throws, no repository is built and the exception
    // propagates to the caller.
    return newInstance(queryConsentsApiProvider.get(), updateConsentsApiProvider.get(), batchUserWrapperProvider.get(), remoteResponseConverterProvider.get(), requestConverterProvider.get(), guidProvider.get(), preferenceProvider.get(), accountConfigProvider.get(), syncAccountJobProvider.get(), coroutineContextProvider.get());
  }

  /**
   * Takes providers rather than values, so resolution is deferred to each get() call.
   */
  public static ConnectedUserConsentRepository_Factory create(
      Provider<ConsentsQueryConsentsApi> queryConsentsApiProvider,
      Provider<ConsentsUpdateConsentsApi> updateConsentsApiProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<RemoteConsentResponseToConsentModelConverter> remoteResponseConverterProvider,
      Provider<UserConsentsToRemoteUpdateRequestConverter> requestConverterProvider,
      Provider<GuidProvider> guidProvider, Provider<StringPreference> preferenceProvider,
      Provider<AccountDataEnvConfig> accountConfigProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ConnectedUserConsentRepository_Factory(queryConsentsApiProvider, updateConsentsApiProvider, batchUserWrapperProvider, remoteResponseConverterProvider, requestConverterProvider, guidProvider, preferenceProvider, accountConfigProvider, syncAccountJobProvider, coroutineContextProvider);
  }

  /**
   * Builds the repository directly from already-resolved dependencies without touching any
   * provider; get() delegates here.
   */
  public static ConnectedUserConsentRepository newInstance(
      ConsentsQueryConsentsApi queryConsentsApi, ConsentsUpdateConsentsApi updateConsentsApi,
      BatchUserWrapper batchUserWrapper,
      RemoteConsentResponseToConsentModelConverter remoteResponseConverter,
      UserConsentsToRemoteUpdateRequestConverter requestConverter, GuidProvider guidProvider,
      StringPreference preference, AccountDataEnvConfig accountConfig,
      SyncAccountJob syncAccountJob, CoroutineContextProvider coroutineContextProvider) {
    return new ConnectedUserConsentRepository(queryConsentsApi, updateConsentsApi, batchUserWrapper, remoteResponseConverter, requestConverter, guidProvider, preference, accountConfig, syncAccountJob, coroutineContextProvider);
  }
}
