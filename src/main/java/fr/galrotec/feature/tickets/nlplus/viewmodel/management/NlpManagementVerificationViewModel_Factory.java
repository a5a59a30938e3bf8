/*
 * Builds the verification view model from a saved-state handle and the use case that loads user
 * contracts from an account. create keeps both providers; get resolves them and passes them to
 * newInstance, which calls the constructor. No scope appears in the metadata, so each get
 * constructs a new view model, and newInstance also lets callers build one directly from instances
 * they already hold.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsFromAccountUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpManagementVerificationViewModel_Factory implements Factory<NlpManagementVerificationViewModel> {
  /**
   * Hilt makes SavedStateHandle available inside the view model component, where it carries the
   * saved state of the view model being created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NlpGetUserContractsFromAccountUseCase> userContractsUseCaseProvider;

  private NlpManagementVerificationViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NlpGetUserContractsFromAccountUseCase> userContractsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userContractsUseCaseProvider = userContractsUseCaseProvider;
  }

  @Override
  public NlpManagementVerificationViewModel get() {
    // Arguments are evaluated left to right, so the handle is fetched before the use case; an
    // exception from either provider stops construction.
    return newInstance(savedStateHandleProvider.get(), userContractsUseCaseProvider.get());
  }

  public static NlpManagementVerificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NlpGetUserContractsFromAccountUseCase> userContractsUseCaseProvider) {
    return new NlpManagementVerificationViewModel_Factory(savedStateHandleProvider, userContractsUseCaseProvider);
  }

  /**
   * The parameter order mirrors the constructor, handle first and use case second.
   */
  public static NlpManagementVerificationViewModel newInstance(SavedStateHandle savedStateHandle,
      NlpGetUserContractsFromAccountUseCase userContractsUseCase) {
    return new NlpManagementVerificationViewModel(savedStateHandle, userContractsUseCase);
  }
}
