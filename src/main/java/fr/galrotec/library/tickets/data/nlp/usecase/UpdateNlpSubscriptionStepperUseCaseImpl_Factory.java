/*
 * Supplies UpdateNlpSubscriptionStepperUseCaseImpl to Dagger with the subscription steps
 * repository as its only dependency. create wraps that provider, get resolves it and delegates to
 * newInstance, and newInstance calls the constructor. Each get call returns a new use case.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository;

/**
 * Unscoped binding, so no instance is reused by this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateNlpSubscriptionStepperUseCaseImpl_Factory implements Factory<UpdateNlpSubscriptionStepperUseCaseImpl> {
  private final Provider<NlpSubscriptionStepsRepository> stepsRepositoryProvider;

  private UpdateNlpSubscriptionStepperUseCaseImpl_Factory(
      Provider<NlpSubscriptionStepsRepository> stepsRepositoryProvider) {
    this.stepsRepositoryProvider = stepsRepositoryProvider;
  }

  @Override
  public UpdateNlpSubscriptionStepperUseCaseImpl get() {
    // The steps repository is requested from its provider on every call, so sharing depends on
    // that repository's own binding.
    return newInstance(stepsRepositoryProvider.get());
  }

  public static UpdateNlpSubscriptionStepperUseCaseImpl_Factory create(
      Provider<NlpSubscriptionStepsRepository> stepsRepositoryProvider) {
    return new UpdateNlpSubscriptionStepperUseCaseImpl_Factory(stepsRepositoryProvider);
  }

  public static UpdateNlpSubscriptionStepperUseCaseImpl newInstance(
      NlpSubscriptionStepsRepository stepsRepository) {
    return new UpdateNlpSubscriptionStepperUseCaseImpl(stepsRepository);
  }
}
