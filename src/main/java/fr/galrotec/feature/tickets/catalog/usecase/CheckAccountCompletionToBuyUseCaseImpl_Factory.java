/*
 * Builds CheckAccountCompletionToBuyUseCaseImpl for Dagger from four providers. create stores the
 * providers. Each get call asks every provider for a value and hands the values to newInstance,
 * which constructs a new use case every time. The qualifier metadata records that one of these
 * dependencies is bound under the IdfmAppAuth qualifier.
 */
package fr.galrotec.feature.tickets.catalog.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class CheckAccountCompletionToBuyUseCaseImpl_Factory implements Factory<CheckAccountCompletionToBuyUseCaseImpl> {
  /**
   * Each provider is read on every get call, not once when the factory is created.
   */
  private final Provider<TicketsPictureManager> pictureManagerProvider;

  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  /**
   * Private, so instances come only from create.
   */
  private CheckAccountCompletionToBuyUseCaseImpl_Factory(
          Provider<TicketsPictureManager> pictureManagerProvider,
          Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
          Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
          Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.pictureManagerProvider = pictureManagerProvider;
    this.appAuthGetUserUseCaseProvider = appAuthGetUserUseCaseProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public CheckAccountCompletionToBuyUseCaseImpl get() {
    // Values are fetched in constructor parameter order; a provider that throws makes get fail
    // before anything is built.
    return newInstance(pictureManagerProvider.get(), appAuthGetUserUseCaseProvider.get(), isLoggedUseCaseProvider.get(), coroutineContextProviderProvider.get());
  }

  public static CheckAccountCompletionToBuyUseCaseImpl_Factory create(
      Provider<TicketsPictureManager> pictureManagerProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new CheckAccountCompletionToBuyUseCaseImpl_Factory(pictureManagerProvider, appAuthGetUserUseCaseProvider, isLoggedUseCaseProvider, coroutineContextProviderProvider);
  }

  /**
   * Builds the use case from values already in hand, with no providers involved, so it also works
   * for callers outside Dagger.
   */
  public static CheckAccountCompletionToBuyUseCaseImpl newInstance(
          TicketsPictureManager pictureManager, AppAuthGetUserUseCase appAuthGetUserUseCase,
          IsLoggedUseCase isLoggedUseCase, CoroutineContextProvider coroutineContextProvider) {
    return new CheckAccountCompletionToBuyUseCaseImpl(pictureManager, appAuthGetUserUseCase, isLoggedUseCase, coroutineContextProvider);
  }
}
