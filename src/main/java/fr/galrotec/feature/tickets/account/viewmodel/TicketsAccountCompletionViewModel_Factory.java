/*
 * Builds TicketsAccountCompletionViewModel instances from seven providers. These supply the
 * picture manager, the coroutine context provider, the idfm get-user and invalidate-cache use
 * cases, the user info update use case, and the birthdate get and set use cases. The graph stores
 * the providers once through create. Each get call resolves all seven and passes them to
 * newInstance, which forwards them to the constructor. The constructor, create, get and
 * newInstance all list the dependencies in the same order.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase;
import fr.galrotec.domain.idfmconnect.usecases.IdfmInvalidateUserCacheUseCase;
import fr.galrotec.domain.tickets.usecases.account.GetUserBirthdateUseCase;
import fr.galrotec.domain.tickets.usecases.account.SetUserBirthdateUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager;
import fr.galrotec.feature.tickets.account.usecase.UpdateUserInfoUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsAccountCompletionViewModel_Factory implements Factory<TicketsAccountCompletionViewModel> {
  /**
   * The picture manager comes first here, while TicketsAccountUpdateUserViewModel_Factory puts the
   * idfm get-user use case first. Keep each factory aligned with its own view model's constructor.
   */
  private final Provider<TicketsPictureManager> pictureManagerProvider;

  /**
   * Holds a provider of the CoroutineContextProvider object itself. Calling get on it yields that
   * object, which is passed on unchanged.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider;

  /**
   * Present in this factory but absent from the update-user factory, so this is the only shown
   * view model that receives the invalidate-cache use case.
   */
  private final Provider<IdfmInvalidateUserCacheUseCase> idfmInvalidateUserCacheUseCaseProvider;

  private final Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider;

  private final Provider<GetUserBirthdateUseCase> getUserBirthdateUseCaseProvider;

  /**
   * Last of the seven, matching the final parameter of both create and newInstance.
   */
  private final Provider<SetUserBirthdateUseCase> setUserBirthdateUseCaseProvider;

  /**
   * Stores the seven providers without resolving any of them. Nothing is looked up until get is
   * called.
   */
  public TicketsAccountCompletionViewModel_Factory(
      Provider<TicketsPictureManager> pictureManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider,
      Provider<IdfmInvalidateUserCacheUseCase> idfmInvalidateUserCacheUseCaseProvider,
      Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider,
      Provider<GetUserBirthdateUseCase> getUserBirthdateUseCaseProvider,
      Provider<SetUserBirthdateUseCase> setUserBirthdateUseCaseProvider) {
    this.pictureManagerProvider = pictureManagerProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.idfmGetUserUseCaseProvider = idfmGetUserUseCaseProvider;
    this.idfmInvalidateUserCacheUseCaseProvider = idfmInvalidateUserCacheUseCaseProvider;
    this.updateUserInfoUseCaseProvider = updateUserInfoUseCaseProvider;
    this.getUserBirthdateUseCaseProvider = getUserBirthdateUseCaseProvider;
    this.setUserBirthdateUseCaseProvider = setUserBirthdateUseCaseProvider;
  }

  @Override
  public TicketsAccountCompletionViewModel get() {
    // Resolves the providers in field order, from the picture manager through to the birthdate
    // setter. If any of them throws, construction stops and no view model exists. Each call yields
    // a new view model, though whether the dependencies are shared depends on the providers' own
    // scoping.
    return newInstance(pictureManagerProvider.get(), coroutineContextProviderProvider.get(), idfmGetUserUseCaseProvider.get(), idfmInvalidateUserCacheUseCaseProvider.get(), updateUserInfoUseCaseProvider.get(), getUserBirthdateUseCaseProvider.get(), setUserBirthdateUseCaseProvider.get());
  }

  /**
   * Static entry point that takes the providers in constructor order and wraps them with no
   * checks. A null provider fails only when get reaches it.
   */
  public static TicketsAccountCompletionViewModel_Factory create(
      Provider<TicketsPictureManager> pictureManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<IdfmGetUserUseCase> idfmGetUserUseCaseProvider,
      Provider<IdfmInvalidateUserCacheUseCase> idfmInvalidateUserCacheUseCaseProvider,
      Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider,
      Provider<GetUserBirthdateUseCase> getUserBirthdateUseCaseProvider,
      Provider<SetUserBirthdateUseCase> setUserBirthdateUseCaseProvider) {
    return new TicketsAccountCompletionViewModel_Factory(pictureManagerProvider, coroutineContextProviderProvider, idfmGetUserUseCaseProvider, idfmInvalidateUserCacheUseCaseProvider, updateUserInfoUseCaseProvider, getUserBirthdateUseCaseProvider, setUserBirthdateUseCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding all seven can build the view
   * model directly without any providers.
   */
  public static TicketsAccountCompletionViewModel newInstance(
      TicketsPictureManager pictureManager, CoroutineContextProvider coroutineContextProvider,
      IdfmGetUserUseCase idfmGetUserUseCase, IdfmInvalidateUserCacheUseCase idfmInvalidateUserCacheUseCase,
      UpdateUserInfoUseCase updateUserInfoUseCase, GetUserBirthdateUseCase getUserBirthdateUseCase,
      SetUserBirthdateUseCase setUserBirthdateUseCase) {
    // Forwards the arguments positionally. All seven types differ, so passing them in the wrong
    // order fails to compile rather than silently swapping values.
    return new TicketsAccountCompletionViewModel(pictureManager, coroutineContextProvider, idfmGetUserUseCase, idfmInvalidateUserCacheUseCase, updateUserInfoUseCase, getUserBirthdateUseCase, setUserBirthdateUseCase);
  }
}
