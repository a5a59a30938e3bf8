/*
 * Builds TicketsAccountUpdateUserViewModel instances from six providers. These supply the idfm
 * get-user use case, the picture manager, the user info update use case, the birthdate get and set
 * use cases, and the coroutine context provider. Unlike the completion factory, it takes no
 * cache-invalidation use case and orders the parameters differently, starting with the get-user
 * use case and ending with the context provider. create stores the providers, and get resolves
 * them and passes them to newInstance.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase;
import fr.galrotec.domain.tickets.usecases.account.GetUserBirthdateUseCase;
import fr.galrotec.domain.tickets.usecases.account.SetUserBirthdateUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager;
import fr.galrotec.feature.tickets.account.usecase.UpdateUserInfoUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsAccountUpdateUserViewModel_Factory implements Factory<TicketsAccountUpdateUserViewModel> {
  /**
   * Comes first in this factory's order, which must match TicketsAccountUpdateUserViewModel's
   * constructor rather than the completion factory's.
   */
  private final Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider;

  private final Provider<TicketsPictureManager> pictureManagerProvider;

  private final Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider;

  private final Provider<GetUserBirthdateUseCase> getUserBirthdateUseCaseProvider;

  private final Provider<SetUserBirthdateUseCase> setUserBirthdateUseCaseProvider;

  /**
   * Declared last here, whereas the completion factory puts the context provider second.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  /**
   * Only stores the providers. Resolution waits until get, so building the factory has no side
   * effects on the dependencies.
   */
  public TicketsAccountUpdateUserViewModel_Factory(
      Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider,
      Provider<TicketsPictureManager> pictureManagerProvider,
      Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider,
      Provider<GetUserBirthdateUseCase> getUserBirthdateUseCaseProvider,
      Provider<SetUserBirthdateUseCase> setUserBirthdateUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.idfmGetUserUseCaseProvider = idfmGetUserUseCaseProvider;
    this.pictureManagerProvider = pictureManagerProvider;
    this.updateUserInfoUseCaseProvider = updateUserInfoUseCaseProvider;
    this.getUserBirthdateUseCaseProvider = getUserBirthdateUseCaseProvider;
    this.setUserBirthdateUseCaseProvider = setUserBirthdateUseCaseProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public TicketsAccountUpdateUserViewModel get() {
    // Calls get on all six providers in declaration order each time. If one throws, the view model
    // is not constructed and the remaining providers are not called.
    return newInstance(idfmGetUserUseCaseProvider.get(), pictureManagerProvider.get(), updateUserInfoUseCaseProvider.get(), getUserBirthdateUseCaseProvider.get(), setUserBirthdateUseCaseProvider.get(), coroutineContextProviderProvider.get());
  }

  /**
   * Static wrapper over the constructor that keeps the same argument order. It validates nothing,
   * so a null provider surfaces only when get runs.
   */
  public static TicketsAccountUpdateUserViewModel_Factory create(
      Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider,
      Provider<TicketsPictureManager> pictureManagerProvider,
      Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider,
      Provider<GetUserBirthdateUseCase> getUserBirthdateUseCaseProvider,
      Provider<SetUserBirthdateUseCase> setUserBirthdateUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new TicketsAccountUpdateUserViewModel_Factory(idfmGetUserUseCaseProvider, pictureManagerProvider, updateUserInfoUseCaseProvider, getUserBirthdateUseCaseProvider, setUserBirthdateUseCaseProvider, coroutineContextProviderProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, bypassing the providers.
   */
  public static TicketsAccountUpdateUserViewModel newInstance(IdfmGetUserUseCase idfmGetUserUseCase,
      TicketsPictureManager pictureManager, UpdateUserInfoUseCase updateUserInfoUseCase,
      GetUserBirthdateUseCase getUserBirthdateUseCase, SetUserBirthdateUseCase setUserBirthdateUseCase,
      CoroutineContextProvider coroutineContextProvider) {
    // Passes the arguments to the constructor by position. The six types are distinct, so a
    // reordering here would fail to compile.
    return new TicketsAccountUpdateUserViewModel(idfmGetUserUseCase, pictureManager, updateUserInfoUseCase, getUserBirthdateUseCase, setUserBirthdateUseCase, coroutineContextProvider);
  }
}
