/*
 * Supplies NlpGetSubscriptionReceiptPdfUseCaseImpl instances from four providers. create wraps the
 * providers in a factory. get resolves the providers and builds the use case through newInstance,
 * which is also callable directly with plain objects.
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

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class NlpGetSubscriptionReceiptPdfUseCaseImpl_Factory implements Factory<NlpGetSubscriptionReceiptPdfUseCaseImpl> {
  /**
   * Providers are kept unresolved, so each get call resolves them afresh.
   */
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider;

  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The constructor is reachable only through create. The four providers are assigned without
   * validation.
   */
  private NlpGetSubscriptionReceiptPdfUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.appAuthGetUserUseCaseProvider = appAuthGetUserUseCaseProvider;
    this.nlpUserSubscriptionsRepositoryProvider = nlpUserSubscriptionsRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpGetSubscriptionReceiptPdfUseCaseImpl get() {
    // The four providers are called in argument order, starting with
    // getCurrentSourceTypeUseCaseProvider. An exception from any of them stops the build, and each
    // successful call yields a separate use case object.
    return newInstance(getCurrentSourceTypeUseCaseProvider.get(), appAuthGetUserUseCaseProvider.get(), nlpUserSubscriptionsRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpGetSubscriptionReceiptPdfUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // The parameter order matches the constructor's, and the distinct generic types keep it from
    // being mixed up silently.
    return new NlpGetSubscriptionReceiptPdfUseCaseImpl_Factory(getCurrentSourceTypeUseCaseProvider, appAuthGetUserUseCaseProvider, nlpUserSubscriptionsRepositoryProvider, coroutineContextProvider);
  }

  public static NlpGetSubscriptionReceiptPdfUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      AppAuthGetUserUseCase appAuthGetUserUseCase,
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    // Hands the dependencies to the use case constructor as they are.
    return new NlpGetSubscriptionReceiptPdfUseCaseImpl(getCurrentSourceTypeUseCase, appAuthGetUserUseCase, nlpUserSubscriptionsRepository, coroutineContextProvider);
  }
}
