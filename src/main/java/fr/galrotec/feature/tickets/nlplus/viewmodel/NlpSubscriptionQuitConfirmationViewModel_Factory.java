/*
 * Builds the quit-confirmation view model from two use case providers, one for cancelling and one
 * for updating a subscription. get reads the cancel provider first and then the update provider,
 * and passes both results to newInstance. newInstance only calls the constructor, in that same
 * order. The two parameters have distinct types, so swapping them would not compile.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpCancelSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateSubscriptionUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpSubscriptionQuitConfirmationViewModel_Factory implements Factory<NlpSubscriptionQuitConfirmationViewModel> {
  private final Provider<NlpCancelSubscriptionUseCase> cancelSubscriptionUseCaseProvider;

  private final Provider<NlpUpdateSubscriptionUseCase> updateSubscriptionUseCaseProvider;

  private NlpSubscriptionQuitConfirmationViewModel_Factory(
      Provider<NlpCancelSubscriptionUseCase> cancelSubscriptionUseCaseProvider,
      Provider<NlpUpdateSubscriptionUseCase> updateSubscriptionUseCaseProvider) {
    this.cancelSubscriptionUseCaseProvider = cancelSubscriptionUseCaseProvider;
    this.updateSubscriptionUseCaseProvider = updateSubscriptionUseCaseProvider;
  }

  @Override
  public NlpSubscriptionQuitConfirmationViewModel get() {
    return newInstance(cancelSubscriptionUseCaseProvider.get(), updateSubscriptionUseCaseProvider.get());
  }

  /**
   * Only way to obtain this factory, since the constructor is private. It stores both providers
   * without calling them, so no use case is resolved until get runs.
   */
  public static NlpSubscriptionQuitConfirmationViewModel_Factory create(
      Provider<NlpCancelSubscriptionUseCase> cancelSubscriptionUseCaseProvider,
      Provider<NlpUpdateSubscriptionUseCase> updateSubscriptionUseCaseProvider) {
    return new NlpSubscriptionQuitConfirmationViewModel_Factory(cancelSubscriptionUseCaseProvider, updateSubscriptionUseCaseProvider);
  }

  /**
   * Builds a view model straight from use cases the caller already holds, skipping the providers
   * entirely.
   */
  public static NlpSubscriptionQuitConfirmationViewModel newInstance(
      NlpCancelSubscriptionUseCase cancelSubscriptionUseCase,
      NlpUpdateSubscriptionUseCase updateSubscriptionUseCase) {
    return new NlpSubscriptionQuitConfirmationViewModel(cancelSubscriptionUseCase, updateSubscriptionUseCase);
  }
}
