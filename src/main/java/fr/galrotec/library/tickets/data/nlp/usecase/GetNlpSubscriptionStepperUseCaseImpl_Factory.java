/*
 * Supplies GetNlpSubscriptionStepperUseCaseImpl instances built around a
 * NlpSubscriptionStepsRepository. The constructor is private, so create is the only way to get the
 * factory. Get asks the stored provider for a repository and passes it through newInstance to the
 * use case constructor, giving a distinct instance per call.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetNlpSubscriptionStepperUseCaseImpl_Factory implements Factory<GetNlpSubscriptionStepperUseCaseImpl> {
  private final Provider<NlpSubscriptionStepsRepository> nlpSubscriptionStepsRepository;

  private GetNlpSubscriptionStepperUseCaseImpl_Factory(
      Provider<NlpSubscriptionStepsRepository> nlpSubscriptionStepsRepository) {
    this.nlpSubscriptionStepsRepository = nlpSubscriptionStepsRepository;
  }

  @Override
  public GetNlpSubscriptionStepperUseCaseImpl get() {
    // The repository is fetched here, not when create runs, so the binding behind the provider is
    // resolved only when a use case is actually requested.
    return newInstance(nlpSubscriptionStepsRepository.get());
  }

  public static GetNlpSubscriptionStepperUseCaseImpl_Factory create(
      Provider<NlpSubscriptionStepsRepository> nlpSubscriptionStepsRepository) {
    return new GetNlpSubscriptionStepperUseCaseImpl_Factory(nlpSubscriptionStepsRepository);
  }

  public static GetNlpSubscriptionStepperUseCaseImpl newInstance(
      NlpSubscriptionStepsRepository nlpSubscriptionStepsRepository) {
    return new GetNlpSubscriptionStepperUseCaseImpl(nlpSubscriptionStepsRepository);
  }
}
