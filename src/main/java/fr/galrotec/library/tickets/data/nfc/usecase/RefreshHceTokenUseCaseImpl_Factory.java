/*
 * Supplies RefreshHceTokenUseCaseImpl to Dagger with the same two dependencies as the Calypso ID
 * factory: a CoroutineContextProvider and an NfcRepository. create stores a provider for each, and
 * get resolves both on every call and forwards them to newInstance, which runs the constructor.
 */
package fr.galrotec.library.tickets.data.nfc.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefreshHceTokenUseCaseImpl_Factory implements Factory<RefreshHceTokenUseCaseImpl> {
  /**
   * Holds a Provider rather than the context provider itself; get unwraps it.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  private RefreshHceTokenUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public RefreshHceTokenUseCaseImpl get() {
    // The argument order mirrors the constructor: context provider, then repository.
    return newInstance(coroutineContextProvider.get(), nfcRepositoryProvider.get());
  }

  public static RefreshHceTokenUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NfcRepository> nfcRepositoryProvider) {
    // Static entry point for obtaining the factory, since its constructor is private.
    return new RefreshHceTokenUseCaseImpl_Factory(coroutineContextProvider, nfcRepositoryProvider);
  }

  public static RefreshHceTokenUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, NfcRepository nfcRepository) {
    return new RefreshHceTokenUseCaseImpl(coroutineContextProvider, nfcRepository);
  }
}
