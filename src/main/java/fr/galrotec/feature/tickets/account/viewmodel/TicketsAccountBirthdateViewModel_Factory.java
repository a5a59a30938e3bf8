/*
 * Builds TicketsAccountBirthdateViewModel instances from a single provider of
 * SetUserBirthdateUseCase. The graph wraps the provider once through create. Each get call then
 * resolves the use case and passes it to newInstance, which calls the view model constructor.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.account.SetUserBirthdateUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsAccountBirthdateViewModel_Factory implements Factory<TicketsAccountBirthdateViewModel> {
  /**
   * Holds a provider rather than the use case itself, so the lookup waits until get runs.
   */
  private final Provider<SetUserBirthdateUseCase> setUserBirthdateUseCaseProvider;

  public TicketsAccountBirthdateViewModel_Factory(
      Provider<SetUserBirthdateUseCase> setUserBirthdateUseCaseProvider) {
    this.setUserBirthdateUseCaseProvider = setUserBirthdateUseCaseProvider;
  }

  @Override
  public TicketsAccountBirthdateViewModel get() {
    // Resolves the provider on every call, so each get builds a new view model.
    return newInstance(setUserBirthdateUseCaseProvider.get());
  }

  public static TicketsAccountBirthdateViewModel_Factory create(
      Provider<SetUserBirthdateUseCase> setUserBirthdateUseCaseProvider) {
    return new TicketsAccountBirthdateViewModel_Factory(setUserBirthdateUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the use case can build the view model without a factory
   * instance.
   */
  public static TicketsAccountBirthdateViewModel newInstance(
      SetUserBirthdateUseCase setUserBirthdateUseCase) {
    return new TicketsAccountBirthdateViewModel(setUserBirthdateUseCase);
  }
}
