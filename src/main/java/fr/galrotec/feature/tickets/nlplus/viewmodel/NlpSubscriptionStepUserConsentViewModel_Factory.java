/*
 * Builds the user-consent step view model for injection from two providers: one for the use case
 * that updates consent and one for the use case that reads it. Each get() resolves both providers
 * and passes the values to newInstance, which calls the view model constructor. The private
 * constructor leaves create as the only way to obtain a factory. The update use case comes first
 * and the read use case second in every method, matching the constructor.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetConsentUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionUpdateConsentUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpSubscriptionStepUserConsentViewModel_Factory implements Factory<NlpSubscriptionStepUserConsentViewModel> {
  // Providers are kept so that both use cases are resolved at get() time and not when the factory
  // is built.
  private final Provider<NlpSubscriptionUpdateConsentUseCase> updateConsentUseCaseProvider;

  private final Provider<NlpSubscriptionGetConsentUseCase> getConsentUseCaseProvider;

  private NlpSubscriptionStepUserConsentViewModel_Factory(
      Provider<NlpSubscriptionUpdateConsentUseCase> updateConsentUseCaseProvider,
      Provider<NlpSubscriptionGetConsentUseCase> getConsentUseCaseProvider) {
    this.updateConsentUseCaseProvider = updateConsentUseCaseProvider;
    this.getConsentUseCaseProvider = getConsentUseCaseProvider;
  }

  // Creates a new view model on each call. Whether the two use cases are shared depends on their
  // providers' scoping.
  @Override
  public NlpSubscriptionStepUserConsentViewModel get() {
    return newInstance(updateConsentUseCaseProvider.get(), getConsentUseCaseProvider.get());
  }

  public static NlpSubscriptionStepUserConsentViewModel_Factory create(
      Provider<NlpSubscriptionUpdateConsentUseCase> updateConsentUseCaseProvider,
      Provider<NlpSubscriptionGetConsentUseCase> getConsentUseCaseProvider) {
    return new NlpSubscriptionStepUserConsentViewModel_Factory(updateConsentUseCaseProvider, getConsentUseCaseProvider);
  }

  // Static wrapper that lets callers holding both use cases build the view model without
  // providers, keeping the update-then-get order.
  public static NlpSubscriptionStepUserConsentViewModel newInstance(
      NlpSubscriptionUpdateConsentUseCase updateConsentUseCase,
      NlpSubscriptionGetConsentUseCase getConsentUseCase) {
    return new NlpSubscriptionStepUserConsentViewModel(updateConsentUseCase, getConsentUseCase);
  }
}
