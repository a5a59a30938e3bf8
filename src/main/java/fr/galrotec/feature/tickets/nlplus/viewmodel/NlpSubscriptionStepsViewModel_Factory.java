/*
 * Builds NlpSubscriptionStepsViewModel for Dagger from two stepper use-case providers, one to read
 * and one to update. create stores the providers. Each get resolves both and passes them through
 * newInstance to the constructor, giving a new view model per call.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.GetNlpSubscriptionStepperUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.UpdateNlpSubscriptionStepperUseCase;

/**
 * Empty qualifier metadata: neither dependency needs a qualifier to be resolved.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpSubscriptionStepsViewModel_Factory implements Factory<NlpSubscriptionStepsViewModel> {
  /**
   * Provider for the use case that reads the stepper state.
   */
  private final Provider<GetNlpSubscriptionStepperUseCase> getStepperUseCaseProvider;

  /**
   * Provider for the use case that updates the stepper state.
   */
  private final Provider<UpdateNlpSubscriptionStepperUseCase> updateStepperUseCaseProvider;

  private NlpSubscriptionStepsViewModel_Factory(
      Provider<GetNlpSubscriptionStepperUseCase> getStepperUseCaseProvider,
      Provider<UpdateNlpSubscriptionStepperUseCase> updateStepperUseCaseProvider) {
    this.getStepperUseCaseProvider = getStepperUseCaseProvider;
    this.updateStepperUseCaseProvider = updateStepperUseCaseProvider;
  }

  /**
   * Resolves both providers on every call, so callers get a separate view model each time.
   */
  @Override
  public NlpSubscriptionStepsViewModel get() {
    return newInstance(getStepperUseCaseProvider.get(), updateStepperUseCaseProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static NlpSubscriptionStepsViewModel_Factory create(
      Provider<GetNlpSubscriptionStepperUseCase> getStepperUseCaseProvider,
      Provider<UpdateNlpSubscriptionStepperUseCase> updateStepperUseCaseProvider) {
    return new NlpSubscriptionStepsViewModel_Factory(getStepperUseCaseProvider, updateStepperUseCaseProvider);
  }

  /**
   * Parameter order, reader before updater, must match the view model constructor.
   */
  public static NlpSubscriptionStepsViewModel newInstance(
      GetNlpSubscriptionStepperUseCase getStepperUseCase,
      UpdateNlpSubscriptionStepperUseCase updateStepperUseCase) {
    return new NlpSubscriptionStepsViewModel(getStepperUseCase, updateStepperUseCase);
  }
}
