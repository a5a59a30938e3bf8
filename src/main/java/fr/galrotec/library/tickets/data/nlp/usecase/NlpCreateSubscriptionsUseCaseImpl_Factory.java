/*
 * Produces NlpCreateSubscriptionsUseCaseImpl objects from four collaborators: the user
 * subscriptions repository, the current source type use case, the Calypso id use case and a
 * coroutine context provider. Create captures their providers, and get resolves each in that order
 * and passes them to newInstance. NewInstance calls the constructor, so every get returns a new
 * use case.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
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
public final class NlpCreateSubscriptionsUseCaseImpl_Factory implements Factory<NlpCreateSubscriptionsUseCaseImpl> {
  // The providers here, the create parameters and the newInstance parameters all share one order,
  // which must match the constructor; in this factory the repository comes first, unlike in the
  // cancel factory.
  private final Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private final Provider<GetCalypsoIdUseCase> getCalypsoIdUseCase;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private NlpCreateSubscriptionsUseCaseImpl_Factory(
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCase,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.nlpUserSubscriptionsRepository = nlpUserSubscriptionsRepository;
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
    this.getCalypsoIdUseCase = getCalypsoIdUseCase;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpCreateSubscriptionsUseCaseImpl get() {
    // All four lookups happen on every request; if one throws, the use case is not built and the
    // later providers are never asked.
    return newInstance(nlpUserSubscriptionsRepository.get(), getCurrentSourceTypeUseCase.get(), getCalypsoIdUseCase.get(), coroutineContextProvider.get());
  }

  public static NlpCreateSubscriptionsUseCaseImpl_Factory create(
      Provider<NlpUserSubscriptionsRepository> nlpUserSubscriptionsRepository,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCase,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpCreateSubscriptionsUseCaseImpl_Factory(nlpUserSubscriptionsRepository, getCurrentSourceTypeUseCase, getCalypsoIdUseCase, coroutineContextProvider);
  }

  // Gives a direct path to the constructor for callers that hold already resolved dependencies.
  public static NlpCreateSubscriptionsUseCaseImpl newInstance(
      NlpUserSubscriptionsRepository nlpUserSubscriptionsRepository,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      GetCalypsoIdUseCase getCalypsoIdUseCase, CoroutineContextProvider coroutineContextProvider) {
    return new NlpCreateSubscriptionsUseCaseImpl(nlpUserSubscriptionsRepository, getCurrentSourceTypeUseCase, getCalypsoIdUseCase, coroutineContextProvider);
  }
}
