/*
 * Builds GetCalypsoIdUseCaseImpl for Dagger by combining a CoroutineContextProvider with an
 * NfcRepository. create captures a provider for each, get resolves both again on every call, and
 * newInstance calls the constructor.
 */
package fr.galrotec.library.tickets.data.nfc.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;

/**
 * Unscoped and unqualified, so every get produces a separate use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCalypsoIdUseCaseImpl_Factory implements Factory<GetCalypsoIdUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  private GetCalypsoIdUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public GetCalypsoIdUseCaseImpl get() {
    // The coroutine context provider is resolved before the repository, matching the order of the
    // constructor parameters.
    return newInstance(coroutineContextProvider.get(), nfcRepositoryProvider.get());
  }

  public static GetCalypsoIdUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    return new GetCalypsoIdUseCaseImpl_Factory(coroutineContextProvider, nfcRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and need no providers.
   */
  public static GetCalypsoIdUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      NfcRepository nfcRepository) {
    return new GetCalypsoIdUseCaseImpl(coroutineContextProvider, nfcRepository);
  }
}
