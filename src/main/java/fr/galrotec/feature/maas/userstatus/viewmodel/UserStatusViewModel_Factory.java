/*
 * Builds UserStatusViewModel instances for Dagger from two dependency providers. create wraps the
 * two providers in a new factory. Each get call pulls a value from both providers and passes them
 * to newInstance, which calls the view model constructor directly. The factory holds no state
 * besides the two providers.
 */
package fr.galrotec.feature.maas.userstatus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.GetUserFlowUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserStatusViewModel_Factory implements Factory<UserStatusViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetUserFlowUseCase> getUserFlowUseCase;

  private UserStatusViewModel_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetUserFlowUseCase> getUserFlowUseCase) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.getUserFlowUseCase = getUserFlowUseCase;
  }

  @Override
  public UserStatusViewModel get() {
    // Arguments are read in constructor order on every call, and nothing is cached here, so any
    // reuse of instances depends on how the providers themselves are scoped.
    return newInstance(coroutineContextProvider.get(), getUserFlowUseCase.get());
  }

  public static UserStatusViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetUserFlowUseCase> getUserFlowUseCase) {
    return new UserStatusViewModel_Factory(coroutineContextProvider, getUserFlowUseCase);
  }

  // Builds the view model from values already resolved, without going through providers.
  public static UserStatusViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider, GetUserFlowUseCase getUserFlowUseCase) {
    return new UserStatusViewModel(coroutineContextProvider, getUserFlowUseCase);
  }
}
