/*
 * Creates TicketsPictureViewModel from three dependencies: a TicketsPictureManager, a
 * CoroutineContextProvider and an AppAuthGetUserUseCase. create() wraps the three providers in a
 * new factory. Each get() asks every provider for a value and passes the results to newInstance(),
 * which calls the constructor with them in that order. Every get() therefore returns a new view
 * model, while the providers decide whether the dependencies themselves are shared.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * Records the qualifier annotation carried by one of the constructor's injected dependencies.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsPictureViewModel_Factory implements Factory<TicketsPictureViewModel> {
  private final Provider<TicketsPictureManager> managerProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  // Private so callers must go through create(); the providers are stored as given and are only
  // read when get() runs.
  private TicketsPictureViewModel_Factory(Provider<TicketsPictureManager> managerProvider,
      Provider<CoroutineContextProvider> contextProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public TicketsPictureViewModel get() {
    // Java evaluates the arguments left to right, so the manager is requested first and the user
    // use case last.
    return newInstance(managerProvider.get(), contextProvider.get(), getUserUseCaseProvider.get());
  }

  public static TicketsPictureViewModel_Factory create(
      Provider<TicketsPictureManager> managerProvider,
      Provider<CoroutineContextProvider> contextProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    return new TicketsPictureViewModel_Factory(managerProvider, contextProvider, getUserUseCaseProvider);
  }

  public static TicketsPictureViewModel newInstance(TicketsPictureManager manager,
      CoroutineContextProvider contextProvider, AppAuthGetUserUseCase getUserUseCase) {
    return new TicketsPictureViewModel(manager, contextProvider, getUserUseCase);
  }
}
