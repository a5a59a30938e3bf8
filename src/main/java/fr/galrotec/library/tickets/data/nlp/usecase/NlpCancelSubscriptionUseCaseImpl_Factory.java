/*
 * Assembles NlpCancelSubscriptionUseCaseImpl from five collaborators: the current source type
 * lookup, the user subscriptions repository, the local tickets repository, the subscription steps
 * repository and a coroutine context provider. Create stores one provider per collaborator, and
 * every get resolves all five in constructor order and forwards them to newInstance. Nothing is
 * memoised, so two get calls produce two separate use case objects.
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
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpCancelSubscriptionUseCaseImpl_Factory implements Factory<NlpCancelSubscriptionUseCaseImpl> {
  // The field order mirrors the use case constructor's parameters, and all five providers are
  // resolved together on each get.
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository;

  private final Provider<TicketsLocalRepository> ticketsLocalRepository;

  private final Provider<NlpSubscriptionStepsRepository> nlpSubscriptionStepsRepository;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Private so that instances come only from create, which takes the providers in the same order
  // as newInstance.
  private NlpCancelSubscriptionUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<TicketsLocalRepository> ticketsLocalRepository,
      Provider<NlpSubscriptionStepsRepository> nlpSubscriptionStepsRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
    this.nlpUserSubscriptionsRepository = nlpUserSubscriptionsRepository;
    this.ticketsLocalRepository = ticketsLocalRepository;
    this.nlpSubscriptionStepsRepository = nlpSubscriptionStepsRepository;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpCancelSubscriptionUseCaseImpl get() {
    // Each provider's get runs once per call, in left-to-right order, so a provider that throws
    // stops construction before the later ones are resolved.
    return newInstance(getCurrentSourceTypeUseCase.get(), nlpUserSubscriptionsRepository.get(), ticketsLocalRepository.get(), nlpSubscriptionStepsRepository.get(), coroutineContextProvider.get());
  }

  public static NlpCancelSubscriptionUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<TicketsLocalRepository> ticketsLocalRepository,
      Provider<NlpSubscriptionStepsRepository> nlpSubscriptionStepsRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpCancelSubscriptionUseCaseImpl_Factory(getCurrentSourceTypeUseCase, nlpUserSubscriptionsRepository, ticketsLocalRepository, nlpSubscriptionStepsRepository, coroutineContextProvider);
  }

  // The argument order must stay aligned with the use case constructor; since the types all
  // differ, a mismatch fails at compile time instead of passing silently.
  public static NlpCancelSubscriptionUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      TicketsLocalRepository ticketsLocalRepository,
      NlpSubscriptionStepsRepository nlpSubscriptionStepsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpCancelSubscriptionUseCaseImpl(getCurrentSourceTypeUseCase, nlpUserSubscriptionsRepository, ticketsLocalRepository, nlpSubscriptionStepsRepository, coroutineContextProvider);
  }
}
