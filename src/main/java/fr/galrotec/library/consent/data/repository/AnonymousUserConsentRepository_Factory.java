/*
 * Builds AnonymousUserConsentRepository instances from five dependency providers. create() only
 * stores the providers, and nothing is built until get() is called. get() pulls one value from
 * each provider and passes them to newInstance(), which calls the repository constructor. Callers
 * that already hold the five dependencies can call newInstance() directly and bypass the
 * providers.
 */
package fr.galrotec.library.consent.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.BatchUserWrapper;
import fr.galrotec.library.api.bff.generated.apis.ConsentsGetDefaultConsentsApi;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnonymousUserConsentRepository_Factory implements Factory<AnonymousUserConsentRepository> {
  /**
   * Each provider field is final and set once in the constructor. The factory holds no other
   * state, so one instance can serve any number of get() calls.
   */
  private final Provider<ConsentsGetDefaultConsentsApi> consentsApiProvider;

  private final Provider<BatchUserWrapper> batchUserWrapperProvider;

  private final Provider<RemoteConsentResponseToConsentModelConverter> converterProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AnonymouslyModifiedConsentsRepository> repositoryProvider;

  private AnonymousUserConsentRepository_Factory(
      Provider<ConsentsGetDefaultConsentsApi> consentsApiProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<RemoteConsentResponseToConsentModelConverter> converterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AnonymouslyModifiedConsentsRepository> repositoryProvider) {
    this.consentsApiProvider = consentsApiProvider;
    this.batchUserWrapperProvider = batchUserWrapperProvider;
    this.converterProvider = converterProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AnonymousUserConsentRepository get() {
    // Every call asks each provider again and constructs a new repository. Whether the
    // dependencies are shared between calls depends on the bindings behind the providers. The
    // arguments follow the constructor's parameter order.
    return newInstance(consentsApiProvider.get(), batchUserWrapperProvider.get(), converterProvider.get(), coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static AnonymousUserConsentRepository_Factory create(
      Provider<ConsentsGetDefaultConsentsApi> consentsApiProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<RemoteConsentResponseToConsentModelConverter> converterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AnonymouslyModifiedConsentsRepository> repositoryProvider) {
    return new AnonymousUserConsentRepository_Factory(consentsApiProvider, batchUserWrapperProvider, converterProvider, coroutineContextProvider, repositoryProvider);
  }

  public static AnonymousUserConsentRepository newInstance(
      ConsentsGetDefaultConsentsApi consentsApi, BatchUserWrapper batchUserWrapper,
      RemoteConsentResponseToConsentModelConverter converter,
      CoroutineContextProvider coroutineContextProvider,
      AnonymouslyModifiedConsentsRepository repository) {
    return new AnonymousUserConsentRepository(consentsApi, batchUserWrapper, converter, coroutineContextProvider, repository);
  }
}
