/*
 * Supplies GetPurchaseHistoryUseCaseImpl instances by combining a partners info use case, a
 * TicketsHistoryRepository and a CoroutineContextProvider. create wraps the three providers. get
 * resolves them and passes the values to newInstance, which calls the use case constructor. The
 * factory holds no built instance, so each get returns a new use case.
 */
package fr.galrotec.library.tickets.data.history.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.history.repository.TicketsHistoryRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPurchaseHistoryUseCaseImpl_Factory implements Factory<GetPurchaseHistoryUseCaseImpl> {
  private final Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider;

  private final Provider<TicketsHistoryRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private GetPurchaseHistoryUseCaseImpl_Factory(
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<TicketsHistoryRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.partnersInfoUseCaseProvider = partnersInfoUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetPurchaseHistoryUseCaseImpl get() {
    // All three providers are resolved on every call. A repository provider that creates new
    // values will therefore give each use case its own repository.
    return newInstance(partnersInfoUseCaseProvider.get(), repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static GetPurchaseHistoryUseCaseImpl_Factory create(
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<TicketsHistoryRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetPurchaseHistoryUseCaseImpl_Factory(partnersInfoUseCaseProvider, repositoryProvider, coroutineContextProvider);
  }

  /**
   * Argument order must match the use case constructor: partners info use case, then repository,
   * then context provider.
   */
  public static GetPurchaseHistoryUseCaseImpl newInstance(
      GetTicketsPartnersInfoUseCase partnersInfoUseCase, TicketsHistoryRepository repository,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetPurchaseHistoryUseCaseImpl(partnersInfoUseCase, repository, coroutineContextProvider);
  }
}
