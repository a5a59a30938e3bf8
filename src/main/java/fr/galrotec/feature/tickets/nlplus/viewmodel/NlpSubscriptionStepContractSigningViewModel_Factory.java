/*
 * Builds the contract-signing step view model for injection. The factory keeps one provider per
 * constructor dependency, and each get() pulls a value from all three providers and passes them to
 * newInstance, which calls the view model constructor. The constructor is private, so callers
 * obtain a factory only through create. The argument order in get, create and newInstance must
 * match the view model constructor's parameter order, or values of the wrong type reach it.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionDownloadContractUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionSignContractUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

/**
 * Implements Dagger's Factory so that the component can obtain the view model with a single get()
 * call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpSubscriptionStepContractSigningViewModel_Factory implements Factory<NlpSubscriptionStepContractSigningViewModel> {
  // Providers are stored instead of instances, so each dependency is resolved only when get() runs
  // and not when the factory is built.
  private final Provider<NlpSubscriptionSignContractUseCase> signContractUseCaseProvider;

  private final Provider<NlpSubscriptionDownloadContractUseCase> downloadContractUseCaseProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  private NlpSubscriptionStepContractSigningViewModel_Factory(
      Provider<NlpSubscriptionSignContractUseCase> signContractUseCaseProvider,
      Provider<NlpSubscriptionDownloadContractUseCase> downloadContractUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    this.signContractUseCaseProvider = signContractUseCaseProvider;
    this.downloadContractUseCaseProvider = downloadContractUseCaseProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  // Each call constructs a new view model. Whether the signing, download and remote-config
  // dependencies are fresh or shared depends on how their providers are scoped.
  @Override
  public NlpSubscriptionStepContractSigningViewModel get() {
    return newInstance(signContractUseCaseProvider.get(), downloadContractUseCaseProvider.get(), remoteConfigHelperProvider.get());
  }

  public static NlpSubscriptionStepContractSigningViewModel_Factory create(
      Provider<NlpSubscriptionSignContractUseCase> signContractUseCaseProvider,
      Provider<NlpSubscriptionDownloadContractUseCase> downloadContractUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    return new NlpSubscriptionStepContractSigningViewModel_Factory(signContractUseCaseProvider, downloadContractUseCaseProvider, remoteConfigHelperProvider);
  }

  // Static, so callers that already hold the three dependencies can build the view model without
  // any providers.
  public static NlpSubscriptionStepContractSigningViewModel newInstance(
      NlpSubscriptionSignContractUseCase signContractUseCase,
      NlpSubscriptionDownloadContractUseCase downloadContractUseCase,
      TicketsRemoteConfigHelper remoteConfigHelper) {
    return new NlpSubscriptionStepContractSigningViewModel(signContractUseCase, downloadContractUseCase, remoteConfigHelper);
  }
}
