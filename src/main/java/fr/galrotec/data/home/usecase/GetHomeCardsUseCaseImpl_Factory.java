/*
 * Produces GetHomeCardsUseCaseImpl objects from a home card repository provider and a coroutine
 * context provider. create stores both providers, and get resolves them in that order and forwards
 * the values to newInstance, which invokes the constructor. Nothing is cached, so two get calls
 * build two distinct use cases.
 */
package fr.galrotec.data.home.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.home.repository.HomeCardRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetHomeCardsUseCaseImpl_Factory implements Factory<GetHomeCardsUseCaseImpl> {
  private final Provider<HomeCardRepository> homeCardRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private GetHomeCardsUseCaseImpl_Factory(
      Provider<HomeCardRepository> homeCardRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.homeCardRepositoryProvider = homeCardRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetHomeCardsUseCaseImpl get() {
    // Neither provider is checked for null when the factory is built, so a missing one only
    // surfaces here as a NullPointerException.
    return newInstance(homeCardRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static GetHomeCardsUseCaseImpl_Factory create(
      Provider<HomeCardRepository> homeCardRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetHomeCardsUseCaseImpl_Factory(homeCardRepositoryProvider, coroutineContextProvider);
  }

  // Lets callers that already hold both dependencies build the use case without going through
  // providers.
  public static GetHomeCardsUseCaseImpl newInstance(HomeCardRepository homeCardRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetHomeCardsUseCaseImpl(homeCardRepository, coroutineContextProvider);
  }
}
