/*
 * Builds GetContractHistoryUseCaseImpl objects for Dagger from the partners info use case, the
 * history repository and a coroutine context provider. create() keeps one provider for each, and
 * get() resolves them and forwards the values to newInstance(), which calls the constructor. Here
 * the coroutine context comes last, unlike the neighbouring use case factories where it comes
 * first.
 */
package fr.galrotec.library.tickets.data.contract.usecase;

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
public final class GetContractHistoryUseCaseImpl_Factory implements Factory<GetContractHistoryUseCaseImpl> {
  private final Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider;

  private final Provider<TicketsHistoryRepository> historyRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The parameter order here is partners info, history repository, then coroutine context.
   * create(), newInstance() and get() follow the same order.
   */
  private GetContractHistoryUseCaseImpl_Factory(
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<TicketsHistoryRepository> historyRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.partnersInfoUseCaseProvider = partnersInfoUseCaseProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetContractHistoryUseCaseImpl get() {
    // Providers are asked in argument order, so a failure in the partners info provider prevents
    // the other two from being called. Each call returns a new use case.
    return newInstance(partnersInfoUseCaseProvider.get(), historyRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static GetContractHistoryUseCaseImpl_Factory create(
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<TicketsHistoryRepository> historyRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetContractHistoryUseCaseImpl_Factory(partnersInfoUseCaseProvider, historyRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Builds the use case directly from existing objects without providers. Callers must keep the
   * coroutine context as the last argument.
   */
  public static GetContractHistoryUseCaseImpl newInstance(
      GetTicketsPartnersInfoUseCase partnersInfoUseCase,
      TicketsHistoryRepository historyRepository, CoroutineContextProvider coroutineContextProvider) {
    return new GetContractHistoryUseCaseImpl(partnersInfoUseCase, historyRepository, coroutineContextProvider);
  }
}
