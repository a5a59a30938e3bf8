/*
 * Builds TicketsAccountChangePasswordViewModel instances from providers of
 * ChangeUserPasswordUseCase and ValidatePasswordUseCase. The graph calls create once to store both
 * providers. Each get call then resolves both and passes them to newInstance, with the change use
 * case first and the validation use case second. The factory holds no other state, so one instance
 * can serve many get calls.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.account.usecase.ChangeUserPasswordUseCase;
import fr.galrotec.feature.tickets.account.usecase.ValidatePasswordUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsAccountChangePasswordViewModel_Factory implements Factory<TicketsAccountChangePasswordViewModel> {
  /**
   * Resolved lazily on each get call, so whatever the provider returns at that moment goes into
   * the new view model.
   */
  private final Provider<ChangeUserPasswordUseCase> changeUserPasswordUseCaseProvider;

  private final Provider<ValidatePasswordUseCase> validatePasswordUseCaseProvider;

  public TicketsAccountChangePasswordViewModel_Factory(
      Provider<ChangeUserPasswordUseCase> changeUserPasswordUseCaseProvider,
      Provider<ValidatePasswordUseCase> validatePasswordUseCaseProvider) {
    // Both fields are final and set only here, so a factory never switches providers after it is
    // built.
    this.changeUserPasswordUseCaseProvider = changeUserPasswordUseCaseProvider;
    this.validatePasswordUseCaseProvider = validatePasswordUseCaseProvider;
  }

  @Override
  public TicketsAccountChangePasswordViewModel get() {
    // Calls the providers in the constructor's parameter order, change first and validate second.
    // If either provider throws, no view model is created.
    return newInstance(changeUserPasswordUseCaseProvider.get(), validatePasswordUseCaseProvider.get());
  }

  /**
   * Does no checks. A null provider is stored as is and fails only when get calls it.
   */
  public static TicketsAccountChangePasswordViewModel_Factory create(
      Provider<ChangeUserPasswordUseCase> changeUserPasswordUseCaseProvider,
      Provider<ValidatePasswordUseCase> validatePasswordUseCaseProvider) {
    return new TicketsAccountChangePasswordViewModel_Factory(changeUserPasswordUseCaseProvider, validatePasswordUseCaseProvider);
  }

  /**
   * Builds the view model directly from use cases that are already resolved, skipping the
   * providers entirely.
   */
  public static TicketsAccountChangePasswordViewModel newInstance(
      ChangeUserPasswordUseCase changeUserPasswordUseCase,
      ValidatePasswordUseCase validatePasswordUseCase) {
    return new TicketsAccountChangePasswordViewModel(changeUserPasswordUseCase, validatePasswordUseCase);
  }
}
