/*
 * Builds NlpInitSepaUseCaseImpl objects for Dagger from four dependency providers. The component
 * gets the factory through create, keeps it, and calls get each time it needs the use case. get
 * resolves every provider at that moment and passes the results to newInstance, which runs the
 * target constructor. Nothing is cached here, so each get call yields a fresh object.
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
 * The empty scope metadata means the target class carries no scope annotation. The qualifier entry
 * names a qualifier found on one of the injected parameters, so that dependency is looked up
 * through its qualified binding rather than an unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class NlpInitSepaUseCaseImpl_Factory implements Factory<NlpInitSepaUseCaseImpl> {
  /**
   * The providers are stored unresolved, so building the factory constructs none of the
   * dependencies; they are only requested inside get.
   */
  private final Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<NlpPaymentRepository> paymentRepositoryProvider;

  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  /**
   * Private, so factories come only from create.
   */
  private NlpInitSepaUseCaseImpl_Factory(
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
  public NlpInitSepaUseCaseImpl get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order. If one
    // throws, the later ones are never requested. The order must match newInstance: source type,
    // coroutine context, payment repository, user use case.
    return newInstance(
        sourceTypeUseCaseProvider.get(),
        coroutineContextProvider.get(),
        paymentRepositoryProvider.get(),
        getUserUseCaseProvider.get());
  }

  public static NlpInitSepaUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NlpPaymentRepository> paymentRepositoryProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    return new NlpInitSepaUseCaseImpl_Factory(sourceTypeUseCaseProvider, coroutineContextProvider, paymentRepositoryProvider, getUserUseCaseProvider);
  }

  /**
   * Runs the target constructor with dependencies that are already resolved, so callers can skip
   * the providers entirely.
   */
  public static NlpInitSepaUseCaseImpl newInstance(GetCurrentSourceTypeUseCase sourceTypeUseCase,
      CoroutineContextProvider coroutineContextProvider,
      NlpPaymentRepository paymentRepository, AppAuthGetUserUseCase getUserUseCase) {
    return new NlpInitSepaUseCaseImpl(sourceTypeUseCase, coroutineContextProvider, paymentRepository, getUserUseCase);
  }
}
