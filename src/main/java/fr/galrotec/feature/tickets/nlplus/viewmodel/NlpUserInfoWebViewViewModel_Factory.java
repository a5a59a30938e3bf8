/*
 * Builds NlpUserInfoWebViewViewModel from two providers kept since create(). Each get() reads both
 * providers and hands the values to newInstance(), which calls the constructor, so no view model
 * is cached and every call yields a new one.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyUserInfoWebviewCompleteUseCase;

/**
 * Factory for NlpUserInfoWebViewViewModel, injecting SavedStateHandle and NlpVerifyUserInfoWebviewCompleteUseCase for creating a new view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpUserInfoWebViewViewModel_Factory implements Factory<NlpUserInfoWebViewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NlpVerifyUserInfoWebviewCompleteUseCase> verifyUseCaseProvider;

  /**
   * Private so that instances come only from create().
   */
  private NlpUserInfoWebViewViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NlpVerifyUserInfoWebviewCompleteUseCase> verifyUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.verifyUseCaseProvider = verifyUseCaseProvider;
  }

  @Override
  public NlpUserInfoWebViewViewModel get() {
    // The saved-state provider is read before the use case provider because Java evaluates
    // arguments left to right; an exception from either propagates out of get().
    return newInstance(savedStateHandleProvider.get(), verifyUseCaseProvider.get());
  }

  public static NlpUserInfoWebViewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NlpVerifyUserInfoWebviewCompleteUseCase> verifyUseCaseProvider) {
    return new NlpUserInfoWebViewViewModel_Factory(savedStateHandleProvider, verifyUseCaseProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without providers.
   */
  public static NlpUserInfoWebViewViewModel newInstance(SavedStateHandle savedStateHandle,
      NlpVerifyUserInfoWebviewCompleteUseCase verifyUseCase) {
    return new NlpUserInfoWebViewViewModel(savedStateHandle, verifyUseCase);
  }
}
