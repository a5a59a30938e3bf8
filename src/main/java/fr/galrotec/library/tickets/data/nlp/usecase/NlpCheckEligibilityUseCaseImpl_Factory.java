/*
 * Wires NlpCheckEligibilityUseCaseImpl with the current source type use case, the eligibility
 * repository and a coroutine context provider. The factory holds one provider per dependency. Get
 * resolves the three in order and calls newInstance, which invokes the constructor directly, so
 * each request gives a fresh use case.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nlp.repository.NlpCheckEligibilityRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpCheckEligibilityUseCaseImpl_Factory implements Factory<NlpCheckEligibilityUseCaseImpl> {
  // One provider field per constructor parameter, in parameter order.
  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private final Provider<NlpCheckEligibilityRepository> nlpCheckEligibilityRepository;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private NlpCheckEligibilityUseCaseImpl_Factory(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<NlpCheckEligibilityRepository> nlpCheckEligibilityRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
    this.nlpCheckEligibilityRepository = nlpCheckEligibilityRepository;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpCheckEligibilityUseCaseImpl get() {
    // Dependencies are resolved here rather than in the factory constructor, so building the
    // factory does not require them to exist yet.
    return newInstance(getCurrentSourceTypeUseCase.get(), nlpCheckEligibilityRepository.get(), coroutineContextProvider.get());
  }

  // This is the only public way to obtain the factory, because its constructor is private.
  public static NlpCheckEligibilityUseCaseImpl_Factory create(
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<NlpCheckEligibilityRepository> nlpCheckEligibilityRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpCheckEligibilityUseCaseImpl_Factory(getCurrentSourceTypeUseCase, nlpCheckEligibilityRepository, coroutineContextProvider);
  }

  // Static helper that builds the use case directly from plain dependencies without Provider
  // wrappers; get also goes through it.
  public static NlpCheckEligibilityUseCaseImpl newInstance(
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      NlpCheckEligibilityRepository nlpCheckEligibilityRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpCheckEligibilityUseCaseImpl(getCurrentSourceTypeUseCase, nlpCheckEligibilityRepository, coroutineContextProvider);
  }
}
