/*
 * Creates NlpValidateIbanViewModel from two stored providers. create() keeps them, and each get()
 * reads both and passes the values to newInstance(), which calls the constructor, so every call
 * produces a new view model.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyIbanReturnUrlUseCase;

/**
 * Factory for NlpValidateIbanViewModel, injecting SavedStateHandle and NlpVerifyIbanReturnUrlUseCase for creating a new view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpValidateIbanViewModel_Factory implements Factory<NlpValidateIbanViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NlpVerifyIbanReturnUrlUseCase> verifyUseCaseProvider;

  /**
   * Private, so the providers can only be supplied through create().
   */
  private NlpValidateIbanViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NlpVerifyIbanReturnUrlUseCase> verifyUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.verifyUseCaseProvider = verifyUseCaseProvider;
  }

  @Override
  public NlpValidateIbanViewModel get() {
    // SavedStateHandle is requested before the use case because arguments are evaluated left to
    // right; if a provider throws, no view model is created.
    return newInstance(savedStateHandleProvider.get(), verifyUseCaseProvider.get());
  }

  public static NlpValidateIbanViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NlpVerifyIbanReturnUrlUseCase> verifyUseCaseProvider) {
    return new NlpValidateIbanViewModel_Factory(savedStateHandleProvider, verifyUseCaseProvider);
  }

  /**
   * Builds the view model directly when both dependencies are already at hand.
   */
  public static NlpValidateIbanViewModel newInstance(SavedStateHandle savedStateHandle,
      NlpVerifyIbanReturnUrlUseCase verifyUseCase) {
    return new NlpValidateIbanViewModel(savedStateHandle, verifyUseCase);
  }
}
