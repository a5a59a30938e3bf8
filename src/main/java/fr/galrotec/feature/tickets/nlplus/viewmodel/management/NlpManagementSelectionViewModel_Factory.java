/*
 * Builds the contract-selection view model from a getter use case and a setter use case. create
 * stores the two providers, and each get pulls one value from each provider and passes them to
 * newInstance, which calls the constructor. No scope is recorded in the metadata, so every get
 * constructs a new view model. newInstance can also be called directly when both use cases are
 * already at hand.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsSelectionForManagementUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSetUserContractsSelectionForManagementUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpManagementSelectionViewModel_Factory implements Factory<NlpManagementSelectionViewModel> {
  private final Provider<NlpGetUserContractsSelectionForManagementUseCase> getUseCaseProvider;

  private final Provider<NlpSetUserContractsSelectionForManagementUseCase> setUseCaseProvider;

  private NlpManagementSelectionViewModel_Factory(
      Provider<NlpGetUserContractsSelectionForManagementUseCase> getUseCaseProvider,
      Provider<NlpSetUserContractsSelectionForManagementUseCase> setUseCaseProvider) {
    this.getUseCaseProvider = getUseCaseProvider;
    this.setUseCaseProvider = setUseCaseProvider;
  }

  @Override
  public NlpManagementSelectionViewModel get() {
    // Java evaluates arguments left to right, so the getter's provider is asked before the
    // setter's; if either throws, no view model is built.
    return newInstance(getUseCaseProvider.get(), setUseCaseProvider.get());
  }

  public static NlpManagementSelectionViewModel_Factory create(
      Provider<NlpGetUserContractsSelectionForManagementUseCase> getUseCaseProvider,
      Provider<NlpSetUserContractsSelectionForManagementUseCase> setUseCaseProvider) {
    return new NlpManagementSelectionViewModel_Factory(getUseCaseProvider, setUseCaseProvider);
  }

  /**
   * The parameter order matches the view model constructor; because the two use case types differ,
   * swapping them would not compile.
   */
  public static NlpManagementSelectionViewModel newInstance(
      NlpGetUserContractsSelectionForManagementUseCase getUseCase,
      NlpSetUserContractsSelectionForManagementUseCase setUseCase) {
    return new NlpManagementSelectionViewModel(getUseCase, setUseCase);
  }
}
