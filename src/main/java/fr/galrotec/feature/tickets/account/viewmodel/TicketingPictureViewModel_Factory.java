/*
 * Builds TicketingPictureViewModel instances for Dagger. The component hands in three providers
 * once, and each get() call pulls a current value from every provider and passes them through
 * newInstance to the view model constructor. The static create and newInstance methods give
 * generated component code two entry points: it can wrap the providers in a factory, or it can
 * construct the view model directly from dependencies it has already resolved.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketingPictureManager;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketingPictureViewModel_Factory implements Factory<TicketingPictureViewModel> {
  /**
   * Each dependency is kept as a Provider rather than a value, so it is looked up only when get()
   * runs and not when the factory is built.
   */
  private final Provider<TicketingPictureManager> managerProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider;

  public TicketingPictureViewModel_Factory(Provider<TicketingPictureManager> managerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider) {
    this.managerProvider = managerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.idfmGetUserUseCaseProvider = idfmGetUserUseCaseProvider;
  }

  @Override
  public TicketingPictureViewModel get() {
    // The arguments are resolved in constructor order: manager, coroutine context provider, then
    // the user use case. The factory caches nothing, so two get() calls yield two view models
    // unless a scope wraps this factory.
    return newInstance(managerProvider.get(), coroutineContextProvider.get(), idfmGetUserUseCaseProvider.get());
  }

  public static TicketingPictureViewModel_Factory create(Provider<TicketingPictureManager> managerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider) {
    return new TicketingPictureViewModel_Factory(managerProvider, coroutineContextProvider, idfmGetUserUseCaseProvider);
  }

  public static TicketingPictureViewModel newInstance(TicketingPictureManager manager,
      CoroutineContextProvider coroutineContextProvider, IdfmGetUserUseCase idfmGetUserUseCase) {
    return new TicketingPictureViewModel(manager, coroutineContextProvider, idfmGetUserUseCase);
  }
}
