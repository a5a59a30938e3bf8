/*
 * Creates GetTicketsPartnersInfoUseCaseImpl instances from a coroutine context provider and a
 * PartnersInfoRepository provider. create keeps both providers. get resolves them and forwards the
 * values to newInstance, which invokes the constructor, and no instance is kept between calls.
 */
package fr.galrotec.library.tickets.data.info.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.info.repository.PartnersInfoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTicketsPartnersInfoUseCaseImpl_Factory implements Factory<GetTicketsPartnersInfoUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Typed to the PartnersInfoRepository interface, so this factory does not choose which
   * implementation is injected.
   */
  private final Provider<PartnersInfoRepository> repositoryProvider;

  private GetTicketsPartnersInfoUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PartnersInfoRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTicketsPartnersInfoUseCaseImpl get() {
    // The context provider comes first and the repository second, matching the constructor.
    // Because the two types differ, a swapped order would not compile.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static GetTicketsPartnersInfoUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PartnersInfoRepository> repositoryProvider) {
    return new GetTicketsPartnersInfoUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  public static GetTicketsPartnersInfoUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, PartnersInfoRepository repository) {
    return new GetTicketsPartnersInfoUseCaseImpl(coroutineContextProvider, repository);
  }
}
