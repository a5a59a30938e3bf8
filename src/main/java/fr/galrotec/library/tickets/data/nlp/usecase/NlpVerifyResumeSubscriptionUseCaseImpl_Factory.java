/*
 * Supplies NlpVerifyResumeSubscriptionUseCaseImpl to Dagger from the current source type use case,
 * the subscription steps repository, the local tickets repository and a coroutine context
 * provider. create stores the four providers. get resolves them and passes them to newInstance in
 * constructor order. newInstance calls the constructor directly, and no instance is kept between
 * calls.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository;

/**
 * Empty scope metadata: the binding is unscoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpVerifyResumeSubscriptionUseCaseImpl_Factory implements Factory<NlpVerifyResumeSubscriptionUseCaseImpl> {
  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  /**
   * The steps repository is passed in here alongside the local repository; this is the same steps
   * repository type the update and stepper use cases receive.
   */
  private final Provider<NlpSubscriptionStepsRepository> stepsRepositoryProvider;

  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private NlpVerifyResumeSubscriptionUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<NlpSubscriptionStepsRepository> stepsRepositoryProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.stepsRepositoryProvider = stepsRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NlpVerifyResumeSubscriptionUseCaseImpl get() {
    // The order is source type, steps repository, local repository, context, matching the
    // constructor; each call queries all four providers again.
    return newInstance(currentSourceTypeUseCaseProvider.get(), stepsRepositoryProvider.get(), localRepositoryProvider.get(), contextProvider.get());
  }

  public static NlpVerifyResumeSubscriptionUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<NlpSubscriptionStepsRepository> stepsRepositoryProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new NlpVerifyResumeSubscriptionUseCaseImpl_Factory(currentSourceTypeUseCaseProvider, stepsRepositoryProvider, localRepositoryProvider, contextProvider);
  }

  /**
   * Builds directly from dependencies already resolved, for callers that bypass the providers.
   */
  public static NlpVerifyResumeSubscriptionUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      NlpSubscriptionStepsRepository stepsRepository, TicketsLocalRepository localRepository,
      CoroutineContextProvider contextProvider) {
    return new NlpVerifyResumeSubscriptionUseCaseImpl(currentSourceTypeUseCase, stepsRepository, localRepository, contextProvider);
  }
}
