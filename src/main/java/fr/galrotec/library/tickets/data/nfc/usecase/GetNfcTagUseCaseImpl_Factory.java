/*
 * Supplies GetNfcTagUseCaseImpl to Dagger, wiring in an NfcTagRepository; unlike the close-tag use
 * case factory, it needs no CoroutineContextProvider. get resolves the repository provider and
 * passes the result to newInstance.
 */
package fr.galrotec.library.tickets.data.nfc.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetNfcTagUseCaseImpl_Factory implements Factory<GetNfcTagUseCaseImpl> {
  private final Provider<NfcTagRepository> nfcTagRepositoryProvider;

  private GetNfcTagUseCaseImpl_Factory(Provider<NfcTagRepository> nfcTagRepositoryProvider) {
    this.nfcTagRepositoryProvider = nfcTagRepositoryProvider;
  }

  @Override
  public GetNfcTagUseCaseImpl get() {
    // Returns a new use case on every call, because the factory keeps no instance.
    return newInstance(nfcTagRepositoryProvider.get());
  }

  public static GetNfcTagUseCaseImpl_Factory create(
      Provider<NfcTagRepository> nfcTagRepositoryProvider) {
    return new GetNfcTagUseCaseImpl_Factory(nfcTagRepositoryProvider);
  }

  /**
   * Callable without a provider when a repository is already at hand.
   */
  public static GetNfcTagUseCaseImpl newInstance(NfcTagRepository nfcTagRepository) {
    return new GetNfcTagUseCaseImpl(nfcTagRepository);
  }
}
