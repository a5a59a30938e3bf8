/*
 * Produces NlpRefreshIbansUseCaseImpl objects for Dagger. The factory holds four providers: source
 * type, coroutine context, payment repository and authenticated user. Its only instances come from
 * create. Every get call resolves all four and forwards them, in constructor order, to
 * newInstance. The result is a new use case each time, since this class caches nothing.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nlp.repository.NlpPaymentRepository;

/**
 * No scope annotation is recorded for the target. The qualifier string marks one injected
 * parameter as bound under that qualifier, so the component must supply it from the matching
 * qualified binding.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class NlpRefreshIbansUseCaseImpl_Factory implements Factory<NlpRefreshIbansUseCaseImpl> {
  /**
   * All four providers stay unresolved while stored; construction of the dependencies is deferred
   * to each get call.
   */
  private final Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<NlpPaymentRepository> paymentRepositoryProvider;

  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  /**
   * Private, so create is the only way to build this factory.
   */
  private NlpRefreshIbansUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NlpPaymentRepository> paymentRepositoryProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    this.sourceTypeUseCaseProvider = sourceTypeUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public NlpRefreshIbansUseCaseImpl get() {
    // The arguments are evaluated left to right, so a failure in an earlier provider stops the
    // later ones from being asked. Their order must stay aligned with newInstance.
    return newInstance(
        sourceTypeUseCaseProvider.get(),
        coroutineContextProvider.get(),
        paymentRepositoryProvider.get(),
        getUserUseCaseProvider.get());
  }

  public static NlpRefreshIbansUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NlpPaymentRepository> paymentRepositoryProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    return new NlpRefreshIbansUseCaseImpl_Factory(sourceTypeUseCaseProvider, coroutineContextProvider, paymentRepositoryProvider, getUserUseCaseProvider);
  }

  /**
   * Lets callers build the use case from ready-made dependencies without any provider involved.
   */
  public static NlpRefreshIbansUseCaseImpl newInstance(GetCurrentSourceTypeUseCase sourceTypeUseCase,
      CoroutineContextProvider coroutineContextProvider,
      NlpPaymentRepository paymentRepository, AppAuthGetUserUseCase getUserUseCase) {
    return new NlpRefreshIbansUseCaseImpl(sourceTypeUseCase, coroutineContextProvider, paymentRepository, getUserUseCase);
  }
}
