/*
 * Builds NlpGetSubscriptionInvoicePdfUseCaseImpl from the current source type use case, the
 * authenticated user lookup, the user subscriptions repository and a coroutine context provider.
 * Create stores those providers, and get resolves them in that order and hands them to
 * newInstance. NewInstance runs the constructor, so each call returns a new object.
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
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

/**
 * Records the IdfmAppAuth qualifier on one of the constructor's dependencies, so the matching
 * provider must be the qualified binding.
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
public final class NlpGetSubscriptionInvoicePdfUseCaseImpl_Factory implements Factory<NlpGetSubscriptionInvoicePdfUseCaseImpl> {
  // Here the source type provider comes before the user lookup, the reverse of the two charges
  // factories; create, get and newInstance all keep this order.
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase;

  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Private, so create is the only way in.
  private NlpGetSubscriptionInvoicePdfUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
    this.appAuthGetUserUseCase = appAuthGetUserUseCase;
    this.nlpUserSubscriptionsRepository = nlpUserSubscriptionsRepository;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpGetSubscriptionInvoicePdfUseCaseImpl get() {
    // Four lookups per call with no caching; a failure in one stops construction before the later
    // providers are queried.
    return newInstance(getCurrentSourceTypeUseCase.get(), appAuthGetUserUseCase.get(), nlpUserSubscriptionsRepository.get(), coroutineContextProvider.get());
  }

  public static NlpGetSubscriptionInvoicePdfUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpGetSubscriptionInvoicePdfUseCaseImpl_Factory(getCurrentSourceTypeUseCase, appAuthGetUserUseCase, nlpUserSubscriptionsRepository, coroutineContextProvider);
  }

  // The types all differ, so swapping the first two arguments would not compile; the order shown
  // is the constructor's.
  public static NlpGetSubscriptionInvoicePdfUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      AppAuthGetUserUseCase appAuthGetUserUseCase,
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpGetSubscriptionInvoicePdfUseCaseImpl(getCurrentSourceTypeUseCase, appAuthGetUserUseCase, nlpUserSubscriptionsRepository, coroutineContextProvider);
  }
}
