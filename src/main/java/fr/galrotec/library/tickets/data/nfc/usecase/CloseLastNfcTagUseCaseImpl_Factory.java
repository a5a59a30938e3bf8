/*
 * Assembles CloseLastNfcTagUseCaseImpl for Dagger from two providers, one for a
 * CoroutineContextProvider and one for an NfcTagRepository, both fixed when create builds the
 * factory. Each get call resolves both providers and passes the values to newInstance in
 * constructor order, so every call yields a new use case.
 */
package fr.galrotec.library.tickets.data.nfc.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloseLastNfcTagUseCaseImpl_Factory implements Factory<CloseLastNfcTagUseCaseImpl> {
  /**
   * Despite its name, this field holds a Provider wrapper, not the CoroutineContextProvider
   * itself; get unwraps it.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<NfcTagRepository> nfcTagRepositoryProvider;

  private CloseLastNfcTagUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NfcTagRepository> nfcTagRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.nfcTagRepositoryProvider = nfcTagRepositoryProvider;
  }

  @Override
  public CloseLastNfcTagUseCaseImpl get() {
    // The arguments must stay in the order the constructor declares them: context provider first,
    // repository second.
    return newInstance(coroutineContextProvider.get(), nfcTagRepositoryProvider.get());
  }

  public static CloseLastNfcTagUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NfcTagRepository> nfcTagRepositoryProvider) {
    return new CloseLastNfcTagUseCaseImpl_Factory(coroutineContextProvider, nfcTagRepositoryProvider);
  }

  public static CloseLastNfcTagUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      NfcTagRepository nfcTagRepository) {
    return new CloseLastNfcTagUseCaseImpl(coroutineContextProvider, nfcTagRepository);
  }
}
