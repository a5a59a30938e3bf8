/*
 * Builds the direct-debit step view model for injection from three providers: one for the IBAN
 * flow, one for refreshing IBANs and one for attaching an IBAN to an account. create is the only
 * entry point because the constructor is private. Each get() resolves all three providers and
 * forwards the values to newInstance, which calls the view model constructor. The argument order
 * must match that constructor in every method.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpGetIbansFlowUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpIbanAttachToAccountUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpRefreshIbansUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpSubscriptionStepDirectDebitViewModel_Factory implements Factory<NlpSubscriptionStepDirectDebitViewModel> {
  // Provider references, so each use case is fetched only at get() time and not when the factory
  // is created.
  private final Provider<NlpGetIbansFlowUseCase> getIbansFlowUseCaseProvider;

  private final Provider<NlpRefreshIbansUseCase> refreshIbansUseCaseProvider;

  private final Provider<NlpIbanAttachToAccountUseCase> ibanAttachToAccountUseCaseProvider;

  private NlpSubscriptionStepDirectDebitViewModel_Factory(
      Provider<NlpGetIbansFlowUseCase> getIbansFlowUseCaseProvider,
      Provider<NlpRefreshIbansUseCase> refreshIbansUseCaseProvider,
      Provider<NlpIbanAttachToAccountUseCase> ibanAttachToAccountUseCaseProvider) {
    this.getIbansFlowUseCaseProvider = getIbansFlowUseCaseProvider;
    this.refreshIbansUseCaseProvider = refreshIbansUseCaseProvider;
    this.ibanAttachToAccountUseCaseProvider = ibanAttachToAccountUseCaseProvider;
  }

  // Returns a new view model on every call. Whether the use cases passed in are shared depends on
  // their providers' scoping.
  @Override
  public NlpSubscriptionStepDirectDebitViewModel get() {
    return newInstance(getIbansFlowUseCaseProvider.get(), refreshIbansUseCaseProvider.get(), ibanAttachToAccountUseCaseProvider.get());
  }

  public static NlpSubscriptionStepDirectDebitViewModel_Factory create(
      Provider<NlpGetIbansFlowUseCase> getIbansFlowUseCaseProvider,
      Provider<NlpRefreshIbansUseCase> refreshIbansUseCaseProvider,
      Provider<NlpIbanAttachToAccountUseCase> ibanAttachToAccountUseCaseProvider) {
    return new NlpSubscriptionStepDirectDebitViewModel_Factory(getIbansFlowUseCaseProvider, refreshIbansUseCaseProvider, ibanAttachToAccountUseCaseProvider);
  }

  // Static constructor wrapper for callers that already hold the use-case instances and need no
  // providers.
  public static NlpSubscriptionStepDirectDebitViewModel newInstance(
      NlpGetIbansFlowUseCase getIbansFlowUseCase, NlpRefreshIbansUseCase refreshIbansUseCase,
      NlpIbanAttachToAccountUseCase ibanAttachToAccountUseCase) {
    return new NlpSubscriptionStepDirectDebitViewModel(getIbansFlowUseCase, refreshIbansUseCase, ibanAttachToAccountUseCase);
  }
}
