/*
 * Creates TicketingPictureManager for Dagger from four dependencies: a user use case, a
 * remote-config helper, a picture repository and a coroutine context provider. Each is held as a
 * Provider and resolved only when get() runs, then passed by position through newInstance to the
 * constructor. The binding carries Singleton scope metadata, so the component may reuse one
 * manager, while get() itself builds a new one on each call.
 */
package fr.galrotec.feature.tickets.account.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.account.repository.TicketsPictureRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketingPictureManager_Factory implements Factory<TicketingPictureManager> {
  /**
   * All four dependencies are stored as Providers, not resolved objects, so constructing the
   * factory fetches nothing and each get() asks for fresh values.
   */
  private final Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  private final Provider<TicketsPictureRepository> ticketingPictureRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  public TicketingPictureManager_Factory(Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsPictureRepository> ticketingPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.idfmGetUserUseCaseProvider = idfmGetUserUseCaseProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
    this.ticketingPictureRepositoryProvider = ticketingPictureRepositoryProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public TicketingPictureManager get() {
    // The providers are called left to right, in the constructor's parameter order. If any of them
    // throws, no manager is built and the exception reaches the caller of get().
    return newInstance(idfmGetUserUseCaseProvider.get(), ticketsRemoteConfigHelperProvider.get(), ticketingPictureRepositoryProvider.get(), coroutineContextProviderProvider.get());
  }

  public static TicketingPictureManager_Factory create(
      Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsPictureRepository> ticketingPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new TicketingPictureManager_Factory(idfmGetUserUseCaseProvider, ticketsRemoteConfigHelperProvider, ticketingPictureRepositoryProvider, coroutineContextProviderProvider);
  }

  /**
   * The parameter order must match TicketingPictureManager's constructor. The name
   * ticketingPictureRepository holds a TicketsPictureRepository, so when rewiring, go by the type
   * and not by the name.
   */
  public static TicketingPictureManager newInstance(IdfmGetUserUseCase idfmGetUserUseCase,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper,
      TicketsPictureRepository ticketingPictureRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new TicketingPictureManager(idfmGetUserUseCase, ticketsRemoteConfigHelper, ticketingPictureRepository, coroutineContextProvider);
  }
}
